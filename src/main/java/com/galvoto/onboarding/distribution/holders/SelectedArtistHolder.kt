/*
 * Shows one artist in a FlexibleAdapter list. createViewHolder wraps the row view in a
 * RecyclerviewSelectedArtistBinding, bindViewHolder writes the artist's name and loads its picture
 * circle-cropped through Glide, and a tap on the remove button publishes the row's adapter
 * position. equals and hashCode both rest on the wrapped DistributionArtist, so the adapter treats
 * two holders of equal artists as the same item.
 */
package com.galvoto.onboarding.distribution.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.galvoto.glideapp.GlideApp
import com.galvoto.models.auth.DistributionArtist
import com.galvoto.onboarding.R
import com.galvoto.onboarding.databinding.RecyclerviewSelectedArtistBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The Spotify or Apple Music artist linked to the distribution profile: picture and name, with a
 * button that asks to unlink it (onRemoveArtistPressed gets the row's position).
 */
class SelectedArtistHolder(private val artist: DistributionArtist) :
    AbstractFlexibleItem<SelectedArtistHolder.ViewHolder>(), IHolder<DistributionArtist> {

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_selected_artist

        /**
         * This subject lives in the companion, so one stream is shared by every holder and every
         * list. A subscriber gets only a position and must map it back to its own adapter's items.
         */
        val onRemoveArtistPressed: PublishSubject<Int> = PublishSubject.create()
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewSelectedArtistBinding.bind(view)

        init {
            // Only the remove button gets this listener, so taps elsewhere on the row never reach
            // onClick here.
            binding.removeArtistImageButton.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            // FlexibleViewHolder's own click handling runs first, then the id check below decides
            // whether to publish.
            super.onClick(view)
            if (view?.id == R.id.removeArtistImageButton) {
                // The position is read at click time, so it reflects the row's place in the
                // adapter after any earlier inserts or removals.
                onRemoveArtistPressed.onNext(flexibleAdapterPosition)
            }
        }
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // A null holder skips binding entirely. Glide shows the placeholder while the image loads
        // and crops the result into a circle.
        holder?.binding?.apply {
            artistNameTextView.text = artist.name
            GlideApp.with(root.context)
                .load(artist.imageUrl)
                .placeholder(R.drawable.ic_placeholder_user_88)
                .transform(CircleCrop())
                .into(artistImageView)
        }
    }

    /**
     * Equality compares artists, not holder identity, so hashCode uses the same artist to stay
     * consistent with it.
     */
    override fun equals(other: Any?): Boolean = this === other || (other is SelectedArtistHolder && other.artist == artist)

    override fun hashCode(): Int = artist.hashCode()

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun getModel(): DistributionArtist = artist
}
