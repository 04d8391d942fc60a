/*
 * Makes the constraint set registered under an id ignore visibility for the view with that same
 * id, then reapplies the set.
 */
package com.galvoto.mobile.common.extensions

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintSet

fun MotionLayout.disableVisibilityMode(id: Int) {
    val constraintSet = getConstraintSet(id)
    constraintSet.setVisibilityMode(id, ConstraintSet.VISIBILITY_MODE_IGNORE)
    setConstraintSet(constraintSet)
}
