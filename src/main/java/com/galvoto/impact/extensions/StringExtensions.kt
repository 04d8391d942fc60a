/*
 * Shortens text longer than size: 20 characters become 18 plus "...".
 */
package com.galvoto.impact.extensions

fun String.cropNameToSize(size: Int = 18): String {
    return if (this.length > size) {
        "${this.substring(0, size)}..."
    } else {
        this
    }
}
