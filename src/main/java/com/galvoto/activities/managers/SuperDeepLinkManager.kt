package com.galvoto.activities.managers

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle

abstract class SuperDeepLinkManager {
    companion object {
        const val TAG = "SUPER_DEEP_LINK_MAN"
    }

    /**
     * Every argument is nullable, so each implementation has to cope with any of them being
     * absent.
     */
    abstract fun handleLink(activity: Activity?, context: Context?, uri: Uri?, bundle: Bundle?): Boolean
}
