package com.galvoto.global.interfaces

/**
 * identifier tells items of a list apart, so a page that repeats items adds only the new ones.
 */
interface Identifiable {
    val identifier: Int
}
