/*
 * Maps the app's AbFeature to the GraphQL AbFeature type; only MIGRATION_STUDIO_2 has a
 * counterpart.
 */
package com.galvoto.mobile.creation.profile.extension

import com.galvoto.global.exceptions.ParsingException
import com.galvoto.models.auth.AbFeature

fun AbFeature.getAbFeatureGraphql(): com.galvoto.type.AbFeature {
    return when (this) {
        AbFeature.MIGRATION_STUDIO_2 -> com.galvoto.type.AbFeature.MIGRATION_STUDIO_2
        // Every other value throws a ParsingException carrying its toString(). With no else
        // branch, a new AbFeature value will not compile until it is placed here.
        AbFeature.MIGRATION_STUDIO,
        AbFeature.GALVOTO_PAY_CART,
        AbFeature.GALVOTO_PAY,
        AbFeature.CART_V3,
        AbFeature.PRO_KITS,
        AbFeature.TAX_CART,
        AbFeature.DISTRIBUTION_SHUTDOWN,
        AbFeature.TAX,
        AbFeature.VERIFF,
        AbFeature.NEW_AND_NOTABLE,
        AbFeature.VOLOCO_P1,
        AbFeature.VOLOCO_P1_5,
        AbFeature.VOLOCO_P2
        -> throw ParsingException.decodingException(toString(), "AbFeature invalid")
    }
}
