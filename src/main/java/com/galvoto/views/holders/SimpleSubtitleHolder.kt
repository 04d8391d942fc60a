/*
 * Renders a header row with a title from a DataInfoHeader and an optional end drawable, and runs
 * an optional action on tap. The model is the title resource id, which also drives equality and
 * hashing. Binding passes the action into the view holder, which invokes it when the container or
 * the title text is clicked.
 */
package com.galvoto.views.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.views.R
import com.galvoto.views.databinding.RecyclerviewSimpleSubtitleHeaderBinding
import com.galvoto.views.holders.headers.DataInfoHeader
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class SimpleSubtitleHolder(private val dataInfoHeader: DataInfoHeader,
                           private var onClickAction: (() -> Unit)? = null)
    : AbstractFlexibleItem<SimpleSubtitleHolder.ViewHolder>(), IHolder<Int> {

    companion object {
        private const val TAG = "SIMPLE_TITLE_HOLDER"
        val LAYOUT_ID = R.layout.recyclerview_simple_subtitle_header
    }

    override fun getLayoutRes() = LAYOUT_ID

    override fun getModel() = dataInfoHeader.titleRes

    override fun createViewHolder(view: View,
                                  adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: ViewHolder?,
            position: Int, payloads: MutableList<Any>) {
        var isSubtitleEnabled = false

        holder?.let {
            it.update(onClickAction)

            val binding = it.binding

            with(binding.simpleSubtitleTextView) {
                text = dataInfoHeader.getTitle(context)

                // Clearing first keeps a recycled view from showing the drawable of a previous
                // item when this header has none.
                setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)

                dataInfoHeader.drawableRes?.let { drawableEnd ->
                    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableEnd, 0)

                    isSubtitleEnabled = true
                }

                // Android does not deliver clicks to a disabled view, so without a drawable only
                // the container triggers the action.
                isEnabled = isSubtitleEnabled
            }
        }
    }

    /**
     * Two headers with the same title resource count as the same item, whatever their drawable or
     * action.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || javaClass == other?.javaClass &&
                other is SimpleSubtitleHolder &&
                model == other.model
    }

    override fun hashCode(): Int {
        return dataInfoHeader.titleRes
    }

    class ViewHolder(view: View,
                     adapter: FlexibleAdapter<*>)
        : FlexibleViewHolder(view, adapter) {

        val binding = RecyclerviewSimpleSubtitleHeaderBinding.bind(view)

        private var onClickAction: (() -> Unit)? = null

        init {
            binding.run {
                simpleSubtitleContainer.setOnClickListener(this@ViewHolder)
                simpleSubtitleTextView.setOnClickListener(this@ViewHolder)
            }
        }

        /**
         * Set on each bind because the holder can be reused for a header with another action or
         * with none.
         */
        fun update(onClickAction: (() -> Unit)? = null) {
            this.onClickAction = onClickAction
        }

        override fun onClick(view: View?) {
            super.onClick(view)

            if (view?.id == R.id.simpleSubtitleContainer ||
                    view?.id == R.id.simpleSubtitleTextView) {
                // Runs after the adapter's own click handling in super.
                onClickAction?.invoke()
            }
        }
    }
}
