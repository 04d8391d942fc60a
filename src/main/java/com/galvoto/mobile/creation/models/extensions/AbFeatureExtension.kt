package com.galvoto.mobile.creation.models.extensions

import com.galvoto.models.auth.AbFeature

/**
 * Reads the app's AbFeature from the GraphQL one by its wire value; flags the app does not know
 * give null.
 */
class AbFeatureExtension {
    companion object {
        fun newInstance(abFeature: com.galvoto.type.AbFeature?): AbFeature? =
            abFeature?.let { AbFeature.initWith(it.rawValue) }
    }
}
