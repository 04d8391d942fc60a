/*
 * Parses a list of search hit JSON objects into typed search items, choosing one parser for the
 * whole list from the prefix of the first hit's objectID. initWithSafe wraps initWith in
 * AnalyticsManager.runSafelyAndLog and returns its nullable result, while initWith throws
 * ParsingException on bad input. adsDefaultType then derives an ad category from whichever item
 * ends up first.
 */
package com.galvoto.search.models

import com.galvoto.ads.models.AdsItemEnableType
import com.galvoto.analytics.AnalyticsManager
import com.galvoto.api.search.models.SearchType
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.global.exceptions.ParsingException.Companion.decodingException
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.models.musician.Member
import com.galvoto.models.tracks.SearchItem
import org.json.JSONObject

class NewDefaultSearch(
    var searchItems: List<Identifiable> = listOf(),
    var numberOfElements: Int? = null
) {
    var position: Int = 0

    /**
     * Only the first item is inspected; an empty list, or a first item of any other kind, gives
     * null.
     */
    val adsDefaultType: AdsItemEnableType? get() {
        return searchItems.firstOrNull()?.let {
            when (it) {
                is TrackSearch -> {
                    AdsItemEnableType.TRACKS
                }
                is AlbumSearch -> {
                    AdsItemEnableType.ALBUM
                }
                is Member -> {
                    AdsItemEnableType.MUSICIAN
                }
                else -> {
                    null
                }
            }
        }
    }

    companion object {
        fun initWithSafe(hits: List<JSONObject>, numberOfElements: Int? = null): NewDefaultSearch? {
            return AnalyticsManager.runSafelyAndLog {
                NewDefaultSearch.initWith(hits, numberOfElements)
            }
        }

        @Throws(ParsingException::class)
        fun initWith(jSONList: List<JSONObject>?, numberOfElements: Int? = null): NewDefaultSearch {
            jSONList ?: throw decodingException(jSONList.toString(), "jSONObject is Null")
            // An empty list throws here; a missing objectID key makes optString return an empty
            // string rather than null.
            val id = jSONList.firstOrNull()?.optString("objectID")
                    ?: throw decodingException(jSONList.toString(), "jSONObject.objectID is null")

            // The first two characters of the object id encode the search type
            val type = if (id.length > 2) {
                val type = id.substring(0, 2)
                // For the id "ab123", the prefix "ab" is looked up. An id of two characters or
                // fewer skips the lookup and leaves type as an empty string, which matches no
                // branch below.
                SearchType.initWith(type)
                        ?: throw decodingException(jSONList.toString(), "jSONObject.type not valid type")
            } else {
                ""
            }

            // Every hit is parsed with the type taken from the first hit. Hits whose initWithSafe
            // returns null are dropped, while an unmatched type throws on the first hit.
            val searchItems: List<SearchItem> = jSONList.mapNotNull { searchItemJSON ->
                when (type) {
                    SearchType.TRACK -> TrackSearch.initWithSafe(searchItemJSON)
                    SearchType.ALBUM -> AlbumSearch.initWithSafe(searchItemJSON)
                    SearchType.MEMBER -> Member.initWithSafe(searchItemJSON)
                    SearchType.SERVICE -> ServicesSearch.initWithSafe(searchItemJSON)
                    SearchType.SOUND_KIT -> SoundKitSearch.initWithSafe(searchItemJSON)
                    SearchType.PLAYLIST -> PlaylistSearch.initWithSafe(searchItemJSON)
                    else -> throw decodingException(searchItemJSON.toString(), "jSONObject.type not valid type")
                }
            }.toMutableList()

            return NewDefaultSearch(searchItems, numberOfElements)
        }
    }
}
