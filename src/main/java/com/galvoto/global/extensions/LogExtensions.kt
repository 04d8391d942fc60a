/*
 * Thin wrappers over android.util.Log that take the tag first, plus forms called on a tag string;
 * JvmName keeps the String receivers apart from the top-level functions with the same JVM
 * signature.
 */
package com.galvoto.global.extensions

import android.util.Log

fun logD(tag: String, message: String) {
    Log.d(tag, message)
}

fun logW(tag: String, message: String) {
    Log.w(tag, message)
}

fun logE(tag: String, message: String, throwable: Throwable? = null) {
    Log.e(tag, message, throwable)
}

/*
 * The same, called on the tag.
 */

@JvmName("logDOnTag")
fun String.logD(message: String) = logD(this, message)

@JvmName("logEOnTag")
fun String.logE(message: String, throwable: Throwable? = null) = logE(this, message, throwable)
