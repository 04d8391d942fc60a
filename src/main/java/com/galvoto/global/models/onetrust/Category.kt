package com.galvoto.global.models.onetrust

/**
 * The consent categories of the OneTrust banner; value is the category id that the SDK
 * broadcasts as the intent action when its consent changes.
 */
enum class Category(val value: String) {
    PERFORMANCE("C0002"),
    FUNCTIONAL("C0003"),
    TARGETING("C0004"),
    SOCIAL_MEDIA("C0005");

    companion object {
        fun initWith(action: String?): Category? = values().firstOrNull { it.value == action }
    }
}
