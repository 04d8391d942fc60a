/*
 * Shows one musician as a selectable follow row in a FlexibleAdapter list. Binding reads the
 * selection from the adapter to toggle the check image and the title colour, shows the ad tag for
 * sponsored musicians, and sets a placeholder avatar at once. The name and the real avatar are set
 * after layout in a posted block, because the avatar's size and corner radius come from the row's
 * measured width. Equality and hashing use the wrapped musician.
 */
package com.galvoto.mobile.auth.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.glideapp.GlideApp
import com.galvoto.global.extensions.idToColor
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.RecyclerviewMusicianFollowBinding
import com.galvoto.models.Musician
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class MusicianFollowHolder(
    val musician: Musician,
) : AbstractFlexibleItem<MusicianFollowHolder.ViewHolder>(), IHolder<Musician> {

    companion object {
        private const val TAG = "GENRE_HOLDER"
        const val LAYOUT_ID = R.layout.recyclerview_musician_follow
    }

    init {
        isSelectable = true
    }

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
    ) = ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: List<Any>?,
    ) {
        // A null adapter treats the row as unselected.
        val isSelected = adapter?.isSelected(position) ?: false
        val hasAd = musician.isSponsored
        holder?.binding?.apply {

            val context = root.context

            root.isActivated = isSelected
            locationTrackTitleView.text = musician.profile.location

            // selectedImageView
            if (isSelected)
                // Only the unselected branch sets the title colour to white.
                selectedImageView.visibility = View.VISIBLE
            else {
                selectedImageView.visibility = View.GONE
                trackTitleView.setTextColor(R.color.white.idToColor(context))
            }

            addTagTextView.visibility = if (hasAd)
                View.VISIBLE
            else
                View.GONE

            // Resets the image first so a recycled row does not show the previous musician's
            // avatar while the new one loads.
            musicianImageView.setImageResource(R.drawable.ic_placeholder_user_88)

            // Runs after layout so root.width has been measured; before the first layout it can
            // still be 0.
            root.post {
                val trackWidth = root.width
                trackTitleView.text = musician.displayName

                // Image
                val options = if (trackWidth > 0)
                    // The corner radius is half the row width, e.g. a 300 px row gives 150 px
                    // corners; with a width of 0, only centre-cropping is applied.
                    RequestOptions().transform(
                        CenterCrop(),
                        RoundedCorners(trackWidth/2)
                    )
                else RequestOptions().transform(CenterCrop())

                val factory = DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
                // Asks the avatar for an image URI sized to the row width and cross-fades from the
                // placeholder; a missing avatar passes null.
                GlideApp.with(root).load(musician.avatar?.getImageURI(trackWidth)).placeholder(R.drawable.ic_placeholder_user_88)
                    .transition(DrawableTransitionOptions.withCrossFade(factory)).apply(options).into(
                    musicianImageView
                )
            }
        }
    }

    class ViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>,
    ) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewMusicianFollowBinding.bind(view)
    }

    override fun getModel(): Musician = musician

    /**
     * The hash matches equals by using only the musician.
     */
    override fun hashCode(): Int {
        return model.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (javaClass != other?.javaClass) false
        else if (other is MusicianFollowHolder) {
            if (model != other.model) false
            else true
        } else
            false
    }
}
