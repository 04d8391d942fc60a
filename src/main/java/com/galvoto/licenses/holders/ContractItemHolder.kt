package com.galvoto.licenses.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.licenses.R
import com.galvoto.licenses.models.ContractReview
import com.galvoto.licenses.views.ContractView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * A row of the contracts list: the contract's title, category, price, files and badge; its more
 * button calls moreOptionAction with the contract.
 */
class ContractItemHolder(
    private val contractReview: ContractReview,
    private val moreOptionAction: (ContractReview) -> Unit
) : AbstractFlexibleItem<ContractItemHolder.ViewHolder>(), IHolder<ContractReview> {

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder?.contractView?.setContract(contractReview, moreOptionAction)
    }

    /**
     * Rows match on the contract id, so a row updated in place stays the same item.
     */
    override fun equals(other: Any?): Boolean = this === other || (other is ContractItemHolder && other.contractReview.id == contractReview.id)

    override fun hashCode(): Int = contractReview.id.hashCode()

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun getModel(): ContractReview = contractReview

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_contract_item
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val contractView: ContractView = view.findViewById<ContractView>(R.id.contractView)!!
    }
}
