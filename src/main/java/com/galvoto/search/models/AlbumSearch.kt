/*
 * Models an album as a search item and builds it from one of two sources: a raw JSONObject or an
 * AlbumAPI object. Each initWith reads the fields it needs and throws ParsingException when the
 * input or its profile is missing. It then passes the values positionally to the constructor. Each
 * initWithSafe runs the matching initWith through AnalyticsManager.runSafelyAndLog and returns its
 * nullable result. The JSON path sets isSponsored to false and keeps its track list, while the
 * AlbumAPI path sets isSponsored to true, leaves tracks empty and derives ids from api.id.
 */
package com.galvoto.search.models

import android.content.Context
import com.galvoto.analytics.AnalyticsManager
import com.galvoto.api.albums.models.AlbumAPI
import com.galvoto.api.search.models.SearchType
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.models.images.Avatar
import com.galvoto.models.interfaces.AlbumPresentationEssential
import com.galvoto.models.musician.Profile
import com.galvoto.models.tracks.SearchItem
import com.galvoto.views.R
import org.json.JSONArray
import org.json.JSONObject

class AlbumSearch(
    override var avatar: Avatar?,
    val albumTitle: String,
    override val id: String,
    override val price: Double,
    val freeDownload: Boolean,
    override var objectId: String,
    override val profile: Profile,
    val tracks: List<String>,
    var v2Id: String,
    override val numberOfTracks: Int?,
    override var isSponsored: Boolean
) : SearchItem, AlbumPresentationEssential {

    override fun getTitle(context: Context?): String {
        return albumTitle
    }

    override val placeholderRes: Int = R.drawable.ic_placeholder_album_88

    override val type: SearchType = SearchType.ALBUM

    /**
     * identifier is computed once when the object is built, so later assignments to the mutable
     * objectId do not change it.
     */
    override val identifier: Int = objectId.hashCode()

    companion object {
        @Throws(ParsingException::class)
        fun initWith(albumJSON: JSONObject?): AlbumSearch {
            if (albumJSON == null) {
                throw ParsingException.decodingException(albumJSON.toString(), "albumJSON is Null")
            }

            // The avatar may be null here, but a missing profile below aborts the whole parse.
            val avatar: Avatar? = Avatar.initWithSafe(albumJSON.optJSONObject("artwork"))

            val id: String = albumJSON.optString("id")

            val freeDownload: Boolean = albumJSON.optBoolean("freeDownload")

            val objectID: String = albumJSON.optString("objectID")

            val profile: Profile = Profile.initWithSafe(albumJSON.optJSONObject("profile"))
                ?: throw ParsingException.decodingException(
                    albumJSON.toString(),
                    "ProfileJSON is Null"
                )

            val title: String = albumJSON.optString("title")

            // A missing tracks array is read as empty, so tracks is never null.
            val tracks: MutableList<String> = arrayListOf()
            (albumJSON.optJSONArray("tracks") ?: JSONArray()).let {
                (0 until it.length()).forEach { i ->
                    tracks.add(it.optString(i))
                }
            }

            val v2Id = albumJSON.optString("v2Id")

            // In org.json a missing price gives NaN, not 0.0.
            val price: Double = albumJSON.optDouble("price")

            // numberOfTracks is null when inventoryMetadata is absent, but 0 when that object
            // exists without itemCount.
            val numberOfTracks: Int? =
                albumJSON.optJSONObject("inventoryMetadata")?.optInt("itemCount")

            return AlbumSearch(
                avatar,
                title,
                id,
                price,
                freeDownload,
                objectID,
                profile,
                tracks,
                v2Id,
                numberOfTracks,
                false
            )
        }

        @Throws(ParsingException::class)
        fun initWith(api: AlbumAPI?): AlbumSearch {
            if (api == null) {
                throw ParsingException.decodingException(api.toString(), "AlbumAPI is Null")
            }

            val details = api.details
                ?: throw ParsingException.decodingException(
                    api.toString(),
                    "AlbumAPI.details is Null"
                )

            val avatar: Avatar? = Avatar.initWith(details.artwork)

            // A missing availability or isFree value counts as not free.
            val freeDownload: Boolean = details.availability?.isFree ?: false

            val profile: Profile = Profile.initWith(details.musician)
                ?: throw ParsingException.decodingException(
                    api.toString(),
                    "AlbumAPI.profile is Null"
                )

            val title: String = details.title

            // Unlike the JSON path, a missing license price falls back to 0.0.
            val price: Double = api.licenses?.minPrice ?: 0.0

            val numberOfTracks: Int = details.tracksCount

            // With api.id 42, id becomes "AM42" while objectId and v2Id are both "42".
            return AlbumSearch(
                avatar,
                title,
                "AM${api.id}",
                price,
                freeDownload,
                api.id.toString(),
                profile,
                emptyList(),
                api.id.toString(),
                numberOfTracks,
                true
            )
        }

        fun initWithSafe(albumJSON: JSONObject?): AlbumSearch? {
            return AnalyticsManager.runSafelyAndLog {
                initWith(albumJSON)
            }
        }

        fun initWithSafe(api: AlbumAPI?): AlbumSearch? {
            return AnalyticsManager.runSafelyAndLog {
                initWith(api)
            }
        }
    }
}
