/*
 * Shows one music genre as a selectable row in a FlexibleAdapter list. The adapter creates a
 * ViewHolder that binds the row layout, then calls bindViewHolder. That method reads the selection
 * state from the adapter and uses it to style the title, the container and a tinted genre icon.
 * Equality and hashing go through the wrapped genre, so two items with equal genres count as the
 * same item.
 */
package com.galvoto.mobile.auth.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.filters.models.oldfilters.GenreV2
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.tintColor
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.RecyclerviewMusicGenreBinding

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class GenreHolder(
    private val genre: GenreV2,
) : AbstractFlexibleItem<GenreHolder.ViewHolder>(), IHolder<GenreV2> {

    companion object {
        private const val TAG = "GENRE_HOLDER"
        const val LAYOUT_ID = R.layout.recyclerview_music_genre
    }

    /**
     * Marks the item as selectable so the adapter can track it in its selection set.
     */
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
        // A null adapter leaves the row drawn as unselected.
        val isSelected = adapter?.isSelected(position) ?: false
        holder?.binding?.apply {

            val context = root.context

            root.isActivated = isSelected
            titleTextView.text = genre.name

            // Starts from the R&B icon, so any permalink not matched below, such as "jazz", falls
            // back to it.
            var iconResource = R.drawable.ic_genre_rb
            when (genre.permalink) {
                "reggae" -> iconResource = R.drawable.ic_genre_reggae
                "rb" -> iconResource = R.drawable.ic_genre_rb
                "pop" -> iconResource = R.drawable.ic_genre_pop
                "rock" -> iconResource = R.drawable.ic_genre_rock
                "world" -> iconResource = R.drawable.ic_genre_world
                "electronic" -> iconResource = R.drawable.ic_genre_electronic
                "hip-hop" -> iconResource = R.drawable.ic_genre_hip_hop
                "country" -> iconResource = R.drawable.ic_genre_country
            }

            container.isSelected = isSelected

            // The icon is tinted on every bind: the interactive colour when selected and grey
            // otherwise. If the drawable cannot be loaded, null is set and the image is cleared.
            iconImageView.setImageDrawable(
                iconResource.idToDrawable(context)?.tintColor(
                    (if (isSelected) R.color.appInteractiveColor else R.color.dustyGrey)
                        .idToColor(context)
                )
            )
        }
    }

    class ViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>,
    ) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewMusicGenreBinding.bind(view)
    }

    override fun getModel(): GenreV2 = genre

    /**
     * The hash matches equals by using only the model.
     */
    override fun hashCode(): Int {
        return model.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (javaClass != other?.javaClass) false
        else if (other is GenreHolder) {
            if (model != other.model) false
            else true
        } else
            false
    }
}
