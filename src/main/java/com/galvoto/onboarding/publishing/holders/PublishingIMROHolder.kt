/*
 * Builds a list row with an accept-terms checkbox and three fixed info cards, and reports checkbox
 * taps through a Boolean callback. The item holds the checked flag and the callback.
 * bindViewHolder hands the callback to the view holder and sets the checkbox from the flag. The
 * view holder's click handler passes the checkbox's new state to the callback. Nothing here writes
 * that state back to the item. A caller must use update(Boolean) before the next bind, or the bind
 * restores the old value.
 */
package com.galvoto.onboarding.publishing.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.models.forms.LabelData
import com.galvoto.onboarding.R
import com.galvoto.onboarding.databinding.RecyclerviewPublishingImroBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class PublishingIMROHolder(
        private var isTermsChecked: Boolean,
        private var action: ((Boolean) -> Unit)? = null
) : AbstractFlexibleItem<PublishingIMROHolder.ViewHolder>(), IHolder<Boolean> {

    companion object {
        private const val TAG = "PUBLISHING_IMRO"
        val LAYOUT_ID = R.layout.recyclerview_publishing_imro
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        /**
         * A copy of the item's callback, replaced on each bind because holders are recycled across
         * items.
         */
        private var action: ((Boolean) -> Unit)? = null
        val binding = RecyclerviewPublishingImroBinding.bind(view)

        init {
            // The holder itself is the click listener, so taps go to onClick below.
            binding.publishingIMROAcceptTermsCheckbox.setOnClickListener(this)
        }

        fun update(action: ((Boolean) -> Unit)?) {
            this.action = action
        }

        /**
         * super.onClick runs FlexibleViewHolder's own click handling first. The checkbox has
         * already toggled when the listener runs, so tapping an unchecked box passes true.
         */
        override fun onClick(view: View?) {
            super.onClick(view)
            if (itemView.isEnabled) {
                when (view?.id) {
                    R.id.publishingIMROAcceptTermsCheckbox -> {
                        action?.invoke(binding.publishingIMROAcceptTermsCheckbox.isChecked)
                    }
                }
            }
        }
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder = ViewHolder(view, adapter)

    override fun bindViewHolder(
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
            holder: ViewHolder?,
            position: Int,
            payloads: MutableList<Any>
    ) {
        // The callback is set before the data, so a recycled holder never keeps calling a previous
        // item's callback.
        holder?.update(action)
        holder?.binding?.apply {
            // checkbox
            publishingIMROAcceptTermsCheckbox.isChecked = isTermsChecked
            // info cards
            publishingIMROCardInfo1View.updateView(
                    imageRes = R.drawable.ic_check_line_24,
                    colorBackgroundRes = R.color.appFill04BackgroundColor,
                    label = LabelData(R.string.txt_info_ipi_imro_1)
            )
            // All three cards share the icon and background and differ only in their string.
            publishingIMROCardInfo2View.updateView(
                    imageRes = R.drawable.ic_check_line_24,
                    colorBackgroundRes = R.color.appFill04BackgroundColor,
                    label = LabelData(R.string.txt_info_ipi_imro_2)
            )
            publishingIMROCardInfo3View.updateView(
                    imageRes = R.drawable.ic_check_line_24,
                    colorBackgroundRes = R.color.appFill04BackgroundColor,
                    label = LabelData(R.string.txt_info_ipi_imro_3)
            )
        }
    }

    /**
     * Only stores the flag; the checkbox shows it on the next bind.
     */
    fun update(isTermsChecked: Boolean) {
        this.isTermsChecked = isTermsChecked
    }

    /**
     * Every instance gets the same hash, which stays consistent with equals, since equal items
     * still hash equally.
     */
    override fun hashCode(): Int {
        return LAYOUT_ID.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as PublishingIMROHolder
        if (getModel() != other.getModel()) return false
        return true
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    /**
     * The model is the checked flag, so two instances with the same flag are equal.
     */
    override fun getModel(): Boolean {
        return isTermsChecked
    }
}
