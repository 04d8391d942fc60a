/*
 * A selectable list item for a negotiated track. It shows artwork, the title, a "duration ∙ date"
 * subtitle, and a checkbox that mirrors the adapter's selection at its position. isEnable, which
 * enableSelection can change, together with whether the track has licenses, decides whether the
 * row looks pickable. Rows that are already selected stay fully shown even when disabled.
 * Container taps go through FlexibleViewHolder's click handling, and equals and hashCode both use
 * only the track id.
 */
package com.galvoto.negotiations.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.toDateTimeMediumFormat
import com.galvoto.models.images.ImageFormat
import com.galvoto.negotiations.R
import com.galvoto.negotiations.databinding.RecyclerviewTrackSelectionItemBinding
import com.galvoto.negotiations.models.TrackNegotiation
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class SimpleNegotiationTrackSelectionHolder(
    private var track: TrackNegotiation,
    var isEnable: Boolean
) : AbstractFlexibleItem<SimpleNegotiationTrackSelectionHolder.ViewHolder>(),
    IHolder<TrackNegotiation> {
    companion object {
        private const val TAG = "SIMPLE_TRACK_SELECTION_HOLDER"
        val LAYOUT_ID = R.layout.recyclerview_track_selection_item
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
        payload: MutableList<Any>?
    ) {
        // Selection is read from the adapter by position, not stored in this item, and a null
        // adapter counts as unselected.
        val selected = adapter?.isSelected(position) ?: false

        if (holder == null) {
            return
        }


        holder.binding.apply {
            val context = root.context
            val isSelected = adapter?.isSelected(position) ?: false

            trackImageView.updateAvatar(
                track.details.artwork,
                R.drawable.ic_placeholder_track_88,
                R.dimen.negotiationItemSelectionImage,
                ImageFormat.SQUARE
            )

            titleTextView.text = track.details.title
            // The duration and the medium-format local timestamp are joined by a bullet operator
            // character.
            subtitleTextView.text = String.format(
                "%s \u2219 %s",
                track.details.duration,
                track.details.localTimestamp.toDateTimeMediumFormat()
            )
            // A track can only be picked when selection is enabled and it has licenses
            val enableTrack =
                isEnable &&
                        !track.licenses.isNullOrEmpty()
            checkBox.apply {
                // Enabled with licenses gives a visible checkbox at full alpha. Selected but not
                // enabled keeps the checkbox visible, checked and at full alpha, so an earlier
                // choice stays shown. Neither hides the checkbox and dims the row to 0.5.
                visibility = if (enableTrack || selected) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                isChecked = selected
            }

            val alpha = if (enableTrack || selected) {
                1f
            } else {
                0.5f
            }

            // The same alpha goes to all four views, so the whole row dims together.
            trackImageView.alpha = alpha
            titleTextView.alpha = alpha
            subtitleTextView.alpha = alpha
            checkBox.alpha = alpha
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }

        other as SimpleNegotiationTrackSelectionHolder

        // Id-only equality matches hashCode, so holders rebuilt for the same track compare equal.
        return this.model.id == other.model.id
    }

    override fun hashCode(): Int {
        return model.id.hashCode()
    }

    class ViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>
    ) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewTrackSelectionItemBinding.bind(view)

        init {
            binding.apply {
                // The ViewHolder itself is the click listener, routing container taps through
                // FlexibleViewHolder to the adapter.
                container.setOnClickListener(this@ViewHolder)
            }
        }

    }

    /**
     * This only sets the flag and does not rebind, so the adapter has to rebind the row before the
     * change is visible.
     */
    fun enableSelection(state: Boolean) {
        this.isEnable = state
    }
}
