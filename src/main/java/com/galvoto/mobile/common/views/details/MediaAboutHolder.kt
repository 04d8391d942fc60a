/*
 * Shows a titled, collapsible description as one list item: binding cleans the text, cuts it to
 * MAX_WIDTH characters while collapsed and shows a show-all link only then. Tapping the link runs
 * the caller's callback, then asks the adapter to rebind this position, so the shown text follows
 * whatever isViewMoreVisible holds by then. update() is the only code here that flips that flag.
 */
package com.galvoto.mobile.common.views.details

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.idToString
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.RecyclerviewMediaAboutBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class MediaAboutHolder(private val aboutTitle: Int,
                       private val aboutDescription: String,
                       private val handleViewMore: (() -> Unit)? = null
): AbstractFlexibleItem<MediaAboutHolder.ViewHolder>() {
    companion object {
        private const val TAG = "MEDIA_ABOUT"
        const val LAYOUT_ID = R.layout.recyclerview_media_about
        /**
         * A limit in characters, not pixels: a 500-character description shows its first 360
         * characters while collapsed, and a 300-character one is never cut.
         */
        const val MAX_WIDTH = 360
    }

    /**
     * Starts true, meaning collapsed: the text is cut and the link shown whenever the description
     * is longer than MAX_WIDTH.
     */
    private var isViewMoreVisible = true

    override fun getLayoutRes() = LAYOUT_ID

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
        holder?.let { nonNullHolder ->
            nonNullHolder.update(handleViewMore)
            val binding = nonNullHolder.binding
            // Removes the two-character sequence backslash r and turns backslash n into a real
            // line break, so the length check and the cut both run on the cleaned text.
            val description = aboutDescription.replace("\\r", "").replace("\\n", "\n")
            val shouldCutDescription = description.length > MAX_WIDTH

            binding.mediaAboutShowAllTextView.changeVisibility(isViewMoreVisible && shouldCutDescription)

            binding.mediaAboutDescriptionTextView.apply {
                text = if(isViewMoreVisible && shouldCutDescription) {
                    description.take(MAX_WIDTH)
                } else {
                    description
                }

                // An empty description hides the text view entirely, while the title still shows.
                changeVisibility(description.isNotEmpty())
            }

            binding.mediaAboutTitleTextView.text = aboutTitle.idToString(binding.root.context)
        }
    }

    class ViewHolder(
        view: View,
        val adapter: FlexibleAdapter<*>
    ): FlexibleViewHolder(view, adapter), View.OnClickListener {
        private var handleViewMore: (() -> Unit)? = null
        val binding = RecyclerviewMediaAboutBinding.bind(view)

        init {
            binding.mediaAboutShowAllTextView.setOnClickListener(this)
        }

        /**
         * Called on every bind because recycled view holders move between items, so a click runs
         * the current item's callback.
         */
        fun update(handleViewMore: (() -> Unit)?) {
            this.handleViewMore = handleViewMore
        }

        override fun onClick(view: View?) {
            super.onClick(view)
            when (view?.id) {
                R.id.mediaAboutShowAllTextView -> {
                    handleViewMore?.invoke()
                    adapter.notifyItemChanged(adapterPosition)
                }
            }
        }
    }

    // Only the same instance counts as equal.
    override fun equals(other: Any?) = when {
        this === other -> true
        javaClass != other?.javaClass -> false
        else -> false
    }

    override fun hashCode(): Int {
        return aboutDescription.hashCode()
    }

    fun update() {
        isViewMoreVisible = !isViewMoreVisible
    }
}
