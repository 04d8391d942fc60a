package com.galvoto.models

/**
 * The size a media or musician view is drawn at; each view picks its text sizes, badges and
 * artwork from it.
 */
enum class SizeView {
    EXTRA_SMALL,
    SMALL,
    MEDIUM,
    LARGE
}
