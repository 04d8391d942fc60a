/*
 * Pairs each action dialog kind with two color resource ids: the first for its confirm label, the
 * second for its cancel label.
 */
package com.galvoto.dialogs.enums

import com.galvoto.dialogs.R

enum class ActionDialogType(val confirmLabelValue:Int, val cancelLabelValue:Int){
    MAIN_ACTION(R.color.appInteractiveColor, R.color.appSecondaryColor),
    DELETE_ACTION(R.color.appNegativeColor, R.color.appInteractiveColor),
    DESTRUCTIVE_ACTION(R.color.appInteractiveColor, R.color.appNegativeColor),
    WARNING_ACTION(R.color.appNegativeColor, R.color.appSecondaryColor)
}
