/*
 * Maps account type strings to GUEST or MEMBER. Only the exact string "MEMBER" gives MEMBER, so
 * null, "member" and unknown values all become GUEST.
 */
package com.galvoto.models.transactions

enum class AccountType(val value : String) {
    GUEST("GUEST"),
    MEMBER("MEMBER");

    val text : String
        get() {
            return name.lowercase().replaceFirstChar { it.uppercase() }
        }

    companion object {
        fun initWith(value : String?) : AccountType {
            return when (value) {
                MEMBER.value -> MEMBER
                else -> GUEST
            }
        }
    }
}
