/*
 * Wraps one Playlist as a FlexibleAdapter list item. The adapter gets the layout from this item
 * and asks it to create a ViewHolder. bindViewHolder then fills the cover, title and secondary
 * line, and hands the playlist and callbacks to the holder. The holder keeps these so its click
 * handler can open the details screen or the options sheet through MainActivityCallbacks. The
 * adapter tells items apart by the playlist's idV2.
 */
package com.galvoto.mobile.playlists.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.quantityFormatter
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.RecyclerviewMyPlaylistItemBinding
import com.galvoto.mobile.details.playlist.PlaylistDetailsFragment
import com.galvoto.mobile.feed.models.Playlist
import com.galvoto.mobile.feed.sheets.PlaylistMoreOptionsSheetFragment
import com.galvoto.mobile.global.constants.Styles
import com.galvoto.mobile.global.stores.MainUser

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class MyPlaylistHolder(
    private val mainActivityCallbacks: MainActivityCallbacks?,
    private val playlist: Playlist
) : AbstractFlexibleItem<MyPlaylistHolder.ViewHolder>(), IHolder<Playlist> {

    override fun getModel(): Playlist = playlist

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any?>?
    ) {
        // This must run on every bind because holders are recycled. Without it, a click would act
        // on the playlist from an earlier bind, or reach the lateinit playlist before it was ever
        // set.
        holder?.update(mainActivityCallbacks, playlist)
        holder?.binding?.let { binding ->
            val context = binding.root.context
            // The count is formatted with the two string resources passed in, and the result
            // becomes the text of the secondary line below.
            val numOfTracks = playlist.numOfTracks.quantityFormatter(context, R.string.lb_x_track, R.string.lb_x_tracks)
            binding.myPlaylistCoverImageView.updatePlaylist(
                playlist, R.dimen.viewPlaylistItemSizeSide.idToDimen(context))
            // When the current user owns the playlist, this bind hides myMusicianPlaylistTextView.
            binding.myPlaylistTitleTextView.bindPlayer(playlist)
            // The author line is only shown for playlists owned by someone else
            if (MainUser.instance.userID != playlist.profile.id) {
                binding.myMusicianPlaylistTextView.visibility = View.VISIBLE
                binding.myMusicianPlaylistTextView.setCustomText(
                    mainActivityCallbacks, numOfTracks,
                    Styles.appDefaultAuthor(context))
            } else {
                // INVISIBLE rather than GONE keeps the view's layout space, so rows keep the same
                // height whether or not the author line shows.
                binding.myMusicianPlaylistTextView.visibility = View.INVISIBLE
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MyPlaylistHolder

        // Equality compares only idV2. Two items for the same playlist whose other fields differ
        // still count as equal.
        if (model.idV2 != other.model.idV2) return false

        return true
    }

    override fun hashCode(): Int {
        return model.hashCode()
    }

    class ViewHolder(
        view: View, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter) {

        /**
         * Both fields stay unset until update is called from bindViewHolder.
         */
        private var mainActivityCallbacks: MainActivityCallbacks? = null
        /**
         * A click that arrives before the first bind would touch this unset lateinit property and
         * throw.
         */
        private lateinit var playlist: Playlist

        val binding: RecyclerviewMyPlaylistItemBinding = RecyclerviewMyPlaylistItemBinding.bind(view)

        fun update(mainActivityCallbacks: MainActivityCallbacks?, playlist: Playlist) {
            this.mainActivityCallbacks = mainActivityCallbacks
            this.playlist = playlist
        }

        /**
         * The holder is the listener for both views, and onClick tells them apart by view id.
         */
        init {
            binding.myPlaylistContainer.setOnClickListener(this)
            binding.myPlaylistMoreOptionsButton.setOnClickListener(this)
        }

        /**
         * Ids other than the two handled ones go to FlexibleViewHolder's own click handling.
         */
        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.myPlaylistContainer -> {
                    // If no callbacks were given, the click does nothing.
                    mainActivityCallbacks?.pushFragment(
                        PlaylistDetailsFragment.newInstance(playlist.id))
                }
                R.id.myPlaylistMoreOptionsButton -> {
                    mainActivityCallbacks?.showBottomSheet(
                        PlaylistMoreOptionsSheetFragment.newInstance(playlist))
                }
                else -> super.onClick(v)
            }
        }
    }

    companion object {
        private const val TAG = "MY_PLAYLIST_HOLDER"
        @JvmField
        val LAYOUT_ID = R.layout.recyclerview_my_playlist_item
    }

}
