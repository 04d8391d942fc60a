/*
 * A FlexibleAdapter list item that shows one negotiated track in read-only form: its artwork, its
 * title, and a subtitle built from one of its licenses. The layout's checkbox and delete button
 * are hidden on every bind. equals compares track ids, so the adapter treats two holders for the
 * same track as the same item.
 */
package com.galvoto.negotiations.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.models.images.ImageFormat
import com.galvoto.negotiations.R
import com.galvoto.negotiations.databinding.RecyclerviewSimpleTrackSelectionItemBinding
import com.galvoto.negotiations.models.TrackNegotiation
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * licenseId chooses which of the track's licenses the subtitle describes, with the first license
 * as fallback.
 */
class OfferTrackHolder(
    private val track: TrackNegotiation,
    private val licenseId: Int?
) : AbstractFlexibleItem<OfferTrackHolder.ViewHolder>(), IHolder<TrackNegotiation> {
    companion object {
        private const val TAG = "OFFER_TRACK_PUB_HOLDER"
        val LAYOUT_ID = R.layout.recyclerview_simple_track_selection_item
    }

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun getModel() = track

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
        payloads: MutableList<Any>?
    ) {
        // Without a view holder there is nothing to bind.
        if (holder == null) {
            return
        }


        holder.binding.apply {
            val context = root.context

            // The layout also carries selection and delete controls. This item hides both each
            // time it binds.
            checkBox.visibility = View.GONE
            deleteButton.visibility = View.GONE

            trackImageView.updateAvatar(
                track.details.artwork,
                R.drawable.ic_placeholder_track_88,
                R.dimen.negotiationItemImageSize,
                ImageFormat.SQUARE
            )

            // A license named Basic with file types named MP3 and WAV gives "Basic (mp3 + wav)".
            // With null or empty licenses the subtitle is not assigned, so it keeps whatever text
            // the view already had.
            titleTextView.text = track.details.title
            // Prefer the license matching licenseId, otherwise fall back to the first one
            track.licenses?.let { licenses ->
                licenses.firstOrNull { it.idV2 == licenseId }
                    ?: licenses.firstOrNull()
            }?.let { license ->
                subtitleTextView.text = String.format("%s (%s)",
                    license.name,
                    license.fileTypes.joinToString(" + ") { it.name.lowercase() }
                )
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }

        other as OfferTrackHolder

        // Only the track id decides equality, not the licenseId or the rest of the model.
        return this.model.id == other.model.id
    }

    override fun hashCode(): Int {
        return model.hashCode()
    }

    class ViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>
    ) : FlexibleViewHolder(view, adapter) {
        /**
         * The binding is created once per view holder and reused on every rebind.
         */
        val binding = RecyclerviewSimpleTrackSelectionItemBinding.bind(view)
    }
}
