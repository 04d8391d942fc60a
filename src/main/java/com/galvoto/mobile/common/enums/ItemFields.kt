/*
 * Names three item field groups, each carrying a lowercase string in value.
 */
package com.galvoto.mobile.common.enums

enum class ItemFields (val value: String) {
    DETAILS("details"),
    STATS("stats"),
    LICENSES("licenses")
}
