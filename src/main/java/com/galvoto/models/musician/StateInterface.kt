package com.galvoto.models.musician

/**
 * A step of an upload or loading state: its number, and whether the step is a resting one
 * (nothing in progress).
 */
interface StateInterface {
    fun getValue(): Int

    fun verifyState(): Boolean
}
