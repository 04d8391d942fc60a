package com.galvoto.licenses.models

import android.os.Parcelable
import com.galvoto.api.cart.models.ContractAPI
import kotlinx.parcelize.Parcelize

/**
 * The terms of one licence as a buyer reads them before paying: the contract text (markdown),
 * its usage terms and whether the item carries third-party samples.
 */
@Parcelize
data class Contract(
    val text: String,
    val features: List<Feature>,
    val withSamples: Boolean,
) : Parcelable {

    companion object {
        /**
         * From the REST licence preview: each feature reads "name: value", as the REST licences do.
         */
        fun newInstance(api: ContractAPI) = Contract(
            text = api.text,
            features = api.features.mapNotNull { feature ->
                listOfNotNull(feature?.name, feature?.value).joinToString(": ")
                    .takeIf { it.isNotEmpty() }?.let { Feature(Feature.Icon.UNKNOWN, it) }
            },
            withSamples = api.withSamples,
        )
    }
}
