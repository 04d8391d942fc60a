/*
 * Holds ten integer counters of an item or profile and moves them three ways: into a Parcel as one
 * int array, to and from JSON through the Moshi Adapter keyed by lowercase Type names, and into
 * display text through getStatsValue. The Parcel write and read depend on the same field order,
 * and the JSON write and read on the same key names, so a new counter has to be added in every one
 * of these places together.
 */
package com.galvoto.models

import com.galvoto.api.auth.responses.MusicianProfileResponse
import com.galvoto.global.extensions.toNumberFormat
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

/**
 * The counters shown beside an item or a profile.
 */
class Stats(
    var likes: Int = 0,
    var reposts: Int = 0,
    var comments: Int = 0,
    var plays: Int = 0,
    var followers: Int = 0,
    var following: Int = 0,
    var tracks: Int = 0,
    var views: Int = 0,
    var follows: Int = 0,
    var fans: Int = 0
) : Parcelable {

    enum class Type { LIKES, REPOSTS, COMMENTS, FOLLOWS, FANS, VIEWS, TRACKS, PLAYS, FOLLOWERS, FOLLOWING }

    /**
     * Order matters: createFromParcel hands these ten entries back to the constructor by position,
     * so this list follows the constructor's parameter order, not Type's.
     */
    private fun values() = intArrayOf(likes, reposts, comments, plays, followers, following, tracks, views, follows, fans)

    /**
     * Maps each Type to its counter by name, so Type's own order can differ from the constructor's
     * without breaking anything.
     */
    private fun count(type: Type): Int = when (type) {
        Type.LIKES -> likes
        Type.REPOSTS -> reposts
        Type.COMMENTS -> comments
        Type.FOLLOWS -> follows
        Type.FANS -> fans
        Type.VIEWS -> views
        Type.TRACKS -> tracks
        Type.PLAYS -> plays
        Type.FOLLOWERS -> followers
        Type.FOLLOWING -> following
    }

    /** The counter of [type] as the stat rows show it; null without a type. */
    fun getStatsValue(type: Type?): String? = type?.let { count(it).toNumberFormat() }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes all counters as one array of length 10; a new counter means growing this array
        // and the IntArray(10) in createFromParcel together.
        out.writeIntArray(values())
    }

    /**
     * The stats of a REST model: counters named as the fields here, numbers or numeric strings;
     * a missing counter is 0.
     */
    class Adapter {
        /**
         * Keys are Type names in lowercase, e.g. FOLLOWING gives "following", the same names
         * fromJson reads.
         */
        @ToJson
        fun toJson(stats: Stats): Map<String, Int> = Type.values().associate { it.name.lowercase() to stats.count(it) }

        @FromJson
        fun fromJson(json: JsonReader): Stats {
            // A JSON null or any value that is not an object reads as all zeros.
            val map = json.readJsonValue() as? Map<*, *> ?: return Stats()
            // Example: 12 gives 12, 3.9 gives 3, "2.7" gives 2, and "abc" or a missing key gives
            // 0.
            fun count(name: String): Int = when (val value = map[name]) {
                is Number -> value.toInt()
                is String -> value.toDoubleOrNull()?.toInt() ?: 0
                else -> 0
            }
            return Stats(
                count("likes"), count("reposts"), count("comments"), count("plays"), count("followers"),
                count("following"), count("tracks"), count("views"), count("follows"), count("fans")
            )
        }
    }

    companion object {
        /**
         * Returns the same instance when it is not null, not a copy; null gives a new all-zero
         * Stats.
         */
        infix fun initWith(stats: Stats?): Stats = stats ?: Stats()

        /** The counters of a musician's profile answer (zeros when it has none). */
        fun initWith(response: MusicianProfileResponse): Stats = response.stats ?: Stats()

        @JvmField
        val CREATOR = object : Parcelable.Creator<Stats> {
            override fun createFromParcel(parcel: Parcel): Stats {
                // readIntArray needs an array of exactly the length that was written, here 10.
                val values = IntArray(10).also { parcel.readIntArray(it) }
                return Stats(values[0], values[1], values[2], values[3], values[4], values[5], values[6], values[7], values[8], values[9])
            }

            override fun newArray(size: Int): Array<Stats?> = arrayOfNulls(size)
        }
    }
}
