package com.galvoto.mobile.explorer

import android.content.Intent
import android.net.Uri
import com.galvoto.mobile.LaunchedApp
import com.galvoto.mobile.LaunchedApp.Companion.dataDir
import com.galvoto.mobile.R
import com.galvoto.mobile.feed.FeedTest.Companion.clickText
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The EXPLORER tab and the screens it leads to (B4–B6), started from MainActivity on the backend
 * stand-in, whose Algolia answers are the hits below.
 */
@RunWith(RobolectricTestRunner::class)
class DiscoverTest {
    private lateinit var app: LaunchedApp

    @After
    fun tearDown() = app.close()

    @Test
    fun chartsLinkListsTheTopTracks() {
        app = LaunchedApp.launch(data())
        app.open(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/charts")))

        assertTrue(app.texts().toString(), app.waitFor { "Night Drive" in app.texts() })
    }

    @Test
    fun searchLinkShowsTheResultsOfItsQuery() {
        app = LaunchedApp.launch(data())
        app.open(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/search?q=drive")))

        assertTrue(app.texts().toString(), app.waitFor { "Night Drive" in app.texts() })
        assertTrue(app.backend.requests.any { "drive" in it.body })
    }

    @Test
    fun sortingTheResultsByNewestSearchesTheNewestIndex() {
        app = LaunchedApp.launch(data())
        app.open(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/search?q=drive")))
        assertTrue(app.waitFor { "Night Drive" in app.texts() })

        app.clickText(app.activity.getString(R.string.lb_filters))
        app.clickText(app.activity.getString(R.string.lb_newest))
        app.clickText(app.activity.getString(R.string.lb_show_results))

        assertTrue(app.waitFor { app.backend.requests.any { it.path.endsWith("_bydate/query") } })
    }

    companion object {
        const val HIT = """{"objectID":"TK5","id":"TK5","title":"Night Drive","bundle":{"hls":{"url":"http://127.0.0.1/a.mp3","duration":150}},
            "profile":{"memberId":"MR7","v2Id":7,"displayName":"Kay Beats"}}"""
        const val PAGE = """{"page":0,"nbHits":1,"nbPages":1,"hitsPerPage":20,"facets":{},"hits":[$HIT]}"""

        fun data() = dataDir(
            "rest/POST/1/indexes/*/queries.json" to """{"results":[$PAGE,$PAGE,$PAGE,$PAGE,$PAGE,$PAGE,$PAGE]}""",
            "rest/POST/1/indexes/public_prod_inventory_track_index/query.json" to PAGE,
            "rest/POST/1/indexes/public_prod_inventory_track_index_bydate/query.json" to PAGE
        )
    }
}
