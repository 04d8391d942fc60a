/*
 * Shows a form's help link as a tappable title in a FlexibleAdapter list. The ViewHolder sets its
 * own click listener once, and each bind hands it the current DataInfoButtonForm through update. A
 * reused view therefore opens the page of the item it now shows.
 */
package com.galvoto.forms.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.forms.R
import com.galvoto.forms.databinding.RecyclerviewFormInfoButtonBinding
import com.galvoto.forms.models.DataInfoButtonForm
import com.galvoto.global.extensions.openWebPage
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * A help link of a form: its title, and a tap opens the form's web page.
 */
class InfoButtonHolder(private val dataInfoButtonForm: DataInfoButtonForm) :
    AbstractFlexibleItem<InfoButtonHolder.ViewHolder>(), IHolder<DataInfoButtonForm> {

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_form_info_button
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewFormInfoButtonBinding.bind(view)
        /**
         * Holds the model of the item last bound here. It is null until the first bind, and until
         * then a tap opens nothing.
         */
        private var dataInfoButtonForm: DataInfoButtonForm? = null

        init {
            binding.infoButtonTextView.setOnClickListener(this)
        }

        fun update(dataInfoButtonForm: DataInfoButtonForm) {
            this.dataInfoButtonForm = dataInfoButtonForm
        }

        override fun onClick(view: View?) {
            // The base handler runs first so the adapter's usual click handling still happens. The
            // page opens only when the model has a non-null activity.
            super.onClick(view)
            dataInfoButtonForm?.let { it.activity?.openWebPage(it.url) }
        }
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // update must run at every bind, not only when the holder is created. Otherwise a recycled
        // view would keep the previous item's url.
        holder?.update(dataInfoButtonForm)
        holder?.binding?.apply {
            infoButtonTextView.text = dataInfoButtonForm.getTitle(root.context)
        }
    }

    override fun equals(other: Any?): Boolean = this === other || (other is InfoButtonHolder && other.dataInfoButtonForm === dataInfoButtonForm)

    override fun hashCode(): Int = dataInfoButtonForm.hashCode()

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun getModel(): DataInfoButtonForm = dataInfoButtonForm
}
