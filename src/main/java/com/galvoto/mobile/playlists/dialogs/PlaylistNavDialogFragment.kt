/*
 * Builds a dialog that reads its argument Bundle once its view exists and hands one of two child
 * dialog fragments to initFragment: a playlist editor for the create type, or an add-track picker
 * for the add-track type. Each newInstance overload fills the arguments that onViewCreated later
 * reads, and KEY_PLAYLIST_TYPE picks the branch.
 */
package com.galvoto.mobile.playlists.dialogs

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.galvoto.dialogs.NavigationDialogFragment
import com.galvoto.mobile.R
import com.galvoto.mobile.feed.models.Playlist
import com.galvoto.models.images.Avatar

class PlaylistNavDialogFragment : NavigationDialogFragment() {
    companion object {
        const val TAG = "PLAYLIST_NAV_FRAG"
        private const val NAME = "PlaylistNavPopup"

        private const val KEY_PLAYLIST = "PLAYLIST_KEY"
        private const val KEY_TRACK_ID = "KEY_TRACK_ID"
        private const val KEY_AVATAR = "KEY_AVATAR"
        private const val KEY_PLAYLIST_TYPE = "PLAYLIST_TYPE_KEY"

        fun newInstance(
            playlist: Playlist? = null,
            trackId: String? = null,
            avatar: Avatar? = null
        ): PlaylistNavDialogFragment {
            val plF = PlaylistNavDialogFragment()
            val args = Bundle()
            args.putParcelable(KEY_PLAYLIST, playlist)
            args.putParcelable(KEY_AVATAR, avatar)
            args.putString(KEY_PLAYLIST_TYPE, PlaylistType.CREATE_PLAYLIST.name)

            // The track ID key is written only when a value is given. onViewCreated checks
            // containsKey, so an absent key leaves trackId null.
            if(trackId != null)
                args.putString(KEY_TRACK_ID, trackId)

            plF.arguments = args
            return plF
        }

        fun newInstance(args: Bundle?) : PlaylistNavDialogFragment {
            val plF = PlaylistNavDialogFragment()
            plF.arguments = args

            return plF
        }

        fun newInstance(trackId: String): PlaylistNavDialogFragment {
            // Starts from the add-to-playlist Bundle and adds only the type key, so the whole
            // Bundle can later be passed unchanged to AddToPlaylistDialogFragment.
            val args = AddToPlaylistDialogFragment.getBundle(trackId)
            args.putString(KEY_PLAYLIST_TYPE, PlaylistType.ADD_TRACK_PLAYLIST.name)
            return newInstance(args)
        }
    }

    override val tagName : String = TAG
    override val propertyName : String = NAME
    override val isPrivate : Boolean = true

    enum class PlaylistType {
        CREATE_PLAYLIST,
        ADD_TRACK_PLAYLIST
    }

    override var defaultRootIconRes: Int = R.drawable.ic_close_x_line_24

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When no arguments are set, no child is initialized.
        arguments?.let {
            val playlist = it.getParcelable<Parcelable>(KEY_PLAYLIST) as? Playlist
            var trackId: String? = null

            if(it.containsKey(KEY_TRACK_ID))
                trackId = it.getString(KEY_TRACK_ID)

            // A missing type falls back to the create branch. A string that names no constant
            // makes valueOf throw IllegalArgumentException.
            val plsType = it.getString(KEY_PLAYLIST_TYPE) ?: PlaylistType.CREATE_PLAYLIST.name
            val playlistType = PlaylistType.valueOf(plsType)

            when(playlistType)
            {
                PlaylistType.CREATE_PLAYLIST -> initFragment(PostPlaylistDialogFragment.newInstance(playlist, trackId))
                // Passes the full argument Bundle, type key included, rather than the values
                // parsed above.
                PlaylistType.ADD_TRACK_PLAYLIST -> initFragment(AddToPlaylistDialogFragment.newInstance(arguments))
            }
        }
    }
}
