/*
 * One colour as separate red, green and blue components.
 */
package com.galvoto.global.models

data class ColorRGB(val red: Int, val green: Int, val blue: Int)
