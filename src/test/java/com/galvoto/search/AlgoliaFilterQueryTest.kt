package com.galvoto.search

import android.app.Application
import com.galvoto.api.search.models.FilterType
import com.galvoto.api.search.models.SearchType
import com.galvoto.search.models.Facet
import com.galvoto.search.models.Filter
import com.galvoto.search.models.GroupFilter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The Algolia filter string a search is re-queried with after its filters are applied: OR within
 * a group (names with a space quoted), AND between groups, ranges as "a TO b" (a missing bound from
 * the limits), flags as "attr:true", and groups with nothing selected left out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlgoliaFilterQueryTest {
    @Test
    fun selectedFiltersBecomeOneAlgoliaFilterString() {
        val context = RuntimeEnvironment.getApplication()
        val genres = GroupFilter(FilterType.GENRE, mutableListOf(Filter("Trap", true), Filter("Hip Hop", true), Filter("Pop")))
        val bpm = GroupFilter(FilterType.BPM_INVENTORY, mutableListOf(
            Filter("Min", true).apply { rangeValue = 90.0; rangeFilterMinMax = Pair(0.0, 200.0) },
            Filter("Max").apply { rangeFilterMinMax = Pair(0.0, 200.0) }))
        val free = GroupFilter(FilterType.FREE_DOWNLOAD, mutableListOf(Filter("Free", true)))
        val moods = GroupFilter(FilterType.MOOD, mutableListOf(Filter("Dark")))

        val query = Facet(SearchType.TRACK, arrayListOf(genres, bpm, free, moods)).getFilterFormatRequest(context, SearchType.TRACK)

        assertEquals("(metadata.genres:trap OR metadata.genres:'hip hop') AND metadata.bpm: 90.0 TO 200.0 AND metadata.free:true", query)
    }
}
