package com.galvoto.onboarding.publishing.holders

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToString
import com.galvoto.onboarding.R
import com.galvoto.onboarding.databinding.RecyclerviewPublishingSignBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * One agreement to sign: its logo, its name and a sign button, which turns into a disabled
 * "Signed" once the agreement is signed. The model is the name's string id, which tells the rows
 * apart.
 */
class PublishingSignHolder(
        @StringRes private val titleRes: Int,
        @DrawableRes private val logoRes: Int,
        private var isSigned: Boolean,
        private val onSign: () -> Unit
) : AbstractFlexibleItem<PublishingSignHolder.ViewHolder>(), IHolder<Int> {

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_publishing_sign
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewPublishingSignBinding.bind(view)
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder = ViewHolder(view, adapter)

    override fun bindViewHolder(
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
            holder: ViewHolder?,
            position: Int,
            payloads: MutableList<Any>
    ) {
        holder?.binding?.apply {
            publishingSignLogoImageView.setImageResource(logoRes)
            publishingSignTitleTextView.text = titleRes.idToString(root.context)
            publishingSignButton.text = (if (isSigned) R.string.lb_signed else R.string.lb_sign).idToString(root.context)
            publishingSignButton.isEnabled = !isSigned
            publishingSignButton.setOnClickListener { onSign() }
        }
    }

    /**
     * Changes the signed state; the row shows it once it is rebound.
     */
    fun update(isSigned: Boolean) {
        this.isSigned = isSigned
    }

    override fun equals(other: Any?): Boolean = this === other || (other is PublishingSignHolder && other.titleRes == titleRes)

    override fun hashCode(): Int = titleRes

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun getModel(): Int = titleRes
}
