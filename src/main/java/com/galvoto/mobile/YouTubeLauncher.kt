/*
 * Starts YouTubeActivity for the given video URL and does nothing when the activity is null.
 */
package com.galvoto.mobile

import android.app.Activity

import com.galvoto.mobile.activities.YouTubeActivity

object YouTubeLauncher : (Activity?, String) -> Unit {
    override fun invoke(activity: Activity?, videoUrl: String) {
        if (activity != null) {
            activity.startActivity(YouTubeActivity.newIntent(activity, videoUrl))
        }
    }
}
