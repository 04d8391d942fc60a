/*
 * Lists the sales product categories used to filter sales. Each constant holds a lowercase string
 * that `initWith` matches, a plural title from `getTitle`, a singular title and a path segment
 * from `getEndpointAction`. `getSalesTitle` builds on the plural title. Both lookups in the
 * companion fall back to `ALL`, so unknown or null input never throws.
 */
package com.galvoto.models.sales

import android.content.Context

import com.galvoto.global.extensions.idToString
import com.galvoto.models.R
import com.galvoto.models.interfaces.FilterList

/**
 * `value` is the lowercase string form that `initWith` compares against. It is separate from the
 * enum `name` and from the endpoint segment.
 */
enum class SalesProductType(val value:String):FilterList{
    ALL("all"){
        override fun getTitle(context: Context?) = R.string.lb_all.idToString(context)
    },
    TRACKS("track"){
        override fun getTitle(context: Context?) = R.string.lb_tracks.idToString(context)
    },
    ALBUMS("album"){
        override fun getTitle(context: Context?) = R.string.lb_albums.idToString(context)
    },
    /**
     * The value "negotiation-deal" differs from this constant's endpoint segment "negotiations",
     * so the two strings can't be swapped for each other.
     */
    NEGOTIATIONS("negotiation-deal"){
        override fun getTitle(context: Context?) = R.string.lb_negotiations.idToString(context)
    },
    SOUND_KITS("sound-kit"){
        override fun getTitle(context: Context?) = R.string.lb_sound_kits.idToString(context)
    },
    SERVICES("service-invoice"){
        override fun getTitle(context: Context?) = R.string.lb_services.idToString(context)
    },
    /**
     * CSV is the only constant whose titles are a fixed literal rather than a localized resource.
     */
    CSV("csv"){
        override fun getTitle(context: Context?) = "CSV"
    },
    MERCHANDISE("merchandise"){
        override fun getTitle(context: Context?) = R.string.lb_merchandise.idToString(context)
    };

    companion object {
        /**
         * Matches `value` strings exactly and is case-sensitive. "sound-kit" gives SOUND_KITS,
         * while "sound-kits" or null gives ALL. "all" needs no branch because it falls through to
         * the default.
         */
        fun initWith(name: String?): SalesProductType {
            return when (name) {
                TRACKS.value -> TRACKS
                ALBUMS.value -> ALBUMS
                NEGOTIATIONS.value -> NEGOTIATIONS
                SOUND_KITS.value -> SOUND_KITS
                SERVICES.value -> SERVICES
                CSV.value -> CSV
                MERCHANDISE.value -> MERCHANDISE
                else -> ALL
            }
        }

        /**
         * Matches the enum constant names, so "SOUND_KITS" gives SOUND_KITS. Lowercase "sound-kit"
         * or null give ALL, where `valueOf` would throw on an unknown name.
         */
        fun initWithUsingName(name:String?):SalesProductType{
            return when(name){
                SERVICES.name -> SERVICES
                TRACKS.name -> TRACKS
                NEGOTIATIONS.name -> NEGOTIATIONS
                MERCHANDISE.name -> MERCHANDISE
                CSV.name -> CSV
                SOUND_KITS.name -> SOUND_KITS
                ALBUMS.name -> ALBUMS
                else -> ALL
            }
        }
    }

    /**
     * Declared abstract here, so every constant must supply its own plural title in its body.
     */
    abstract override fun getTitle(context: Context?): String

    /**
     * The `when` is exhaustive with no else branch, so a new constant will not compile until it
     * gets a branch. MERCHANDISE uses the same string as its plural title.
     */
    fun getSingleTitle(
        context: Context
    ) = when (this) {
        ALL -> R.string.lb_all.idToString(context)
        TRACKS -> R.string.lb_track.idToString(context)
        ALBUMS -> R.string.lb_album.idToString(context)
        NEGOTIATIONS -> R.string.lb_negotiation.idToString(context)
        SOUND_KITS -> R.string.lb_sound_kit.idToString(context)
        SERVICES -> R.string.lb_service.idToString(context)
        MERCHANDISE -> R.string.lb_merchandise.idToString(context)
        CSV -> "CSV"
    }

    /**
     * Joins the plural title and the localized "sales" label with a single space between them.
     */
    fun getSalesTitle(context: Context) = "${getTitle(context)} ${R.string.lb_sales.idToString(context)}"

    /**
     * Several segments differ from `value`: TRACKS gives "tracks" but its value is "track", and
     * SOUND_KITS gives "sound-kits" but its value is "sound-kit".
     */
    fun getEndpointAction() = when (this) {
        ALL -> "all"
        TRACKS -> "tracks"
        ALBUMS -> "albums"
        NEGOTIATIONS -> "negotiations"
        SOUND_KITS -> "sound-kits"
        SERVICES -> "services"
        MERCHANDISE -> "merchandise"
        CSV -> "csv"
    }
}
