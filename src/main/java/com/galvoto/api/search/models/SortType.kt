/*
 * Lists the sort orders with their value strings; initWith maps an exact value back to its
 * constant and anything else, including null, to null.
 */
package com.galvoto.api.search.models

enum class SortType(val value: String) {
    NEWEST("Newest"),
    BY_CUSTOM("ByCustom"),
    RELEVANT("Relevant");
    companion object {
        fun initWith(value: String?): SortType? {
            return when (value) {
                NEWEST.value -> NEWEST
                RELEVANT.value -> RELEVANT
                BY_CUSTOM.value -> BY_CUSTOM
                else -> null
            }
        }
    }
}
