/*
 * Builds a new playlist details fragment for the given playlist id on each call.
 */
package com.galvoto.mobile

import androidx.fragment.app.Fragment

import com.galvoto.mobile.details.playlist.PlaylistDetailsFragment

object PlaylistDetailsFactory : (String) -> Fragment {
    override fun invoke(playlistId: String): Fragment {
        return PlaylistDetailsFragment.newInstance(playlistId)
    }
}
