/*
 * Models the customer's account kind. initWith maps only "MEMBER" to MEMBER, and any other string,
 * or null, gives GUEST.
 */
package com.galvoto.transactions.models

import com.galvoto.global.extensions.capitalizeWords

enum class AccountType(val value: String) {
    GUEST("GUEST"),
    MEMBER("MEMBER");

    val text: String get() = name.capitalizeWords()

    companion object {
        fun initWith(value: String?): AccountType {
            return if (value == MEMBER.value) MEMBER else GUEST
        }
    }
}
