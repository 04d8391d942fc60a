/*
 * Shows a contract's text as one non-expandable row in a FlexibleAdapter list. The adapter
 * inflates LAYOUT_ID, has createViewHolder build a ViewHolder that binds the layout once, and then
 * calls bindViewHolder, which writes the contract text after passing it through htmlFormat.
 * Equality and hash code both come from the hash of the contract text, so two holders whose texts
 * hash the same count as one item.
 */
package com.galvoto.mobile.contract.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.licenses.models.Contract
import com.galvoto.mobile.R
import com.galvoto.global.extensions.htmlFormat
import com.galvoto.mobile.databinding.RecyclerviewContractDetailsBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class DetailsHolder(private val contract: Contract) : AbstractFlexibleItem<DetailsHolder.ViewHolder>(), IHolder<Contract> {

    override fun getModel(): Contract {
        return contract
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    /**
     * A null holder makes this bind do nothing. Payloads are ignored, and the whole text is
     * rewritten on every bind.
     */
    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: ViewHolder?, position: Int, payloads: List<Any>) {
        holder?.binding?.detailsTextView?.text = contract.text.htmlFormat()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (!((other === null) || (other.javaClass != javaClass))) {

            // The class check above has already passed, so this cast check only narrows the type
            // so that the other holder's model can be read.
            if (other is DetailsHolder) {
                return model.text.hashCode() == other.model.text.hashCode()
            }
        }
        return false
    }

    override fun hashCode(): Int {
        return model.text.hashCode()
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {

        val binding = RecyclerviewContractDetailsBinding.bind(view)
    }


    companion object {
        private val TAG = "DETAILS_ITEM_HOLDER"
        private val LAYOUT_ID = R.layout.recyclerview_contract_details


    }
}
