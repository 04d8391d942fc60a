/*
 * Shows one playlist as a row in a FlexibleAdapter list, with a cover, a title, an owner or
 * track-count line and an add/plus action button. The item keeps the playlist, the button state
 * and the click callback. Each bind copies them into the ViewHolder, and its click handler reads
 * them back from there. Tapping the action button reports the playlist and the state from the last
 * bind to the callback. Tapping the title or cover pushes the playlist details screen.
 */
package com.galvoto.mobile.playlists.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.collaborations.views.AddPlusButton
import com.galvoto.global.extensions.quantityFormatter
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.RecyclerviewAddToPlaylistItemBinding
import com.galvoto.mobile.details.playlist.PlaylistDetailsFragment
import com.galvoto.mobile.feed.models.Playlist
import com.galvoto.mobile.global.constants.Styles
import com.galvoto.mobile.global.stores.MainUser
import com.galvoto.models.SizeView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class AddToPlaylistHolder(private val mainActivityCallbacks: MainActivityCallbacks?,
                          private var buttonState: AddPlusButton.ButtonState,
                          private val playlist: Playlist,
                          private var onClick: ((Playlist, AddPlusButton.ButtonState) -> Unit)? = null)
    : AbstractFlexibleItem<AddToPlaylistHolder.ViewHolder>(), IHolder<Playlist>  {

    companion object {
        private const val TAG = "ADD_TO_PLAYLIST_HOLDER"
        val LAYOUT_ID = R.layout.recyclerview_add_to_playlist_item
    }

    override fun getLayoutRes() = LAYOUT_ID

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
                                holder: ViewHolder?,
                                position: Int,
                                payloads: MutableList<Any>?) {
        // This must run before any click can act, because the ViewHolder ignores clicks until
        // update has given it a playlist and a button state.
        holder?.update(mainActivityCallbacks, playlist, buttonState, onClick)

        holder?.binding?.let { binder ->
            val context = binder.root.context
            // Builds the track-count label from numOfTracks, using the singular and plural track
            // strings.
            val tracks = playlist.numOfTracks.quantityFormatter(context, R.string.lb_x_track, R.string.lb_x_tracks)

            binder.addToPlaylistCoverImageView.updateCover(playlist.artwork, R.drawable.ic_placeholder_playlist_88, SizeView.MEDIUM)
            binder.addToPlaylistTitleTextView.text = playlist.title

            val mainUserID = MainUser.getUserID()

            // When no main user ID is known, or it differs from the playlist's idV2, the line
            // shows the playlist profile with the track count. Otherwise it shows only the
            // track-count text.
            if(mainUserID == null || mainUserID != playlist.idV2)
                binder.addToPlaylistMusicianTextView.setMusician(mainActivityCallbacks, playlist.profile, tracks, Styles.appDefaultAuthorTop(context), true)
            else
                binder.addToPlaylistMusicianTextView.setCustomText(mainActivityCallbacks, tracks, Styles.appDefaultAuthorTop(context), true)

            binder.addToPlaylistActionButton.setButton(this@AddToPlaylistHolder.buttonState)
        }
    }

    /**
     * Two items are equal when they hold equal Playlist models, so the adapter treats rows for the
     * same playlist as one item whatever their button state. hashCode follows the same model.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            javaClass != other?.javaClass -> false
            other is AddToPlaylistHolder -> model == other.model
            else -> false
        }
    }

    override fun hashCode(): Int {
        return model.hashCode()
    }

    /**
     * Changes only the stored state. The row shows it after the adapter binds this item again, and
     * clicks keep reporting the old state until then.
     */
    fun update(state: AddPlusButton.ButtonState) {
        this.buttonState = state
    }

    override fun getModel(): Playlist {
        return playlist
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding : RecyclerviewAddToPlaylistItemBinding = RecyclerviewAddToPlaylistItemBinding.bind(view)

        /**
         * These fields mirror the bound item and are replaced on every bind, because a recycled
         * ViewHolder may show a different playlist.
         */
        private var mainActivityCallbacks : MainActivityCallbacks? = null
        private var playlist : Playlist? = null
        private var buttonState : AddPlusButton.ButtonState? = null
        private var onClick: ((Playlist, AddPlusButton.ButtonState) -> Unit)? = null

        init {
            binding.addToPlaylistActionButton.setOnClickListener(this)
            binding.addToPlaylistTitleTextView.setOnClickListener(this)
            binding.addToPlaylistCoverImageView.setOnClickListener(this)
        }

        fun update(mainActivityCallbacks: MainActivityCallbacks?, playlist: Playlist, buttonState: AddPlusButton.ButtonState, onClick : ((Playlist, AddPlusButton.ButtonState) -> Unit)?) {
            this.playlist = playlist
            this.onClick = onClick
            this.buttonState = buttonState
            this.mainActivityCallbacks = mainActivityCallbacks
        }

        override fun onClick(view: View?) {
            super.onClick(view)

            // Both values come from update, so before the first bind a click does nothing beyond
            // the base handling.
            val pls = this.playlist ?: return
            val bSt = this.buttonState ?: return

            when(view?.id) {
                R.id.addToPlaylistActionButton -> {
                    this.onClick?.invoke(pls, bSt)
                }
                R.id.addToPlaylistTitleTextView, R.id.addToPlaylistCoverImageView -> {
                    // Opens the details screen by the playlist's id, not its idV2.
                    this.mainActivityCallbacks?.pushFragment(PlaylistDetailsFragment.newInstance(pls.id))
                }
            }
        }
    }
}
