/*
 * Picks a message for the user. A GalvoToException cause with code -2000 always gets the default
 * error string. Otherwise the throwable's own message is used, falling back to that default when
 * it is null.
 */
package com.galvoto.global.extensions

import android.content.Context

import com.galvoto.global.R
import com.galvoto.global.exceptions.GalvoToException

fun Throwable.getUserMessage(context: Context?): String =
        when (cause is GalvoToException) {
            true -> {
                when ((cause as GalvoToException).code) {
                    -2000 -> R.string.txt_default_error.idToString(context)
                    else -> message ?: R.string.txt_default_error.idToString(context)
                }
            }
            false -> message ?: R.string.txt_default_error.idToString(context)
        }
