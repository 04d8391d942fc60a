/*
 * Each test builds a data directory with data(), rewrites a few answer files, and launches the app
 * on it. It then reaches a screen by a tab or a link, and polls with waitFor until the expected
 * texts appear. Search answers are built from HIT, PAGE and ALBUM_PAGE by string replacement, so a
 * test can change one facet or hit count without repeating the JSON. Assertions then read
 * app.backend.requests to check the paths, queries and bodies the app sent. AdsWrapper.instance
 * and SearchManager's trendingSearches outlive a test, so the tests that depend on them restore or
 * reset them.
 */
package com.galvoto.mobile.explorer

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.galvoto.ads.AdsWrapper
import com.galvoto.ads.models.AdSystemRules
import com.galvoto.api.ads.models.AdRulesAPI
import com.galvoto.api.ads.models.AdSystemRulesAPI
import com.galvoto.api.ads.models.AdsItemsEnableAPI
import com.galvoto.api.ads.models.AdsScreenEnableAPI
import com.galvoto.mobile.LaunchedApp
import com.galvoto.mobile.LaunchedApp.Companion.dataDir
import com.galvoto.mobile.R
import com.galvoto.mobile.account.Screen
import com.galvoto.mobile.feed.FeedTest
import com.galvoto.mobile.feed.FeedTest.Companion.clickText
import com.galvoto.mobile.feed.FeedTest.Companion.settle
import com.galvoto.mobile.feed.FeedTest.Companion.waitTimed
import com.galvoto.search.store.SearchManager
import com.galvoto.mobile.player.PlayerScreenTest.Companion.animated
import com.galvoto.mobile.player.PlayerScreenTest.Companion.tap
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.net.URLDecoder

/**
 * The EXPLORER tab and the screens it leads to (its search bar opens search), started from MainActivity on the backend
 * stand-in, whose Algolia answers are the hits below.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2400dp")
class DiscoverTest {
    /**
     * Every test assigns this before tearDown runs. The search-history test closes its first app
     * itself and leaves only the second to tearDown.
     */
    private lateinit var app: LaunchedApp

    @After
    fun tearDown() = app.close()

    @Test
    fun discoverTabShowsTheAlgoliaCarouselsAndTheFeaturedPlaylists() {
        // The apply block rewrites answers before launch, so the app's first requests already get
        // them.
        app = LaunchedApp.launch(data().apply {
            // the sixth query of Discover is its album carousel
            resolve("rest/POST/1/indexes/*/queries.json").writeText("""{"results":[$PAGE,$PAGE,$PAGE,$PAGE,$PAGE,$ALBUM_PAGE,$PAGE]}""")
            // data() writes only under rest/, so the graphql directory is created here; without it
            // writeText would throw.
            resolve("graphql/featuredPlaylists.json").apply { parentFile.mkdirs() }.writeText(
                """{"data":{"featuredPlaylists":[{"__typename":"Playlist","id":"PL1","v2Id":1,"title":"Late Picks",
                "metadata":{"__typename":"Metadata","itemCount":4},"profile":{"__typename":"Profile","memberId":"MR7","v2Id":7,"displayName":"Kay Beats","username":"kay"}}]}}"""
            )
        })
        // Setting selectedItemId runs the same selection handling as a tap on the EXPLORER item.
        app.activity.findViewById<BottomNavigationView>(R.id.mainActivityBottomNavigation)!!.selectedItemId = R.id.action_explorer
        settle()

        // The top-charts label is read from resources, so the check holds in any locale; the other
        // three titles come from PAGE, ALBUM_PAGE and the playlist answer.
        val shown = listOf(app.activity.getString(R.string.lb_top_charts), "Night Drive", "Album One", "Late Picks")
        val ok = app.waitFor { app.texts().containsAll(shown) }
        assertTrue("${app.texts()} ${app.backend.requests.map { it.path }}", ok)
        // At least one multi-query body must name releaseTimestamp.
        assertTrue(app.backend.requests.any { it.path.endsWith("/queries") && "releaseTimestamp" in it.body })

        // a tap on its search bar opens search
        app.tap(app.activity.findViewById(R.id.discoverSearchTextView)!!)
        assertTrue(app.animated { app.activity.findViewById<View>(R.id.searchBarEditText)?.isShown == true })
    }

    @Test
    fun chartsLinkListsTheTopTracks() {
        app = LaunchedApp.launch(data())
        app.open(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/charts")))
        settle()

        assertTrue(app.texts().toString(), app.waitFor { "Night Drive" in app.texts() })
    }

    @Test
    fun chartsShowASponsoredTrackWhereTheAdRulesPlaceIt() {
        // The singleton is kept here so the finally block can put it back for later tests.
        val rules = AdsWrapper.instance
        // the rules Remote Config would give: one track ad, first in the list, on the free-beats screens (charts too)
        AdsWrapper.instance = AdsWrapper.Builder().setAdSystemRules(AdSystemRules(AdSystemRulesAPI(AdRulesAPI(1, 10, 1), AdRulesAPI(),
            AdsScreenEnableAPI(isFreeBeatsScreenEnable = true), AdsItemsEnableAPI(isTracksAdsEnable = true)))).build()
        try {
            app = LaunchedApp.launch(data().apply {
                // The hits list "[HIT]" becomes two hits; the second is a copy with objectID and
                // id TK6, also titled "Night Drive". nbHits is left at 1.
                resolve("rest/POST/1/indexes/public_prod_inventory_track_index/query.json").writeText(PAGE.replace("[$HIT]", "[$HIT,${HIT.replace("TK5", "TK6")}]"))
                // track(9, ...) begins with "{", so drop(1) lets its fields continue the object
                // that already holds "track_id":9. The replace puts "artwork":{} just before
                // "duration" inside details. v2 then wraps the list in the usual response
                // envelope.
                resolve("rest/GET/promote/ads.json").apply { parentFile.mkdirs() }.writeText(FeedTest.v2("""{"list":[{"track_id":9,${FeedTest.track(9, "Sunset Promo", "Promo Artist").drop(1).replace("\"duration", "\"artwork\":{},\"duration")}]}"""))
            })
            app.open(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/charts")))
            settle()

            // waitTimed also advances the main looper's clock, so delayed posts, such as the ad's
            // load, get to run.
            val ok = app.waitTimed { app.texts().containsAll(listOf("Sunset Promo", "Night Drive")) }
            assertTrue("${app.texts()} ${app.backend.requests.map { it.path }}", ok)
            // The ad must be asked for by type; a /promote/ads request with no query ends the test
            // with an exception.
            assertTrue(app.backend.requests.any { it.path == "/promote/ads" && it.query!!.contains("type=track") })
        } finally {
            // This runs even when an assertion above fails, so later tests see the earlier rules.
            AdsWrapper.instance = rules
        }
    }

    @Test
    fun searchLinkShowsTheResultsOfItsQuery() {
        // This answers only the album index query that the Albums tab sends.
        app = LaunchedApp.launch(data().apply { resolve("rest/POST/1/indexes/public_prod_inventory_album_item_index/query.json").apply { parentFile.mkdirs() }.writeText(ALBUM_PAGE) })
        app.open(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/search?q=drive")))
        settle()

        assertTrue(app.texts().toString(), app.waitFor { "Night Drive" in app.texts() })
        // The query from the link's q parameter travels in the request body.
        assertTrue(app.backend.requests.any { "drive" in it.body })
        // its Albums results
        app.clickText("Tracks")
        app.clickText("Albums")
        // allTexts covers every window, so the failure message also shows dialogs and sheets.
        assertTrue("${FeedTest.allTexts()} ${app.backend.requests.map { it.path }}", app.waitFor { "Album One" in app.texts() })
    }

    @Test
    fun aWordSearchedInTheBarIsAmongTheRecentSearchesOfTheNextStart() {
        // The same intent opens search on both launches.
        val search = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/search"))
        app = LaunchedApp.launch(data()).open(search)
        settle()
        val bar = app.activity.findViewById<EditText>(R.id.searchBarEditText)!!
        bar.setText("night")
        // The search key's editor action is what submits the typed word; setText alone does not
        // send a query.
        bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The test waits for both the request and its result before closing, so the search has
        // finished before the app stops.
        assertTrue(app.waitFor { app.backend.requests.any { "night" in it.body } && "Night Drive" in app.texts() })
        app.close()

        // No answer file holds recent searches, so "night" can only come from what the first run
        // stored.
        app = LaunchedApp.launch(data()).open(search)
        settle()
        val recent = listOf(app.activity.getString(R.string.lb_recent_searches), "night")
        assertTrue(app.texts().toString(), app.waitFor { app.texts().containsAll(recent) })
    }

    @Test
    fun sortingTheResultsByNewestAndAGenreTappedSearchesTheNewestIndexForTheGenre() {
        // The genre facet becomes {"trap":3,"soul":1}, which the filter screen offers as genres.
        val genres = PAGE.replace("\"facets\":{}", "\"facets\":{\"metadata.genres\":{\"trap\":3,\"soul\":1}}")
        // the facets the filter screen offers come with the trending searches, which the app loads once (they outlive
        // a test): this test's are loaded
        SearchManager.instance.javaClass.getDeclaredField("trendingSearches").apply { isAccessible = true }.set(SearchManager.instance, emptyMap<Any, Any>())
        app = LaunchedApp.launch(data().apply {
            resolve("rest/POST/1/indexes/*/queries.json").writeText("""{"results":[$genres,$genres,$genres,$genres,$genres]}""")
            resolve("rest/POST/1/indexes/public_prod_inventory_track_index/query.json").writeText(genres)
            // Sorting by newest searches the _bydate index, so that index needs an answer with the
            // same facets.
            resolve("rest/POST/1/indexes/public_prod_inventory_track_index_bydate/query.json").writeText(genres)
        })
        app.open(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/search?q=drive")))
        settle()
        assertTrue(app.waitFor { "Night Drive" in app.texts() })

        app.clickText(app.activity.getString(R.string.lb_filters))
        app.clickText(app.activity.getString(R.string.lb_newest))
        app.clickText(app.activity.getString(R.string.lb_genres))
        app.clickText("Trap")
        // the tapped genre is selected, and the results it gives are counted on the button
        assertTrue(FeedTest.allTexts().toString(), app.waitFor { "Show results (1)" in FeedTest.allTexts() })
        app.clickText("Show results (1)")

        // The body is URL-encoded: "%28metadata.genres%3Atrap%29" is "(metadata.genres:trap)",
        // with the facet key in lower case even though the button reads "Trap".
        assertTrue(app.waitFor { app.backend.requests.any { it.path.endsWith("_bydate/query") && "filters=%28metadata.genres%3Atrap%29" in it.body } })
    }

    @Test
    fun theFirstDurationPresetSearchesTracksUpToAMinute() {
        durationFilters(data())
        tapPreset(0)
        // the count on its button is searched with the preset's range: from the shortest duration (no minimum) up to 60 s
        val range = "bundle.stream.duration: 0.0 TO 60.0"
        // The wait's result is ignored so that the assertion below can print every filter sent on
        // failure.
        app.waitFor { range in filtersSent() }
        assertTrue(filtersSent().toString(), range in filtersSent())
    }

    @Test
    fun aCountThatFailedOnceIsCountedAgainOnTheNextDurationChange() {
        // The directory is kept so its answers can be rewritten after launch; the change only
        // takes effect because each request reads its file when it is sent.
        val data = data()
        durationFilters(data)
        Screen.shows(app, "Show results (1)")
        // the count's search fails once (its error shows), then answers again
        val query = data.resolve("rest/POST/1/indexes/public_prod_inventory_track_index")
        // A query.status file gives that index's answer the status 400, so the message in
        // query.json is what shows.
        query.resolve("query.status").writeText("400")
        query.resolve("query.json").writeText("""{"message":"Index busy","status":400}""")
        tapPreset(0)
        Screen.shows(app, "Index busy")

        // Once the status file is deleted, the index's answers succeed again.
        query.resolve("query.status").delete()
        // nbHits goes from 1 to 2, so "Show results (2)" can only come from a new count, not the
        // one shown before the failure.
        query.resolve("query.json").writeText(PAGE.replace("\"nbHits\":1", "\"nbHits\":2"))
        // A different preset changes the duration, which is what triggers the recount.
        tapPreset(1)
        Screen.shows(app, "Show results (2)")
    }

    /** Searches "drive" and opens its filters' Duration screen, on [data] whose results' facets offer a duration range. */
    private fun durationFilters(data: File) {
        // An empty duration facet is enough for the filters to offer the Duration screen.
        val facets = PAGE.replace("\"facets\":{}", "\"facets\":{\"bundle.stream.duration\":{}}")
        // the facets come with the trending searches, loaded once (they outlive a test): this test's are loaded
        SearchManager.instance.javaClass.getDeclaredField("trendingSearches").apply { isAccessible = true }.set(SearchManager.instance, emptyMap<Any, Any>())
        // This overwrites data()'s seven-result answer with five results before launch.
        data.resolve("rest/POST/1/indexes/*/queries.json").writeText("""{"results":[$facets,$facets,$facets,$facets,$facets]}""")
        app = LaunchedApp.launch(data)
        app.open(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/search?q=drive")))
        settle()
        assertTrue(app.waitFor { "Night Drive" in app.texts() })
        app.clickText(app.activity.getString(R.string.lb_filters))
        app.clickText(app.activity.getString(R.string.lb_duration))
    }

    /** The filters of the searches sent to an index (the results and their counts), oldest first. */
    private fun filtersSent() = app.backend.requests.filter { it.path.endsWith("/query") }
        .map { URLDecoder.decode(it.body.substringAfter("filters=").substringBefore("&"), "UTF-8") }

    /** Taps the Duration screen's preset at [index] (under 1 min, 1–5 min, 5–10 min, over 10 min). */
    private fun tapPreset(index: Int) {
        // Collects visible preset containers depth-first. It does not look inside a match, and it
        // skips hidden subtrees entirely.
        fun presets(view: View): List<View> = when {
            !view.isShown -> emptyList()
            view.id == R.id.filterPresetOptionContainer -> listOf(view)
            view is ViewGroup -> (0 until view.childCount).flatMap { presets(view.getChildAt(it)) }
            else -> emptyList()
        }
        // The test waits until exactly four presets are visible across all windows. roots() lists
        // the topmost window first, which fixes the order that index selects from.
        assertTrue(FeedTest.allTexts().toString(), app.waitFor { FeedTest.roots().flatMap(::presets).size == 4 })
        FeedTest.roots().flatMap(::presets)[index].performClick()
        // settle lets the tap's animation and any requests it posts run before the caller checks
        // the screen.
        settle()
    }

    companion object {
        /**
         * The hit's stream lasts 150 s.
         */
        const val HIT = """{"objectID":"TK5","id":"TK5","title":"Night Drive","bundle":{"hls":{"url":"http://127.0.0.1/a.mp3","duration":150}},
            "profile":{"memberId":"MR7","v2Id":7,"displayName":"Kay Beats"}}"""
        /**
         * nbHits of 1 is the count behind "Show results (1)", and tests that need a new count
         * change it by replacement.
         */
        const val PAGE = """{"page":0,"nbHits":1,"nbPages":1,"hitsPerPage":20,"facets":{},"hits":[$HIT]}"""
        const val ALBUM_PAGE = """{"page":0,"nbHits":1,"nbPages":1,"hitsPerPage":20,"facets":{},"hits":[{"objectID":"AM3","id":"AM3","v2Id":"3",
            "title":"Album One","price":19.99,"inventoryMetadata":{"itemCount":4},"profile":{"memberId":"MR7","v2Id":7,"displayName":"Kay Beats"}}]}"""

        /**
         * By default the multi-query answers seven PAGE results, and both track indexes answer
         * PAGE; tests overwrite single files of the returned directory.
         */
        fun data() = dataDir(
            "rest/POST/1/indexes/*/queries.json" to """{"results":[$PAGE,$PAGE,$PAGE,$PAGE,$PAGE,$PAGE,$PAGE]}""",
            "rest/POST/1/indexes/public_prod_inventory_track_index/query.json" to PAGE,
            "rest/POST/1/indexes/public_prod_inventory_track_index_bydate/query.json" to PAGE
        )
    }
}
