package com.galvoto.negotiations.models

import android.os.Parcelable
import com.galvoto.forms.interfaces.ModelForm
import com.galvoto.forms.models.DataSelectItemForm
import com.galvoto.licenses.models.SimpleLicense
import com.galvoto.models.Selectable
import com.galvoto.models.forms.LabelData
import com.galvoto.negotiations.R
import com.galvoto.negotiations.store.NegotiationFiltersStore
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

    @IgnoredOnParcel
    lateinit var licenseDataSelectItemForm: DataSelectItemForm<SimpleLicense>

    @IgnoredOnParcel
    lateinit var publishingDataSelectItemForm: DataSelectItemForm<PublishingPercentage>

    override fun missingRequiredFields(): Int = if (licenseId < 0) 1 else 0

    /** Builds the licence and publishing selectors of the track's screen, the current choices checked. */
    fun loadData() {
        val licenses = track?.licenses.orEmpty()
        licenseDataSelectItemForm = DataSelectItemForm(
            id = R.string.lb_license,
            title = LabelData(R.string.lb_license),
            options = licenses.map { Selectable(it, it.name) },
            selectedValues = mutableListOf(licenses.indexOfFirst { it.idV2 == licenseId })
        )
        val percentages = NegotiationFiltersStore.fetchPublishingPercentage()
        publishingDataSelectItemForm = DataSelectItemForm(
            id = R.string.lb_publishing_perc,
            title = LabelData(R.string.lb_publishing_perc),
            options = percentages.map { Selectable(it, it.value) },
            selectedValues = mutableListOf(percentages.indexOf(PublishingPercentage.getPercentage(publishingPercent)))
        )
    }

    companion object {
        fun initWith(trackId: Int, license: SimpleLicense, track: TrackNegotiation) =
            NegotiationDealItemForm(trackId, -1, license.publishingPercentage ?: 0, license.idV2, track)
    }
}
