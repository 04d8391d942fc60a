package com.galvoto.negotiations.store

import com.galvoto.negotiations.models.DateSelectable
import com.galvoto.negotiations.models.PublishingPercentage
import java.util.Calendar

/**
 * The fixed choices of the offer forms: how many days an offer stays open (the first is the
 * default) and the publishing percentages.
 */
object NegotiationFiltersStore {
    private val expirationDays = listOf(3, 7, 14, 30)

    fun fetchOfferExpirationDates(): List<DateSelectable> = expirationDays.map { days ->
        DateSelectable(days, Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, days) }.time)
    }

    fun fetchPublishingPercentage(): List<PublishingPercentage> = PublishingPercentage.values().toList()
}
