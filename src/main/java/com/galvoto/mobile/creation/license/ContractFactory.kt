/*
 * Builds a Contract from a ContractPreviewFragment: a missing preview becomes empty text, null or
 * text-less features are dropped, and withSamples is true only when withSample is true.
 */
package com.galvoto.mobile.creation.license

import com.galvoto.fragment.ContractPreviewFragment
import com.galvoto.licenses.models.Contract

class ContractFactory {
    companion object {
        fun initWith(fragment: ContractPreviewFragment): Contract =
            Contract(
                text = fragment.preview.orEmpty(),
                features = fragment.features.orEmpty().mapNotNull { FeatureFactory.initWith(it?.contractFeatureFragment) },
                withSamples = fragment.withSample == true,
            )
    }
}
