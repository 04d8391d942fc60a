package com.galvoto.api.promote.models

/**
 * The kinds of item an ad can promote.
 */
enum class PromoteType(val value: String) {
    TRACK("track"),
    ALBUM("album"),
    PROFILE("profile")
}
