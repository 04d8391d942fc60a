/*
 * Builds the FilterGroup lists that filter screens offer. Moods and genres are fetched from
 * MainFiltersStore on every call and given a leading "All" entry. The track type, sub-genre, feed
 * type, BPM and sort groups are built once per FiltersStore object. Most labels are string
 * resource ids; only the mood and genre builders resolve text through idToString, which is why
 * they take a Context.
 */
package com.galvoto.mobile.global.stores

import android.content.Context
import com.galvoto.api.app.enums.TrackType
import com.galvoto.api.extensions.labelRes
import com.galvoto.api.extensions.labelShortRes
import com.galvoto.api.feeds.FeedRequestsV2.FeedType
import com.galvoto.filters.models.oldfilters.FilterGroup
import com.galvoto.filters.models.oldfilters.FilterGroup.FilterType
import com.galvoto.filters.models.oldfilters.GenreV2
import com.galvoto.filters.models.oldfilters.MoodV2
import com.galvoto.filters.stores.MainFiltersStore
import com.galvoto.global.extensions.idToString
import com.galvoto.mobile.R
import com.galvoto.mobile.filters.models.Bpm
import com.galvoto.models.tracks.FilterItem

class FiltersStore {

    companion object {
        private const val TAG = "FILTERS_STORE"

        val instance: FiltersStore by lazy { Holder.instance }

        /**
         * Returns a new group on each call. The fetched moods are copied into a mutable list so
         * that the "All moods" item can go at index 0. That item has a null first argument and the
         * path /mood/all-moods.
         */
        fun getMoodsFilter(context: Context?): FilterGroup {
            val moodsFilter = FilterGroup(FilterType.MOOD, ArrayList())

            MainFiltersStore.fetchMoodsV2().toMutableList().apply {
                add(0, MoodV2(
                        null,
                        R.string.lb_all_moods.idToString(context),
                        R.string.lb_all.idToString(context),
                        "/mood/all-moods"))
                moodsFilter.filters.addAll(this)
            }
            return moodsFilter
        }

        /**
         * Only the list is copied, so the subtitle and subGenres changes below are made on the
         * GenreV2 objects that MainFiltersStore returned.
         */
        fun getGenresFilter(context: Context?): FilterGroup {
            val genresFilter = FilterGroup(FilterType.GENRE, ArrayList())

            MainFiltersStore.fetchGenresV2().toMutableList().apply {

                //Give the genre with an empty permalink the "All" short name
                find { it.permalink?.isEmpty() == true }?.apply {
                    subtitle = R.string.lb_all.idToString(context)
                }

                // Each genre with at least one sub-genre gets an "All" sub-genre with id -1 at
                // index 0; null or empty sub-genre lists are left as they are. The id -1 check
                // stops a genre that already has such an entry, for example from an earlier call
                // on the same objects, from getting a second one.
                forEach {
                    (it.subGenres?.toMutableList() ?: ArrayList<GenreV2>()).also { genres ->
                        if (genres.isNotEmpty()) {
                            if (genres.find { it.id == -1 } == null) {
                                // Inside the also block, it still refers to the outer genre, so
                                // the new entry takes that genre's parentId.
                                genres.add(0, GenreV2(
                                        -1,
                                        R.string.lb_all.idToString(context),
                                        R.string.lb_all.idToString(context),
                                        null,
                                        it.parentId,
                                        ArrayList()
                                ))
                                it.subGenres = genres
                            }
                        }
                    }
                }
                genresFilter.filters.addAll(this)
            }
            return genresFilter
        }
    }

    /**
     * One FilterItem per TrackType.allValues entry, in that order, using its label, short label
     * and tag.
     */
    val trackTypeFilter =
        FilterGroup(FilterType.TRACK_TYPE, TrackType.allValues.map { FilterItem(it.labelRes, tag = it.tag,shortNameResId = it.labelShortRes) }.toMutableList())

    /**
     * Starts empty; nothing here fills it.
     */
    val subGenresFilter =
        FilterGroup(FilterType.SUB_GENRE, ArrayList())

    /**
     * Seven feed types; the first, tagged with FeedType.ALL, uses lb_all as its short label.
     */
    val feedTypesFilter =
        FilterGroup(FilterType.FEED_TYPE, mutableListOf(
                FilterItem(R.string.lb_all_feeds, tag = FeedType.ALL.value,shortNameResId = R.string.lb_all),
                FilterItem(R.string.lb_tracks, tag = FeedType.TRACKS.value,shortNameResId = R.string.lb_tracks),
                FilterItem(R.string.lb_albums, tag = FeedType.ALBUMS.value,shortNameResId = R.string.lb_albums),
                FilterItem(R.string.lb_photos, tag = FeedType.PHOTOS.value,shortNameResId = R.string.lb_photos),
                FilterItem(R.string.lb_playlists, tag = FeedType.PLAYLISTS.value,shortNameResId = R.string.lb_playlists),
                FilterItem(R.string.lb_videos, tag = FeedType.VIDEOS.value,shortNameResId = R.string.lb_videos),
                FilterItem(R.string.lb_sound_kits, tag = FeedType.SOUNDKITS.value,shortNameResId = R.string.lb_sound_kits)
        ))

    /**
     * The first entry passes only resource ids. The others pass range strings, for example
     * "81-100" as the second, third and fifth arguments. The last entry breaks that pattern with
     * "201plus" as its third argument.
     */
    val bpmFilter =
        FilterGroup(FilterType.BPM, mutableListOf(
            Bpm(R.string.lb_all_bpm,shortNameResId = R.string.lb_all),
            Bpm(null, "1-60", "1-60", null, "1-60"),
            Bpm(null, "61-80", "61-80", null, "61-80"),
            Bpm(null, "81-100", "81-100", null, "81-100"),
            Bpm(null, "101-120", "101-120", null, "101-120"),
            Bpm(null, "121-140", "121-140", null, "121-140"),
            Bpm(null, "141-160", "141-160", null, "141-160"),
            Bpm(null, "161-180", "161-180", null, "161-180"),
            Bpm(null, "181-200", "181-200", null, "181-200"),
            Bpm(null, "200+", "201plus", null, "200+")
        ))

    /**
     * Profile sorting starts with a default entry that passes no tag, followed by five tagged
     * orders.
     */
    val profileTracksSortFilter =
        FilterGroup(FilterType.SORT, mutableListOf(
            FilterItem(R.string.lb_default, shortNameResId = R.string.lb_default),
            FilterItem(R.string.lb_top_sellers, tag = "top-sellers", shortNameResId = R.string.lb_top_sellers),
            FilterItem(R.string.lb_most_discussed, tag = "most-discussed", shortNameResId = R.string.lb_most_discussed),
            FilterItem(R.string.lb_most_played, tag = "most-played", shortNameResId = R.string.lb_most_played),
            FilterItem(R.string.lb_latest, tag = "latest", shortNameResId = R.string.lb_latest),
            FilterItem(R.string.lb_oldest, tag = "oldest", shortNameResId = R.string.lb_oldest)
        ))

    /**
     * Track sorting has no default entry; all three items are tagged.
     */
    val trackSortFilter =
        FilterGroup(FilterType.SORT, mutableListOf(
            FilterItem(R.string.lb_top_sellers, tag = "top-sellers", shortNameResId = R.string.lb_top_sellers),
            FilterItem(R.string.lb_trending, tag = "trending", shortNameResId = R.string.lb_trending),
            FilterItem(R.string.lb_latest, tag = "latest", shortNameResId = R.string.lb_latest)
        ))

    //region Holder
    private object Holder {
        val instance = FiltersStore()
    }
    //endregion
}
