package com.galvoto.api.app

/**
 * Outcome of a store's fetch run in a coroutine.
 */
sealed class LocalResult<out T> {
    data class Success<out T>(val data: T) : LocalResult<T>()
    data class Error(val exception: Exception) : LocalResult<Nothing>()
}
