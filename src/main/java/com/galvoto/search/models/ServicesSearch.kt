/*
 * Holds one service result from a search response and builds it from a JSON object. The
 * companion's initWith reads each field with org.json opt getters, so absent keys become defaults
 * instead of errors. Only a null object or a profile that fails to parse makes it throw
 * ParsingException. initWithSafe wraps the same call in AnalyticsManager.runSafelyAndLog and
 * returns a nullable result. The type and identifier members fulfil SearchItem, and identifier is
 * fixed from objectId when the object is built.
 */
package com.galvoto.search.models

import com.galvoto.analytics.AnalyticsManager
import com.galvoto.api.search.models.SearchType
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.global.extensions.toTimeStamp
import com.galvoto.models.images.Avatar
import com.galvoto.models.musician.Profile
import com.galvoto.models.tracks.SearchItem

import org.json.JSONObject

class ServicesSearch(
    var avatar: Avatar?,
    val serviceTitle: String,
    val created: String,
    val timeStamp: Long,
    val description: String,
    val displayName: String,
    val id: String,
    val member: String,
    var memberId: String,
    var objectId: String,
    var price: Double,
    var pricingType: String,
    val profile: Profile,
    var releaseDate: String,
    var shouldIndex: Boolean,
    var categoryType: String,
    val searchType: String,
    val user: String,
    var v2Id: String,
) : SearchItem {
    companion object {
        @Throws(ParsingException::class)
        fun initWith(serviceJSON: JSONObject?): ServicesSearch {
            if (serviceJSON == null) {
                // Kotlin's toString on a null receiver yields the text "null", so the exception
                // carries that literal and not any payload.
                throw ParsingException.decodingException(serviceJSON.toString(), "trackJSON is Null")
            }

            val avatar = Avatar.initWith(serviceJSON.optJSONObject("artwork"))

            // An absent key gives "" from optString, and timeStamp is derived from whatever this
            // string holds, including that empty value.
            val created = serviceJSON.optString("created")
            val timeStamp = created.toTimeStamp()
            val id = serviceJSON.optString("id")
            val description = serviceJSON.optString("description")
            val displayName = serviceJSON.optString("displayName")
            val member = serviceJSON.optString("member")
            val memberId = serviceJSON.optString("memberId")

            // The key is spelled objectID with capitals, unlike id and memberId; this value later
            // feeds identifier.
            val objectId = serviceJSON.optString("objectID")

            // Profile is the one nested object that must parse: a null from initWithSafe aborts
            // the whole item with the full JSON in the exception.
            val profile = Profile.initWithSafe(serviceJSON.optJSONObject("profile"))
                ?: throw ParsingException.decodingException(serviceJSON.toString(), "ProfileJSON is Null")

            val releaseDate = serviceJSON.optString("releaseDate")
            val shouldIndex = serviceJSON.optBoolean("shouldIndex")
            val serviceTitle = serviceJSON.optString("title")
            val user = serviceJSON.optString("user")
            val searchType = serviceJSON.optString("type")
            val v2Id = serviceJSON.optString("v2Id")

            val categoryType =
                serviceJSON.optString("category")
            // optDouble yields NaN when price is absent or not numeric, so code that compares or
            // formats price must allow for NaN.
            val price = serviceJSON.optDouble("price")
            val pricingType = serviceJSON.optString("pricingType")


            return ServicesSearch(
                avatar,
                serviceTitle,
                created,
                timeStamp,
                description,
                displayName,
                id,
                member,
                memberId,
                objectId,
                price,
                pricingType,
                profile,
                releaseDate,
                shouldIndex,
                categoryType,
                searchType,
                user,
                v2Id

            )
        }

        fun initWithSafe(serviceJSON: JSONObject?): ServicesSearch? {
            return AnalyticsManager.runSafelyAndLog { initWith(serviceJSON) }
        }
    }

    override val type = SearchType.SERVICE
    /**
     * Computed once at construction from objectId; assigning a new value to the var objectId later
     * leaves identifier unchanged.
     */
    override val identifier = objectId.hashCode()
}
