/*
 * Declares a pair of calls for entering and leaving full-screen mode.
 */
package com.galvoto.global.interfaces

interface FullscreenCallbacks {
    fun setFullScreen()
    fun removeFullScreen()
}
