package com.galvoto.mobile

import androidx.fragment.app.Fragment

import com.galvoto.mobile.details.album.AlbumDetailsFragment

object AlbumDetailsFactory : (String, Boolean) -> Fragment {
    override fun invoke(albumId: String, isSponsored: Boolean): Fragment {
        // The albumId and the isSponsored flag go to AlbumDetailsFragment unchanged.
        return AlbumDetailsFragment.newInstance(albumId, isSponsored)
    }
}
