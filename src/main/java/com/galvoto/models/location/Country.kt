package com.galvoto.models.location

import android.content.Context
import android.os.Parcelable
import com.galvoto.global.interfaces.LabelPresentation
import kotlinx.parcelize.Parcelize

/**
 * A country the app offers in its forms: ISO code, name, currency, phone code and flag images.
 */
@Parcelize
class Country(
    val id: String,
    val currency: String,
    val flagSmallUrl: String?,
    val flagMediumUrl: String?,
    val flagLargeUrl: String?,
    val iso: String,
    val name: String,
    val phoneCode: Int
) : Parcelable, LabelPresentation {
    override fun getLabel(context: Context?): String = name
}
