package com.galvoto.global.helpers

/**
 * Carries a value that may be null through a stream, which cannot emit null itself.
 */
data class NullableObservable<T>(val value: T?)
