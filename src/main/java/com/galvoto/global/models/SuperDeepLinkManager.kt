package com.galvoto.global.models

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
     * absent. An http(s) link that no screen handles opens in the browser unless
     * isToOpenWebBrowseDefault is false.
     */
    abstract fun handleLink(activity: Activity?, context: Context?, uri: Uri?, bundle: Bundle?, isToOpenWebBrowseDefault: Boolean = true): Boolean
}
