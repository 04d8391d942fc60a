package com.galvoto.negotiations.models

import android.os.Parcelable
import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.forms.models.DataSelectItemForm
import com.galvoto.licenses.models.SimpleLicense
import com.galvoto.models.Selectable
import com.galvoto.models.forms.LabelData
import com.galvoto.negotiations.R
import kotlinx.parcelize.IgnoredOnParcel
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

    /** The licence select box of the deal item's screen (built by loadData). */
    @IgnoredOnParcel
    var licenseDataSelectItemForm: DataSelectItemForm<SimpleLicense> = DataSelectItemForm()

    /** The publishing percentage select box of the deal item's screen (built by loadData). */
    @IgnoredOnParcel
    var publishingDataSelectItemForm: DataSelectItemForm<PublishingPercentage> = DataSelectItemForm()

    override fun missingRequiredFields(): Int = if (licenseId < 0) 1 else 0

    /** Fills the two select boxes: the track's licences and the percentages, the current choices selected. */
    fun loadData() {
        val licenses = track?.licenses.orEmpty()
        licenseDataSelectItemForm = DataSelectItemForm(
            R.string.lb_license,
            LabelData(R.string.lb_license),
            selectable = licenses.map { Selectable(it, it.name) },
            placeholderData = LabelData(R.string.ph_tap_to_choose),
            selectedPositions = listOfNotNull(licenses.indexOfFirst { it.idV2 == licenseId }.takeIf { it >= 0 })
        )
        val percentages = PublishingPercentage.values().toList()
        publishingDataSelectItemForm = DataSelectItemForm(
            R.string.lb_publishing_perc,
            LabelData(R.string.lb_publishing_perc),
            selectable = percentages.map { Selectable(it, it.value) },
            selectedPositions = listOf(percentages.indexOf(PublishingPercentage.getPercentage(publishingPercent)))
        )
    }

    companion object {
        fun initWith(trackId: Int, license: SimpleLicense, track: TrackNegotiation) =
            NegotiationDealItemForm(trackId, -1, license.publishingPercentage ?: 0, license.idV2, track)
    }
}
