package com.galvoto.licenses.models

import android.os.Parcelable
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
) : Parcelable
