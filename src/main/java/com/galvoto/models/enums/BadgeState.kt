/*
 * Each badge style pairs a text colour resource with a background colour resource, and callers
 * read both from the chosen constant. NEGATIVE, POSITIVE and WARNING use their matching silent
 * backgrounds. POSITIVE_LOUD uses the inverted interactive text colour on a loud positive
 * background.
 */
package com.galvoto.models.enums

import androidx.annotation.ColorRes
import com.galvoto.models.R

enum class BadgeState(
    @ColorRes val titleColor: Int,
    @ColorRes val backgroundColor: Int
) {
    NEGATIVE(
        titleColor = R.color.appNegativeColor,
        backgroundColor = R.color.appNegativeSilentBackgroundColor
    ),
    POSITIVE(
        titleColor = R.color.appPositiveColor,
        backgroundColor = R.color.appPositiveSilentBackgroundColor
    ),
    WARNING(
        titleColor = R.color.appWarningColor,
        backgroundColor = R.color.appWarningSilentBackgroundColor
    ),
    NEUTRAL(
        titleColor = R.color.appSecondaryColor,
        backgroundColor = R.color.appFill03BackgroundColor
    ),
    ACTIVE(
        titleColor = R.color.appInteractiveColor,
        backgroundColor = R.color.appInteractiveSilentBackgroundColor
    ),
    POSITIVE_LOUD(
        titleColor = R.color.appInvertedInteractiveColor,
        backgroundColor = R.color.appPositiveLoudBackgroundColor
    ),
    /**
     * It has the same title and background colours as ACTIVE, so both constants render
     * identically.
     */
    ACTIVE_FILL01(
        titleColor = R.color.appInteractiveColor,
        backgroundColor = R.color.appInteractiveSilentBackgroundColor
    )
}
