/*
 * Shows one track as a FlexibleAdapter row with artwork, title, artist, an optional album name and
 * a button for each file type the track has. Because view holders are recycled, bindViewHolder
 * first hands the current track and callback to the ViewHolder through update and then fills the
 * views. The ViewHolder listens only on the WAV and MP3 buttons and calls the stored callback with
 * the stored track. The flag is true for WAV and false for MP3.
 */
package com.galvoto.mobile.transactions.holders

import android.view.View

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.idToDimen
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.RecyclerviewVolocoTrackItemBinding
import com.galvoto.models.images.ImageFormat
import com.galvoto.transactions.models.VolocoTrack

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * recordAction receives the track and true when the WAV button is tapped, false when the MP3
 * button is tapped.
 */
class VolocoTrackItemHolder(
    private val volocoTrack: VolocoTrack,
    private val recordAction: (VolocoTrack, Boolean) -> Unit
): AbstractFlexibleItem<VolocoTrackItemHolder.ViewHolder>(), IHolder<VolocoTrack> {

    companion object {
        private const val TAG = "TRANSACTION_ITEM_HOLDER"
        @LayoutRes
        val LAYOUT_ID = R.layout.recyclerview_voloco_track_item
    }

    override fun getModel(): VolocoTrack = volocoTrack

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: ViewHolder?, position: Int, payloads: List<Any>?) {
        holder?.let {
            // Stored before the views are filled so a later click on this recycled view acts on
            // this track rather than on the one it showed before.
            it.update(volocoTrack, recordAction)
            it.binding.apply {
                with(this.root.context) {
                    // The placeholder drawable is passed along for when the track has no artwork.
                    volocoTrackItemImageView.updateAvatar(
                        volocoTrack.artwork,
                        R.drawable.ic_placeholder_track_88,
                        R.dimen.volocoTrackNumberSide,
                        ImageFormat.SQUARE
                    )
                    volocoTrackItemTitleTextView.text = volocoTrack.name
                    volocoTrackItemSubtitleTextView.run {
                        // With an album name the artist line is capped to a fixed width; without
                        // one it may grow to any width.
                        maxWidth = if(volocoTrack.albumName != null) R.dimen.volocoTrackSubtitleMaxWidth.idToDimen(this@with) else Int.MAX_VALUE
                        text = volocoTrack.artist
                    }
                    volocoTrackItemAlbumNameTextView.run {
                        // The album name and its separator are shown or hidden together, based
                        // only on whether albumName is null.
                        changeVisibility(volocoTrack.albumName != null)
                        text = volocoTrack.albumName
                    }
                    volocoTrackItemSubtitleSeparatorTextView.changeVisibility(volocoTrack.albumName != null)

                    // Each button depends only on its own type being in the list, so a track with
                    // both types shows both buttons and one with neither shows none.
                    volocoTrackItemUseWaveTextView.changeVisibility(volocoTrack.types.any { it == VolocoTrack.VolocoFileType.WAV })

                    volocoTrackItemUseMp3TextView.changeVisibility(volocoTrack.types.any { it == VolocoTrack.VolocoFileType.MP3 })
                }
            }
        }
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    /**
     * Besides equal tracks, both objects must be of exactly the same runtime class.
     */
    override fun equals(other: Any?): Boolean {
        return this === other
                || (other is VolocoTrackItemHolder
                && this::class.java == other::class.java
                && this.model == other.model)
    }

    /**
     * Based on the same model as equals, so equal items hash alike.
     */
    override fun hashCode(): Int {
        return model.hashCode()
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        /**
         * Both fields stay null until update runs, and clicks do nothing before then.
         */
        private var recordAction: ((VolocoTrack, Boolean) -> Unit)? = null
        private var volocoTrack: VolocoTrack? = null

        val binding = RecyclerviewVolocoTrackItemBinding.bind(view)

        init {
            binding.apply {
                // Only these two buttons get the listener; the row itself does not.
                volocoTrackItemUseWaveTextView.setOnClickListener(this@ViewHolder)
                volocoTrackItemUseMp3TextView.setOnClickListener(this@ViewHolder)
            }
        }

        fun update(volocoTrack: VolocoTrack, recordAction: (VolocoTrack, Boolean) -> Unit){
            this.volocoTrack = volocoTrack
            this.recordAction = recordAction
        }

        override fun onClick(view: View?) {
            // The base class handles the click first, before the callback is called.
            super.onClick(view)
            // With no stored track, or a click from any other view, the callback is not called.
            volocoTrack?.let {
                when(view?.id){
                    R.id.volocoTrackItemUseWaveTextView -> {
                        recordAction?.invoke(it, true)
                    }
                    R.id.volocoTrackItemUseMp3TextView -> {
                        recordAction?.invoke(it, false)
                    }
                }
            }
        }
    }
}
