/*
 * Renders one contract field as a sectionable row under a header in a FlexibleAdapter list. The
 * row shows the field value, a title resolved from the field type, and the type's icon as
 * background. The adapter builds the row through getLayoutRes and createViewHolder, then
 * bindViewHolder fills it from the stored ContractFieldDto. Equality and hashing both rely on the
 * DTO's hashCode, so two holders with equal DTO hashes count as the same item.
 */
package com.galvoto.licenses.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.global.extensions.idToString
import com.galvoto.licenses.R
import com.galvoto.licenses.databinding.RecyclerviewContractsFieldsBinding
import com.galvoto.licenses.models.ContractFieldDto

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractSectionableItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHeader
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class ContractFieldHolder(
    private val contractFieldDto: ContractFieldDto,
    header: IHeader<*>)
    : AbstractSectionableItem<ContractFieldHolder.ViewHolder, IHeader<*>>(header),
    IHolder<ContractFieldDto> {

    companion object {
        private val LAYOUT_ID = R.layout.recyclerview_contracts_fields
        private const val TAG = "CONTRACT_FIELD_HOLDER"
    }

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?) {
        // The holder parameter is nullable. When it is null, nothing is bound.
        holder?.binding?.let {
            it.contractFieldSubtitleTextView.text = contractFieldDto.value
            // The title is a string resource taken from the field type and resolved with the row's
            // own context.
            it.contractFieldTitleTextView.text = contractFieldDto.type.getTitleRes().idToString(it.root.context)
            it.contractFieldTypeImageView.setBackgroundResource(contractFieldDto.type.iconRes)
        }
    }

    override fun getModel(): ContractFieldDto = contractFieldDto

    override fun equals(other: Any?): Boolean {
        return if (this === other)
            true
        else if (javaClass != other?.javaClass)
            false
        else if (other is ContractFieldHolder)
            // Equality compares only the DTO hash codes, not the DTOs themselves. This keeps it
            // consistent with hashCode below.
            this.model.hashCode() == other.model.hashCode()
        else
            false
    }
    override fun hashCode(): Int = this.model.hashCode()

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        // The binding is created once per view holder, so recycled rows reuse the same view
        // lookups on each bind.
        val binding = RecyclerviewContractsFieldsBinding.bind(view)
    }
}
