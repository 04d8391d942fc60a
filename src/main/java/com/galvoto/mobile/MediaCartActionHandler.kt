/*
 * Opens the cart if the media's id is already in it, or else has a new SoundKitStore add it.
 */
package com.galvoto.mobile

import android.app.Activity
import android.view.View

import com.galvoto.mobile.activities.MainActivity
import com.galvoto.mobile.extensions.openCartFragment
import com.galvoto.mobile.global.checkMediaIsInCart
import com.galvoto.mobile.sound_kits.store.SoundKitStore
import com.galvoto.models.interfaces.MediaInterface
import com.galvoto.search.models.SoundKitSearch

object MediaCartActionHandler : (Activity?, View?, MediaInterface) -> Unit {
    override fun invoke(activity: Activity?, view: View?, media: MediaInterface) {
        val soundkit = media as? SoundKitSearch
        if (checkMediaIsInCart(media.objectId)) {
            val mainActivity = activity as? MainActivity
            // Nothing happens here if the activity is null or is not a MainActivity.
            mainActivity?.openCartFragment()
        } else {
            // If the media is not a SoundKitSearch, an empty id and a false pro kit flag are
            // passed.
            SoundKitStore().handleAddSoundKitInCart(soundkit?.objectId ?: "", activity, soundkit?.isSoundKitProKit ?: false)
        }
    }
}
