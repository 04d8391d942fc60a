package com.galvoto.onboarding.holder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToString
import com.galvoto.onboarding.R
import com.galvoto.onboarding.databinding.RecyclerviewOnboardingHeaderBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * title and description are string resource ids, resolved on bind.
 */
class OnBoardingHeaderHolder(
    val title: Int,
    val description: Int
) : AbstractFlexibleItem<OnBoardingHeaderHolder.ViewHolder>() {

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // A null holder binds nothing.
        holder?.binding?.let {

            val context = it.root.context

            it.titleTextView.text = idToString(title, context)
            it.descriptionTextView.text = idToString(description, context)
        }
    }

    /**
     * Every header equals every other header, whatever its title or description. The adapter
     * therefore sees at most one distinct header, and changing its texts alone is not treated as a
     * new item.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || (other?.javaClass == javaClass && other is OnBoardingHeaderHolder)
    }

    /**
     * Constant hash, consistent with equals treating all headers alike.
     */
    override fun hashCode(): Int {
        return LAYOUT_ID
    }

    /**
     * Provide a reference to the views for each data item
     *
     *
     * Complex data labels may need more than one view per item, and
     * you provide access to all the views for a data item in a view holder
     *
     * @param view    The View for the correspondent layout `R.layout.recyclerview_onboarding_header`.
     * @param adapter The Adapter is automatically passed to the ViewHolder (this).
     */
    class ViewHolder internal constructor(view: View, adapter: FlexibleAdapter<*>)
        : FlexibleViewHolder(view, adapter) {

        val binding = RecyclerviewOnboardingHeaderBinding.bind(view)
    }

    companion object {
        private val TAG = "ONBOAR_HEAD_HOLDER"
        /**
         * Layout resource id.
         */
        val LAYOUT_ID = R.layout.recyclerview_onboarding_header
    }
}
