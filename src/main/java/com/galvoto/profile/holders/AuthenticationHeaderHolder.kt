/*
 * A FlexibleAdapter list row that shows the title and description of one DataAuthHeader. The
 * adapter takes the layout from getLayoutRes and builds a ViewHolder, which binds that layout's
 * views once. bindViewHolder then fills the two text views from the model, using the row's context
 * to resolve them. equals and hashCode both go by the model, so two rows wrapping equal headers
 * count as the same item.
 */
package com.galvoto.profile.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.setTextAndVisibility
import com.galvoto.profile.R
import com.galvoto.profile.account.models.DataAuthHeader
import com.galvoto.profile.databinding.RecyclerviewAuthenticationHeaderBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * The title and the description at the top of a code or password step.
 */
class AuthenticationHeaderHolder(private val dataAuthHeader: DataAuthHeader) :
    AbstractFlexibleItem<AuthenticationHeaderHolder.ViewHolder>(), IHolder<DataAuthHeader> {

    /**
     * One layout resource shared by every instance; getLayoutRes returns it.
     */
    companion object {
        private val LAYOUT_ID = R.layout.recyclerview_authentication_header
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // A null holder leaves the row untouched. Otherwise both texts are taken from the model
        // each time the row binds, through the context of the row's root view.
        holder?.binding?.apply {
            authHeaderTitleTextView.setTextAndVisibility(dataAuthHeader.getTitle(root.context))
            authHeaderDescriptionTextView.setTextAndVisibility(dataAuthHeader.getDescription(root.context))
        }
    }

    /**
     * Identity is checked first, then model equality. This matches hashCode, which also uses only
     * the model.
     */
    override fun equals(other: Any?): Boolean = this === other ||
            (other is AuthenticationHeaderHolder && model == other.model)

    override fun hashCode(): Int = model.hashCode()

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun getModel(): DataAuthHeader = dataAuthHeader

    /**
     * The binding is built once, when the view holder is created. Each later bind only reads its
     * fields.
     */
    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewAuthenticationHeaderBinding.bind(view)
    }
}
