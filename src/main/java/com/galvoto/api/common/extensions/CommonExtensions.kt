@file:JvmName("CommonExtensions")

package com.galvoto.api.common.extensions

import com.apollographql.apollo.api.Error
import com.galvoto.global.exceptions.NetworkException
import org.json.JSONException
import org.json.JSONObject
import java.util.Date

/**
 * The time of date in epoch seconds (what models and the server store as a timestamp).
 */
@JvmName("timeNowOf")
fun getTimeNow(date: Date): Long = date.time / 1000

/**
 * The time of this date in epoch seconds.
 */
fun Date.getTimeNow(): Long = time / 1000

/**
 * This moment, as a new Date (the receiver only gives access to it: Date().dateNow).
 */
val Date.dateNow: Date
    get() = Date()

/**
 * True when the failure is the server rejecting a search (a 400/422 answer to the query), which
 * screens ignore instead of showing an error.
 */
fun Throwable.isInvalidSearch(): Boolean {
    var current: Throwable? = this
    while (current != null) {
        if (current is NetworkException && (current.code == 400 || current.code == 422)) return true
        if (current.cause === current) break
        current = current.cause
    }
    return false
}

/**
 * This text as a JSON object, or null when it is not one.
 */
fun String.toJsonObject(): JSONObject? = try {
    JSONObject(this)
} catch (e: JSONException) {
    null
}

/**
 * Keeps a (data, errors) answer's errors with the part of the data the caller wants; an empty
 * error list becomes null.
 */
fun <D, F> Pair<D?, List<Error>?>.toValidData(fragment: F?): Pair<F?, List<Error>?> =
    Pair(fragment, second?.takeIf { it.isNotEmpty() })
