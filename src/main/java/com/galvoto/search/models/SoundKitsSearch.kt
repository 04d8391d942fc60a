/*
 * Parses one sound-kit search hit from a JSONObject into a SearchItem of type SOUND_KIT. initWith
 * reads each field with optString or optBoolean, requires a non-null object and a parsable
 * profile, and throws ParsingException otherwise. initWithSafe runs initWith through
 * AnalyticsManager.runSafelyAndLog for callers that want a nullable result instead.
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

class SoundKitsSearch(
    var avatar: Avatar?,
    val soundKitTitle: String,
    val created: String,
    val timeStamp: Long,
    val description: String,
    val id: String,
    val member: String,
    var memberId: String,
    var objectId: String,
    val profile: Profile,
    var releaseDate: String,
    var shouldIndex: Boolean,
    var categoryType: String,
    val searchType: String,
    val user: String,
    var v2Id: String) : SearchItem {

    override val type: SearchType = SearchType.SOUND_KIT
    // Computed once from the objectId given at construction
    override val identifier: Int = this.objectId.hashCode()

    /**
     * Keeps the SearchItem default for objectIdV2 rather than returning v2Id.
     */
    override val objectIdV2 get() = super.objectIdV2

    companion object{
        fun initWithSafe(soundKitsJSONObject: JSONObject?): SoundKitsSearch? {
            return AnalyticsManager.runSafelyAndLog { initWith(soundKitsJSONObject)}
        }

        @Throws(ParsingException::class)
        fun initWith(soundKits: JSONObject?): SoundKitsSearch {
            // A null argument throws here, and soundKits.toString() on null gives the text "null"
            // for the error message.
            val trackJSON = soundKits?.let { it } ?: throw ParsingException.decodingException(soundKits.toString(),"trackJSON is Null")
            val avatar = Avatar.initWith(trackJSON.optJSONObject ( "avatar"))
            val created = trackJSON.optString("created")
            val timeStamp= created.toTimeStamp()
            val id = trackJSON.optString("id")
            val description = trackJSON.optString("description")
            val member = trackJSON.optString("member")
            val memberId = trackJSON.optString("memberId")
            // The key is "objectID" with a capital ID, and identifier is hashed from this value.
            val objectId = trackJSON.optString("objectID")
            // Unlike the other fields, a missing or unparsable profile stops parsing with a
            // ParsingException.
            val profile = Profile.initWithSafe(trackJSON.optJSONObject ( "profile")) ?: throw ParsingException.decodingException(trackJSON.toString(),"ProfileJSON is Null")
            val releaseDate = trackJSON.optString("releaseDate")
            val shouldIndex = trackJSON.optBoolean("shouldIndex")
            val title = trackJSON.optString("title")
            val user = trackJSON.optString("user")
            val type = trackJSON.optString("type")
            val v2Id = trackJSON.optString("v2Id")
            val category = trackJSON.optString("category")
            // Arguments are positional, so JSON "type" becomes searchType and "category" becomes
            // categoryType; this order must match the constructor.
            return SoundKitsSearch(avatar,title,created,timeStamp,description,id,member,memberId,objectId,profile,releaseDate,shouldIndex,category,type,user,v2Id)
        }
    }
}
