/*
 * A FlexibleAdapter item for one carousel card, showing the model's placeholder image, title and
 * subtitle. It also carries an optional no-argument action. Each bind copies that action into the
 * recycled ViewHolder, and a tap on the card container runs it. Two items are equal when their
 * models share an identifier.
 */
package com.galvoto.views.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.models.interfaces.presentation.AvatarPresentation
import com.galvoto.models.interfaces.presentation.TextsPresentation
import com.galvoto.views.R
import com.galvoto.views.databinding.RecyclerviewImageCarouselBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * D must supply texts, a placeholder resource and an identifier. The action may be null, in which
 * case a tap does nothing beyond the base handling.
 */
class ImagesCarouselHolder<D>(
    private val data: D,
    private val action: (() -> Unit)? = null
) : AbstractFlexibleItem<ImagesCarouselHolder.ViewHolder>(), IHolder<D> where D : TextsPresentation, D : Identifiable, D : AvatarPresentation {

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ImagesCarouselHolder.ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder?.let {

            // Set on every bind because a recycled holder still holds the previous card's action.
            // A null action here clears it.
            it.update(action)

            val binding = it.binding
            with(binding) {

                // A null placeholderRes sets the background to null, which wipes any image left by
                // an earlier card in this view.
                imageCarouselImageView.background = data.placeholderRes?.let { icon ->
                    icon.idToDrawable(root.context)
                }

                imageCarouselTitleTextView.text = data.getTitle(root.context)

                imageCarouselSubTitleTextView.text = data.getSubtitle(root.context)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (javaClass != other?.javaClass) {
            false
        } else if (other !is ImagesCarouselHolder<*>) {
            false
        } else {
            // Compares model identifiers rather than the data instances, so two items built from
            // different objects with the same identifier are treated as one.
            model.identifier == other.model.identifier
        }
    }

    /**
     * Hashes the same identifier that equals compares, keeping the two consistent.
     */
    override fun hashCode(): Int = model.identifier.hashCode()

    override fun getModel(): D {
        return data
    }

    companion object {
        private const val TAG = "ImagesCarouselHolder"

        val LAYOUT_ID = R.layout.recyclerview_image_carousel
    }

    class ViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>,
    ) : FlexibleViewHolder(view, adapter) {

        val binding = RecyclerviewImageCarouselBinding.bind(view)

        /**
         * Stays null until the first bind.
         */
        private var action: (() -> Unit)? = null

        init {
            binding.imageCarouselContainer.setOnClickListener(this)
        }

        fun update(action: (() -> Unit)?) {
            this.action = action
        }

        override fun onClick(view: View?) {
            // The base click handling runs first, then the card's own action.
            super.onClick(view)
            when (view?.id) {
                R.id.imageCarouselContainer -> {
                    this.action?.invoke()
                }
            }
        }
    }
}
