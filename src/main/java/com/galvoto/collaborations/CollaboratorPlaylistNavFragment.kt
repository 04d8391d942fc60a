/*
 * A navigation dialog that hosts the collaborator list. newInstance stores the playlist id in the
 * arguments, and onViewCreated reads it back and opens CollaborationListFragment for that playlist
 * as the dialog's first page.
 */
package com.galvoto.collaborations

import android.os.Bundle
import android.view.View

import com.galvoto.dialogs.NavigationDialogFragment

class CollaboratorPlaylistNavFragment : NavigationDialogFragment() {

    override val tagName: String = TAG

    override val isPrivate: Boolean = true

    override val propertyName: String = NAME

    /**
     * The root page shows a close icon.
     */
    override var defaultRootIconRes: Int = R.drawable.ic_close_x_line_24

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing id becomes an empty string and is passed on as is.
        val playlistId = arguments?.getString(KEY_PLAYLIST_ID).orEmpty()
        initFragment(CollaborationListFragment.newInstance(playlistId))
    }

    companion object {
        private const val NAME = "CollaboratorNavPopup"
        const val TAG = "COLLABORATOR_NAV_FRAG"

        private const val KEY_PLAYLIST_ID = "KEY_PLAYLIST_ID"

        fun newInstance(playlistId: String): CollaboratorPlaylistNavFragment {
            val args = Bundle()
            args.putString(KEY_PLAYLIST_ID, playlistId)
            val fragment = CollaboratorPlaylistNavFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
