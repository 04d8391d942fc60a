/*
 * Shows a single follow-button row for a playlist in a FlexibleAdapter list, and what the button
 * does depends on whether the playlist grants the EDIT permission. On bind, an editable playlist
 * gets a primary-styled edit-playlist button with its follow binding removed. Any other playlist
 * gets a button bound to the playlist's social interaction observable. Clicks repeat the same EDIT
 * check: editable playlists open PlaylistNavDialogFragment in its create branch with this
 * playlist, and others toggle following through SocialInteractionStore.
 */
package com.galvoto.mobile.playlists.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.idToString
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.RecyclerviewPlaylistFollowBinding
import com.galvoto.mobile.feed.models.Playlist
import com.galvoto.mobile.feed.models.PlaylistPermissionAction
import com.galvoto.mobile.playlists.dialogs.PlaylistNavDialogFragment
import com.galvoto.views.store.SocialInteractionStore
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class PlaylistFollowHolder(private val mainActivityCallbacks: MainActivityCallbacks?,
                           private val playlist: Playlist) : AbstractFlexibleItem<PlaylistFollowHolder.ViewHolder>() {

    companion object {
        private const val TAG = "PLAYLIST_FOLLOW_HOLDER"
        val LAYOUT_ID = R.layout.recyclerview_playlist_follow
    }

    override fun getLayoutRes() = LAYOUT_ID

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
                                holder: ViewHolder?,
                                position: Int,
                                payloads: MutableList<Any>?) {
        // Gives the ViewHolder the playlist and callbacks that its click handler reads, so clicks
        // before this bind do nothing.
        holder?.update(mainActivityCallbacks, playlist)

        holder?.binding?.let { binder ->
            if(this@PlaylistFollowHolder.playlist.permissions.contains(PlaylistPermissionAction.EDIT)) {
                binder.playlistFollowButton.apply {
                    background = R.drawable.bt_background_primary.idToDrawable(binder.root.context)
                    unBind() // Unbind the followFeed interaction
                    text = R.string.lb_edit_playlist.idToString(binder.root.context)
                    visibility = View.VISIBLE
                }
            } else {
                binder.playlistFollowButton.bindFollowInteraction(this.playlist.socialInteractionObs, R.string.lb_following.idToString(binder.root.context))
            }
        }
    }

    /**
     * Distinct instances are never equal, even when they hold the same playlist; only the
     * identical object matches.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            javaClass != other?.javaClass -> false
            else -> false
        }
    }

    /**
     * Every instance returns the same hash, taken from the layout ID. This stays consistent with
     * equals, since equal items are always the same object.
     */
    override fun hashCode(): Int {
        return LAYOUT_ID.hashCode()
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding : RecyclerviewPlaylistFollowBinding = RecyclerviewPlaylistFollowBinding.bind(view)

        private var playlist : Playlist? = null
        private var mainActivityCallbacks : MainActivityCallbacks? = null

        init {
            binding.playlistFollowButton.setOnClickListener(this)
        }

        fun update(mainUserCallbacks: MainActivityCallbacks?, playlist: Playlist) {
            this.playlist = playlist
            this.mainActivityCallbacks = mainUserCallbacks
        }

        override fun onClick(view: View?) {
            super.onClick(view)
            when(view?.id) {
                R.id.playlistFollowButton -> {
                    // A null playlist or null permissions count as not editable, so the else
                    // branch runs, and it does nothing while playlist is null.
                    val isEditable = this.playlist?.permissions?.contains(PlaylistPermissionAction.EDIT) == true

                    if(isEditable) {
                        // This call resolves to the Playlist overload, which sets the create type
                        // and stores the playlist for onViewCreated to forward.
                        this.mainActivityCallbacks?.showFragment(PlaylistNavDialogFragment.newInstance(this.playlist))
                    } else {
                        // A new SocialInteractionStore is created on every click.
                        this.playlist?.let { SocialInteractionStore().switchFollow(this.mainActivityCallbacks, it) }
                    }
                }
            }
        }
    }
}
