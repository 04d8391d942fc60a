/*
 * Resolves service links to a page on the store website rather than to an in-app screen.
 * handleServiceLink pulls the username and service id out of a link string, while
 * handleServiceLinkById takes them directly. Both then build the same URL through openServiceLink.
 */
package com.galvoto.mobile.deeplinking

import android.app.Activity
import android.net.Uri
import com.galvoto.global.extensions.logD
import com.galvoto.global.extensions.openWebPage

class ServiceDeepLinkManager {

    companion object {

        private const val TAG = "SERVICE_DEEP_LINK"
        private const val WEB_PATH_SERVICES = "services"

        fun handleServiceLink(activity: Activity?, stringUri: String): Boolean {

            // find results
            val regex = "user/([a-zA-Z0-9_]*)/service/([0-9]+)$"
            val result = regex.toRegex().find(stringUri) ?: return false

            // get usrname & service id
            val username = result.groupValues.getOrNull(1) ?: return false
            val serviceID = result.groupValues.lastOrNull() ?: return false

            // open link
            logD(TAG, stringUri)
            openServiceLink(activity, username, serviceID)
            return true

        }

        fun handleServiceLinkById(activity: Activity?, username: String?, serviceID: String?): Boolean {
            serviceID ?: return false
            username ?: return false
            openServiceLink(activity, username, serviceID)
            return true
        }

        private fun openServiceLink(activity: Activity?, username: String, serviceID: String) {

            // build web link
            val uri = Uri.parse("https://www.musicstore.example")
                    .buildUpon()
                    .appendPath(username)
                    .appendPath(WEB_PATH_SERVICES)
                    .appendPath(serviceID)
                    .build()
            activity?.openWebPage(uri)

        }

    }

}
