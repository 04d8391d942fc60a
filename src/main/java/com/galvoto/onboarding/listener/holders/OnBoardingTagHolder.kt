/*
 * Shows one suggested tag as a selectable chip. The flag is kept on the SuggestedTag, so a rebound
 * row shows it again and the model can be read for the selection. Every tap calls onChange.
 */
package com.galvoto.onboarding.listener.holders

import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.onboarding.R
import com.galvoto.onboarding.listener.models.SuggestedTag
import com.galvoto.views.components.figma.TagView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * A suggested tag; a tap selects or unselects it and calls onChange.
 */
class OnBoardingTagHolder(private val suggestedTag: SuggestedTag, private val onChange: () -> Unit) :
    AbstractFlexibleItem<OnBoardingTagHolder.ViewHolder>() {

    val model: SuggestedTag get() = suggestedTag

    override fun getLayoutRes(): Int = R.layout.recyclerview_onboarding_tag

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // A null holder binds nothing.
        val tagView = holder?.tagView ?: return
        tagView.setView(suggestedTag.name)
        tagView.isSelected = suggestedTag.isSelected
        // The flag is flipped before the view and onChange are updated, so onChange sees the new
        // value.
        tagView.setOnClickListener {
            suggestedTag.isSelected = !suggestedTag.isSelected
            it.isSelected = suggestedTag.isSelected
            onChange()
        }
    }

    /**
     * Tags are equal by name alone, so two tags with the same name count as one item to the
     * adapter.
     */
    override fun equals(other: Any?): Boolean =
        this === other || (other?.javaClass == javaClass && (other as OnBoardingTagHolder).suggestedTag.name == suggestedTag.name)

    override fun hashCode(): Int = suggestedTag.name.hashCode()

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val tagView: TagView = ViewCompat.requireViewById(view, R.id.onBoardingTagView)
    }
}
