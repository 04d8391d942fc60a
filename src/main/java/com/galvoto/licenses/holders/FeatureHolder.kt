/*
 * Shows one Feature as a list row that sits in the section of the header passed to the
 * constructor. Binding writes the feature text, or a localized string when the text is "UNKNOWN".
 * It then places a tinted icon at the start of the text when the feature's icon maps to a
 * drawable, and clears it otherwise. Equality and hashing go only through the Feature model, so
 * rows rebuilt for equal features match.
 */
package com.galvoto.licenses.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.tintColor
import com.galvoto.licenses.R
import com.galvoto.licenses.databinding.RecyclerviewLicenseFeatureBinding
import com.galvoto.licenses.models.Feature
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractSectionableItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHeader
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder
import java.util.UUID

class FeatureHolder(
    private val feature: Feature,
    header: IHeader<*>,
) : AbstractSectionableItem<FeatureHolder.ViewHolder, IHeader<*>>(header), IHolder<Feature> {

    companion object {
        private const val TAG = "REPLY_ITEM_HOLDER"
        private val LAYOUT_ID = R.layout.recyclerview_license_feature
    }

    class ViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>
    ) : FlexibleViewHolder(view, adapter) {
        /**
         * Bound once per view holder, so each bind reuses the same view lookups.
         */
        val binding = RecyclerviewLicenseFeatureBinding.bind(view)
    }

    /**
     * A random integer taken from the hash of a new UUID, so it differs between two holders for
     * the same Feature; it plays no part in equals or hashCode.
     */
    val uuid = UUID.randomUUID().hashCode()

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
    ): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        holder?.binding?.apply {
            // The exact text "UNKNOWN" is replaced by lb_not_usage_terms, resolved against the
            // row's own context; any other text, including an empty one, is shown as is.
            featureTextView.text = if (feature.text == "UNKNOWN")
                R.string.lb_not_usage_terms.idToString(root.context)
            else
                feature.text

            val iconDrawableRes = feature.icon.iconRes()
            // This only runs when the icon maps to a resource, and the icon is cleared otherwise.
            // The icon sits at the start side, tinted with the tertiary color.
            iconDrawableRes?.let { drawableRes ->
                featureTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    drawableRes.idToDrawable(root.context)?.run {

                        // The value of run is whatever tintColor returns, and that is what fills
                        // the start slot; if idToDrawable gives null, the slot gets null and no
                        // icon shows.
                        tintColor(R.color.appTertiaryColor.idToColor(root.context))
                    },
                    null,
                    null,
                    null,
                )
            } ?: featureTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equality requires the exact same class and then an equal Feature, so two holders with
        // different headers still compare equal when their features match.
        return if (javaClass != other?.javaClass || other !is FeatureHolder) {
            false
        } else {
            model == other.model
        }
    }

    override fun hashCode(): Int {
        // Hashes the same model that equals compares, so equal holders always share a hash.
        return model.hashCode()
    }

    /**
     * This is the IHolder accessor; equals and hashCode use it as well.
     */
    override fun getModel(): Feature {
        return feature
    }
}
