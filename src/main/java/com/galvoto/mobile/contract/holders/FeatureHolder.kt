/*
 * Draws one contract feature as a child row under a header in a FlexibleAdapter list.
 * FeatureHeaderHolder creates these in getSubItems and passes itself as the header, which
 * AbstractSectionableItem keeps. On bind, the row gets the app background colour, the feature text
 * and, when one exists, a start icon. Equality and hash code follow the feature's hash code.
 */
package com.galvoto.mobile.contract.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToColor
import com.galvoto.licenses.models.Feature
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.RecyclerviewContractLicenseFeatureBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractSectionableItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHeader
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class FeatureHolder(private val feature: Feature, header: IHeader<*>) : AbstractSectionableItem<FeatureHolder.ViewHolder, IHeader<*>>(header), IHolder<Feature> {

    override fun getModel(): Feature {
        return feature
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: ViewHolder?, position: Int, payloads: List<Any>) {
        // Nothing is drawn for a null holder. The context is taken from the bound root view, so
        // the colour lookup needs no stored context. Rows are recycled, so the background, the
        // text and the icon slot are all reset on every bind.
        holder?.binding?.let { binding ->
            binding.root.context.let { context ->
                binding.root.setBackgroundColor(R.color.appBackground.idToColor(context))
                binding.featureTextView.text = feature.text
                // The start drawable is set when the feature's icon maps to a resource, and cleared otherwise.
                feature.icon.iconRes()?.let {
                    binding.featureTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(it,0,0,0)
                } ?: binding.featureTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0)
            }

        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // The exact class check runs first, so an instance of a subclass never equals a
        // FeatureHolder.
        if (!((other === null) || (other.javaClass != javaClass))) {
            if (other is FeatureHolder) {
                return feature.hashCode() == other.feature.hashCode()
            }
        }
        return false
    }

    override fun hashCode(): Int {
        return feature.hashCode()
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {

        val binding = RecyclerviewContractLicenseFeatureBinding.bind(view)

    }


    companion object {
        private val TAG = "C_FEATURE_ITEM_HOLDER"
        private val LAYOUT_ID = R.layout.recyclerview_contract_license_feature


    }
}
