/*
 * Builds a new sound kit details fragment for the given id on each call.
 */
package com.galvoto.mobile

import androidx.fragment.app.Fragment

import com.galvoto.mobile.sound_kits.SoundKitDetailsFragment

object SoundKitDetailsFactory : (String) -> Fragment {
    override fun invoke(id: String): Fragment {
        return SoundKitDetailsFragment.newInstance(id)
    }
}
