package com.galvoto.negotiations.models

import android.os.Parcelable
import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.licenses.models.SimpleLicense
import kotlinx.parcelize.Parcelize

/**
 * One track of a deal: the licence asked for (its number) and the publishing percentage offered.
 * A negative licenseId means no licence is chosen yet.
 */
@Parcelize
class NegotiationDealItemForm(
    val id: Int,
    val dealId: Int,
    var publishingPercent: Int,
    var licenseId: Int,
    val track: TrackNegotiation?
) : ModelForm, Parcelable {

    override fun missingRequiredFields(): Int = if (licenseId < 0) 1 else 0

    companion object {
        fun initWith(trackId: Int, license: SimpleLicense, track: TrackNegotiation) =
            NegotiationDealItemForm(trackId, -1, license.publishingPercentage ?: 0, license.idV2, track)
    }
}
