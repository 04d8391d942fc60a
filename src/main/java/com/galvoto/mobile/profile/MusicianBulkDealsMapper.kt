/*
 * Extracts bulk deals from a musician profile response, converting each raw entry with initWith
 * and dropping any entry it returns null for; a null list gives an empty list.
 */
package com.galvoto.mobile.profile

import com.galvoto.api.auth.responses.MusicianProfileResponse
import com.galvoto.models.Musician
import io.reactivex.rxjava3.functions.Function

internal object MusicianBulkDealsMapper : Function<MusicianProfileResponse, List<Musician.BulkDeal>> {
    override fun apply(response: MusicianProfileResponse): List<Musician.BulkDeal> =
        response.bulkDeals?.mapNotNull { Musician.BulkDeal.initWith(it) } ?: listOf()
}
