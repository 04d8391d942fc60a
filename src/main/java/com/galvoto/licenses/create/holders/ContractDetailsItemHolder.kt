/*
 * A FlexibleAdapter list item that shows one contract's basic information as a column of labeled
 * rows. The adapter gets the layout from getLayoutRes and wraps the inflated view in a ViewHolder,
 * which creates its view binding once. bindViewHolder then fills each row from the held data. Most
 * rows hide when their value is null, but the description and feature list rows are always shown.
 * Equality and hashing use only the data.
 */
package com.galvoto.licenses.create.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.toMoneyFormat
import com.galvoto.licenses.R
import com.galvoto.licenses.create.models.ContractBasicInformationData
import com.galvoto.licenses.databinding.RecyclerviewContractDetailsItemBinding
import com.galvoto.licenses.models.ContractType
import com.galvoto.models.forms.LabelData

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * Holds one ContractBasicInformationData and returns it from getModel, which equals and hashCode
 * also read.
 */
class ContractDetailsItemHolder(
    private var data: ContractBasicInformationData
) : AbstractFlexibleItem<ContractDetailsItemHolder.ViewHolder>(), IHolder<ContractBasicInformationData> {

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?, position: Int,
        payloads: MutableList<Any>
    ) {
        // If the holder is null, nothing is bound. Each row reads through the outer item's data,
        // because inside apply the receiver is the row view.
        holder?.binding?.let { binding ->

            val context = binding.root.context

            // Bind title if it's not null, otherwise hide it.
            binding.contractDetailsTitleView.apply {
                changeVisibility(this@ContractDetailsItemHolder.data.title != null)
                setData(R.string.lb_title.idToString(context), this@ContractDetailsItemHolder.data.title)
            }

            // Bind type if it's not null, otherwise hide it.
            binding.contractDetailsTypeView.apply {
                changeVisibility(this@ContractDetailsItemHolder.data.type != null)
                setData(R.string.lb_contract_type.idToString(context), this@ContractDetailsItemHolder.data.type?.getLabel(context))
            }

            // Bind media type if it's not null, otherwise hide it.
            binding.contractDetailsMediaTypeView.apply {
                changeVisibility(this@ContractDetailsItemHolder.data.mediaType != null)
                setData(
                    R.string.lb_media_type.idToString(context),
                    this@ContractDetailsItemHolder.data.mediaType?.getContractLabelTypes(context)
                )
            }

            // Bind default price if it's not null, otherwise hide it.
            binding.contractDetailsDefaultPriceView.apply {
                changeVisibility(this@ContractDetailsItemHolder.data.defaultPrice != null)
                setData(
                    R.string.lb_default_price.idToString(context),
                    this@ContractDetailsItemHolder.data.defaultPrice?.toMoneyFormat()
                )
            }

            // Bind minimum offer price if it's not null, otherwise hide it.
            binding.contractDetailsMinOfferPriceView.apply {
                // The minimum offer row needs two conditions: a non-null minOfferPrice and a
                // mediaType equal to ContractType.TRACK. For example, a price of 5.0 with any
                // other media type keeps the row hidden, while setData still receives the
                // formatted price.
                changeVisibility(this@ContractDetailsItemHolder.data.minOfferPrice != null && this@ContractDetailsItemHolder.data.mediaType == ContractType.TRACK)
                setData(
                    R.string.lb_minimum_offer_price.idToString(context),
                    this@ContractDetailsItemHolder.data.minOfferPrice?.toMoneyFormat()
                )
            }

            // Bind description.
            binding.contractDetailsDescriptionView.apply {
                // Unlike the rows above, this row has no visibility toggle and is always shown. A
                // null description is passed as an empty string, together with a view-more label
                // and a no-description label.
                setData(
                    R.string.lb_brief_description.idToString(context),
                    this@ContractDetailsItemHolder.data.description.orEmpty(),
                    R.string.lb_view_more,
                    LabelData(R.string.lb_no_description_added_yet)
                )
            }

            // Bind feature list.
            binding.contractDetailsFeatureListView.apply {
                // Same pattern as the description: always shown, with a null feature list passed
                // as an empty string and a no-feature-list label.
                setData(
                    R.string.lb_feature_list.idToString(context),
                    this@ContractDetailsItemHolder.data.featureList.orEmpty(),
                    R.string.lb_view_more,
                    LabelData(R.string.lb_no_feature_list_added_yet)
                )
            }

            // Bind files to deliver if it's not null, otherwise hide it.
            binding.contractDetailsFilesToDeliverView.apply {
                // Files to deliver is stored as a string resource id and resolved to text here.
                // The row hides when the id is null, and its empty-case label is R.string.empty.
                changeVisibility(this@ContractDetailsItemHolder.data.filesToDeliverResId != null)
                setData(
                    R.string.lb_files_to_deliver.idToString(context),
                    this@ContractDetailsItemHolder.data.filesToDeliverResId?.idToString(context).orEmpty(),
                    R.string.lb_view_more,
                    LabelData(R.string.empty)
                )
            }

            // Bind downloader required to if it's not null, otherwise hide it.
            binding.contractDetailsRequireDownloaderToView.apply {
                // Shown only when downloaderRequiredTo is set. Because the row is hidden for null,
                // the orEmpty fallback only matters for what setData receives.
                changeVisibility(this@ContractDetailsItemHolder.data.downloaderRequiredTo != null)
                setData(
                    R.string.lb_downloaders_are_required_to.idToString(context),
                    this@ContractDetailsItemHolder.data.downloaderRequiredTo.orEmpty()
                )
            }
        }
    }

    /**
     * Compares the class and the model only, not identity, so a new item built from equal data
     * counts as equal to an existing one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ContractDetailsItemHolder

        if (model != other.model) return false

        return true
    }

    /**
     * Hashes the same model that equals compares, so equal items always produce equal hashes.
     */
    override fun hashCode(): Int {
        return model.hashCode()
    }

    override fun getModel(): ContractBasicInformationData = this.data

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {

        /**
         * Bound once when the holder is created, so bindViewHolder reaches every row without
         * repeated view lookups.
         */
        val binding = RecyclerviewContractDetailsItemBinding.bind(view)
    }

    companion object {
        /**
         * Returned by getLayoutRes as the layout the adapter inflates for this item.
         */
        val LAYOUT_ID = R.layout.recyclerview_contract_details_item
        private const val TAG = "CONTRACT_DETAILS_ITEM_HOLDER"
    }
}
