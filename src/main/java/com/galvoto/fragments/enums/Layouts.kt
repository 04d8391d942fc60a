package com.galvoto.fragments.enums

/**
 * How a list screen is laid out. Every kind but CUSTOM uses the fragment_recycler_view layout and
 * shows its parts for that kind; CUSTOM screens inflate their own layout with the same view ids.
 */
enum class Layouts {
    /** The list alone. */
    SIMPLE,
    /** The list with pull-to-refresh. */
    PULL_REFRESH,
    /** Pull-to-refresh and the floating add button. */
    PULL_REFRESH_PLUS,
    /** The list above the primary and secondary buttons. */
    BUTTONS,
    /** A sticky filter header above the list, with pull-to-refresh. */
    STICKY_HEADER,
    /** A presentation header (title and image) above the list and the buttons. */
    PRESENTATION,
    CUSTOM
}
