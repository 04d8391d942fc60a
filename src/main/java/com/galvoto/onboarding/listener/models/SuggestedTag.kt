package com.galvoto.onboarding.listener.models

/**
 * A tag offered in onboarding; isSelected is toggled by its row.
 */
class SuggestedTag(val text: String, var isSelected: Boolean = false) {
    val name: String get() = text
}
