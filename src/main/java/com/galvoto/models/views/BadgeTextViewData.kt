package com.galvoto.models.views

import com.galvoto.models.forms.LabelData
import com.galvoto.models.enums.BadgeState

/**
 * What a badge shows: its text (and icon) and the state that colors it.
 */
data class BadgeTextViewData(
    val label: LabelData,
    val badgeState: BadgeState
)
