package com.galvoto.mobile

import androidx.fragment.app.Fragment

import com.galvoto.mobile.details.album.AlbumDetailsFragment

object AlbumDetailsFactory : (String, Boolean) -> Fragment {
    override fun invoke(albumId: String, isPlaylist: Boolean): Fragment {
        // The albumId and the isPlaylist flag go to AlbumDetailsFragment unchanged.
        return AlbumDetailsFragment.newInstance(albumId, isPlaylist)
    }
}
