/*
 * Turns marketplace contract fragments into SimpleLicense models, and holds FeatureFactory, which
 * ContractFactory also uses for feature lists. initWithSafe returns null, rather than failing,
 * when a required field is absent, so callers can mapNotNull over a list of fragments.
 */
package com.galvoto.mobile.creation.license

import com.galvoto.api.app.enums.LicenseType
import com.galvoto.fragment.ContractFeatureFragment
import com.galvoto.fragment.ContractSimpleFragment
import com.galvoto.licenses.models.Feature
import com.galvoto.licenses.models.SimpleLicense
import com.galvoto.models.licenses.LicenseFormat
import com.galvoto.type.ContractDeliverable
import com.galvoto.type.ContractCategory

class SimpleLicenseFactory {
    companion object {
        /**
         * Null when the fragment, its id or its title is missing. Deliverables with no file
         * format (binary, zip) are left out of fileTypes.
         */
        fun initWithSafe(fragment: ContractSimpleFragment?): SimpleLicense? {
            if (fragment == null) return null
            // A return null inside the argument list leaves the function early, so no
            // SimpleLicense is built when id or title is null. A missing v2Id becomes 0. Only the
            // EXCLUSIVE category maps to LicenseType.EXCLUSIVE; any other category, or none, gives
            // NORMAL.
            return SimpleLicense(
                id = fragment.id ?: return null,
                idV2 = fragment.v2Id?.toInt() ?: 0,
                name = fragment.title ?: return null,
                type = if (fragment.category == ContractCategory.EXCLUSIVE) LicenseType.EXCLUSIVE else LicenseType.NORMAL,
                price = fragment.price,
                minOffer = fragment.minOfferPrice,
                makeAnOffer = fragment.offerOnly == true,
                features = fragment.features.orEmpty().mapNotNull { FeatureFactory.initWith(it?.contractFeatureFragment) },
                fileTypes = fragment.deliverables.orEmpty().mapNotNull {
                    when (it) {
                        ContractDeliverable.MP3 -> LicenseFormat.MP3
                        ContractDeliverable.MP3_TAGGED -> LicenseFormat.MP3_TAGGED
                        ContractDeliverable.WAV -> LicenseFormat.WAV
                        // The API's STEMS deliverable becomes TRACK_STEMS on the app side.
                        ContractDeliverable.STEMS -> LicenseFormat.TRACK_STEMS
                        else -> null
                    }
                },
                isInCart = fragment.inCart == true,
            )
        }
    }
}

class FeatureFactory {
    companion object {
        /**
         * A feature needs text: a null fragment or null text gives null, which the callers'
         * mapNotNull drops. The icon is handed to Feature.Icon.initWith as is.
         */
        fun initWith(fragment: ContractFeatureFragment?): Feature? =
            fragment?.text?.let { Feature(Feature.Icon.initWith(fragment.icon), it) }
    }
}
