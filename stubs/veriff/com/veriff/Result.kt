// Stand-in for Veriff's identity-check SDK (see Sdk.kt).
package com.veriff

import android.content.Intent

class Result(val status: Status, val error: String?) {

    enum class Status { DONE, CANCELED, ERROR }

    companion object {
        /** The result carried by the intent, or null for an intent that is not the check's. */
        fun fromResultIntent(data: Intent?): Result? {
            val status = data?.getStringExtra(Sdk.EXTRA_STATUS) ?: return null
            return Result(Status.valueOf(status), data.getStringExtra(Sdk.EXTRA_ERROR))
        }
    }
}
