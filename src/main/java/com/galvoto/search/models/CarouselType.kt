/*
 * Enumerates the kinds of search carousels and maps each one to its title string, the search type
 * used to browse its results, the Algolia query type and an optional browse-more label. The value
 * field holds each carousel's string key.
 */
package com.galvoto.search.models

import androidx.annotation.StringRes
import com.galvoto.api.algolia.AlgoliaQueriesType
import com.galvoto.api.search.models.SearchType
import com.galvoto.search.R

enum class CarouselType(val value:String) {

    FREE_BEATS("freeBeat"),
    NOTABLE("notable"),
    TOP_CHART("topChart"),
    RECOMMENDED("recommended"),
    POPULAR_GENRE("popularGenre"),
    ALBUM("album"),
    PLAYLIST("playlist"),
    SOUND_KIT("soundKit"),
    MUSICIAN("musician"),
    RELATED_TRACK("RelatedTrack"),
    HISTORY("history");

    /**
     * The when has no else branch, so adding a constant without giving it a title here fails to
     * compile.
     */
    @StringRes
    fun getTitleRes():Int = when(this){
        FREE_BEATS -> {
            R.string.lb_free_beats
        }
        TOP_CHART -> {
            R.string.lb_top_charts
        }
        RECOMMENDED -> {
            R.string.lb_recommended_for_you
        }
        POPULAR_GENRE -> {
            R.string.lb_popular_genres
        }
        ALBUM -> {
            R.string.lb_albums_for_you
        }
        MUSICIAN -> {
            R.string.lb_musicians
        }
        PLAYLIST -> {
            R.string.lb_playlist
        }
        HISTORY -> {
            R.string.CONTINUE_LISTENING_TO
        }
        RELATED_TRACK -> {
            R.string.lb_related_tracks
        }

        CarouselType.SOUND_KIT -> R.string.lb_sound_kits
        CarouselType.NOTABLE -> R.string.lb_new_and_notable
    }

    /**
     * POPULAR_GENRE and HISTORY fall to the else branch and get null, while the five track-based
     * carousels share SearchType.TRACK.
     */
    fun getSearchType(): SearchType? = when(this){
        FREE_BEATS,
        TOP_CHART,
        RECOMMENDED,
        RELATED_TRACK,
        NOTABLE-> {
            SearchType.TRACK
        }
        ALBUM -> {
            SearchType.ALBUM
        }
        MUSICIAN -> {
            SearchType.MEMBER
        }
        PLAYLIST -> {
            SearchType.PLAYLIST
        }
        SOUND_KIT -> SearchType.SOUND_KIT
        else -> null
    }

    /**
     * Only FREE_BEATS and RECOMMENDED get their own query types; every other carousel uses
     * GENERAL.
     */
    fun getAlgoliaQueryType(): AlgoliaQueriesType = when (this){
        FREE_BEATS -> AlgoliaQueriesType.FREE_BEAT
        RECOMMENDED -> AlgoliaQueriesType.RECOMMENDED
        else -> AlgoliaQueriesType.GENERAL
    }

    /**
     * Only NOTABLE has a browse-more label; null means the carousel has no such label.
     */
    fun getSearchMoreCarouselLabelRes(): Int?{
        return when (this){
            NOTABLE -> R.string.txt_carousel_notable_browse_more
            else -> null
        }
    }

}
