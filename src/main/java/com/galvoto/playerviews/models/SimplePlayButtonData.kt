package com.galvoto.playerviews.models

/**
 * One look of [com.galvoto.playerviews.views.SimplePlayButton] (play or pause): resource ids and
 * its label.
 */
data class SimplePlayButtonData(
    val background: Int,
    val icon: Int,
    val iconColor: Int,
    val textColor: Int,
    val text: String
)
