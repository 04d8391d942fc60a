/*
 * Builds a list row with a title and an optional subtitle. Each is stored as LabelData and turned
 * into text with getLabelBasic, using the row's context. The subtitle view is hidden when its
 * resolved text is null or empty. Title visibility is left to setTextAndVisibility. Identity rests
 * on the title alone: getModel returns title, equals compares getModel, and hashCode uses title.
 * Two headers with the same title but different subtitles therefore count as equal.
 */
package com.galvoto.onboarding.publishing.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.setTextAndVisibility
import com.galvoto.models.forms.LabelData
import com.galvoto.onboarding.R
import com.galvoto.onboarding.databinding.RecyclerviewPublishingHeaderBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class PublishingHeaderHolder(
        private val title: LabelData = LabelData(),
        private val subtitle: LabelData = LabelData()
) : AbstractFlexibleItem<PublishingHeaderHolder.ViewHolder>(), IHolder<LabelData> {

    companion object {
        private const val TAG = "PUBLISHING_HEADER_HOLDER"
        val LAYOUT_ID = R.layout.recyclerview_publishing_header
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {

        val binding = RecyclerviewPublishingHeaderBinding.bind(view)
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder = ViewHolder(view, adapter)

    override fun bindViewHolder(
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
            holder: ViewHolder?,
            position: Int,
            payloads: MutableList<Any>
    ) {
        holder?.binding?.apply {
            publishingHeaderTitleTextView.setTextAndVisibility(
                    title.getLabelBasic(root.context),
            )
            // A null subtitle is treated as "", so null or "" hides the description, while any
            // non-empty text shows it; the text is assigned either way.
            publishingHeaderDescriptionTextView.changeVisibility(
                    (subtitle.getLabelBasic(root.context) ?: "").isNotEmpty()
            )
            publishingHeaderDescriptionTextView.text = subtitle.getLabelBasic(root.context)
        }
    }

    /**
     * Matches equals, which compares getModel(), and getModel() returns title.
     */
    override fun hashCode(): Int {
        return title.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as PublishingHeaderHolder
        if (getModel() != other.getModel()) return false
        return true
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    override fun getModel(): LabelData {
        return title
    }
}
