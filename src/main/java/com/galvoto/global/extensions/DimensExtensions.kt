/*
 * Converts dp and sp values to pixels by multiplying by GlobalWrapper's factors and flooring the
 * result. A zero input returns zero without reading the factor.
 */
package com.galvoto.global.extensions

import com.galvoto.global.GlobalWrapper

import kotlin.math.floor

/**
 * Flooring drops fractional pixels: 10 with a factor of 2.625 gives floor(26.25) = 26, while -1
 * with 2.5 gives -3.
 */
val Int.dp: Int
    get() = if (this == 0) 0 else floor(GlobalWrapper.density.toDouble() * this).toInt()

val Float.dp: Float
    get() = if (this == 0f) 0f else floor(GlobalWrapper.density.toDouble() * this).toFloat()

val Float.dpF: Float
    get() = if (this == 0f) 0f else floor(GlobalWrapper.density.toDouble() * this).toFloat()

val Int.sp: Int
    get() = if (this == 0) 0 else floor(GlobalWrapper.fontDensity.toDouble() * this).toInt()

val Float.sp: Float
    get() = if (this == 0f) 0f else floor(GlobalWrapper.fontDensity.toDouble() * this).toFloat()

/**
 * Goes through Float.sp, which is already floored, so toInt drops nothing more.
 */
val Float.spInt: Int
    get() = sp.toInt()
