// Stand-in for Veriff's identity-check SDK (an outside identity service, not rebuilt): the launch
// intent carries the result the check is to end with, which a test (or run) sets in nextResult;
// delivered back as the activity result, Result.fromResultIntent reads it.
package com.veriff

import android.content.Context
import android.content.Intent

object Sdk {
    const val ACTION_VERIFY = "com.veriff.stand_in.VERIFY"
    internal const val EXTRA_SESSION_URL = "com.veriff.session_url"
    internal const val EXTRA_STATUS = "com.veriff.status"
    internal const val EXTRA_ERROR = "com.veriff.error"

    /** The result the next launched check returns. */
    var nextResult = Result(Result.Status.CANCELED, null)

    fun createLaunchIntent(context: Context?, sessionUrl: String): Intent = Intent(ACTION_VERIFY)
        .setPackage(context?.packageName)
        .putExtra(EXTRA_SESSION_URL, sessionUrl)
        .putExtra(EXTRA_STATUS, nextResult.status.name)
        .putExtra(EXTRA_ERROR, nextResult.error)
}
