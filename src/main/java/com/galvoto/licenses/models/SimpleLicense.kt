package com.galvoto.licenses.models

import android.os.Parcelable
import com.galvoto.api.app.enums.LicenseType
import com.galvoto.api.models.LicensesAPI
import com.galvoto.models.licenses.LicenseFormat
import kotlinx.parcelize.Parcelize

/**
 * A licence an item is sold under, as the licence pickers and the cart show it. id is the
 * contract id the cart adds the item with, idV2 its number; price is null for offer-only licences.
 * minOffer is the lowest offer the seller takes; publishingPercentage the share an offer on an
 * exclusive licence proposes; contract, when sent along, the terms the preview shows.
 */
@Parcelize
data class SimpleLicense(
    val id: String,
    val idV2: Int,
    val name: String,
    val type: LicenseType,
    val price: Double?,
    val minOffer: Double?,
    val makeAnOffer: Boolean,
    val features: List<Feature>,
    val fileTypes: List<LicenseFormat>,
    val isInCart: Boolean,
    val publishingPercentage: Int? = null,
    val contract: Contract? = null,
) : Parcelable {

    companion object {
        private const val OFFER_ONLY = "offer_only"

        /**
         * From the REST form of a licence; null when it has no name.
         */
        fun initWithSafe(api: LicensesAPI.License?): SimpleLicense? {
            val name = api?.name ?: return null
            return SimpleLicense(
                id = api.id.toString(),
                idV2 = api.id,
                name = name,
                type = LicenseType.UNKNOWN,
                price = api.price?.toDoubleOrNull(),
                minOffer = null,
                makeAnOffer = api.price == OFFER_ONLY,
                features = api.features.orEmpty().mapNotNull { feature ->
                    listOfNotNull(feature?.name, feature?.value).joinToString(": ")
                        .takeIf { it.isNotEmpty() }?.let { Feature(Feature.Icon.UNKNOWN, it) }
                },
                fileTypes = emptyList(),
                isInCart = false,
            )
        }
    }
}
