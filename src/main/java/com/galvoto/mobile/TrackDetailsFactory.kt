/*
 * Maps a track id and sponsored flag to a new TrackDetailsFragment, usable as a plain function
 * value.
 */
package com.galvoto.mobile

import androidx.fragment.app.Fragment

import com.galvoto.mobile.details.track.TrackDetailsFragment

internal object TrackDetailsFactory : (String, Boolean) -> Fragment {
    override fun invoke(id: String, isSponsored: Boolean): Fragment =
        TrackDetailsFragment.newInstance(id, isSponsored)

}
