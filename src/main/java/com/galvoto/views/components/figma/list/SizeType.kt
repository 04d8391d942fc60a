package com.galvoto.views.components.figma.list

import androidx.annotation.DimenRes
import com.galvoto.views.R

/**
 * The side of an icon button of a list row.
 */
enum class SizeType(@DimenRes val dimensionRes: Int) {
    SMALL(R.dimen.simpleSmallSideSize)
}
