/*
 * Pushes sound kit details screens from link strings, from ids or from V3 links. The first two
 * take an Activity and push only when it implements MainActivityCallbacks. Both prefix the numeric
 * id with "SK", whereas V3 links carry the prefixed id already.
 */
package com.galvoto.mobile.deeplinking

import android.app.Activity
import com.galvoto.global.extensions.logD
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.mobile.sound_kits.SoundKitDetailsFragment

class SoundKitDeepLinkManager {

    companion object {

        private const val TAG = "SOUND_KIT_DEEP_LINK"

        private const val WEB_PATH_SOUND_KITS = "sound-kits"

        fun handleSoundKitLink(activity: Activity?, stringUri: String): Boolean {

            logD(TAG, stringUri)

            // find results
            val regex = "user/([a-zA-Z0-9_]*)/sound-kit/([0-9]+)$"
            val result = regex.toRegex().find(stringUri) ?: return false

            // get sound kit id
            val soundKitID = result.groupValues.lastOrNull() ?: return false

            // push
            (activity as? MainActivityCallbacks)?.pushFragment(SoundKitDetailsFragment.newInstance("SK$soundKitID"))
            return true

        }

        fun handleSoundKitLinkById(activity: Activity?, username: String?, soundKitID: String?): Boolean {

            soundKitID ?: return false

            // push
            (activity as? MainActivityCallbacks)?.pushFragment(SoundKitDetailsFragment.newInstance("SK$soundKitID"))
            return true

        }

        fun handleSoundKitV3(mainActivityCallbacks: MainActivityCallbacks?, stringUri: String): Boolean {
            // split link
            val splitLink = stringUri.split("/")
            val stringID = splitLink.lastOrNull() ?: return false

            // find results
            val regex = "^SK\\d*$"
            val result = regex.toRegex().find(stringID) ?: return false

            // get sound kit id
            val soundKitID = result.groupValues.lastOrNull() ?: return false

            // push
            mainActivityCallbacks?.pushFragment(SoundKitDetailsFragment.newInstance(soundKitID))
            return true
        }

    }

}
