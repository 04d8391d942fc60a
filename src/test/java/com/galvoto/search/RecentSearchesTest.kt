package com.galvoto.search

import android.app.Application
import com.galvoto.search.models.SearchResult
import com.galvoto.search.store.SearchDatabaseStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Recent searches kept in the Room database through the store SearchManager uses: one row per
 * name, read back in the order they were first searched, and cleared all at once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecentSearchesTest {
    @Test
    fun searchesAreKeptOncePerNameInOrderAndCleared() {
        val store = SearchDatabaseStore(RuntimeEnvironment.getApplication())
        store.deleteAll().blockingGet()
        store.insert(SearchResult("drill", 3, 1)).blockingGet()
        store.insert(SearchResult("lofi", 8, 1)).blockingGet()
        assertEquals(false, store.insert(SearchResult("drill", 5, 2)).blockingGet())
        store.update(SearchResult("drill", 5, 2)).blockingGet()

        assertEquals(listOf(SearchResult("drill", 5, 2), SearchResult("lofi", 8, 1)), store.getLocalSearches().blockingGet())
        store.deleteAll().blockingGet()
        assertEquals(emptyList<SearchResult>(), store.getLocalSearches().blockingGet())
    }
}
