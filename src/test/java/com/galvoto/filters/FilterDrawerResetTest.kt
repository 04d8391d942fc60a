package com.galvoto.filters

import android.app.Application
import com.galvoto.filters.stores.MainFiltersStore
import com.galvoto.global.helpers.Variable
import com.galvoto.mobile.global.stores.FiltersStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The drawer's "clear": every filter group the feed put in the drawer goes back to its first
 * option, and the drawer is told again only when something had been chosen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FilterDrawerResetTest {
    @Test
    fun clearingResetsEveryGroupAndReEmitsOnlyWhenSomethingWasChosen() {
        val feedTypes = Variable(FiltersStore.instance.feedTypesFilter.clone().apply { selectedIndex = 2 })
        val bpm = Variable(FiltersStore.instance.bpmFilter.clone())
        MainFiltersStore.instance.selectedFiltersObs.onNext(listOf(feedTypes, bpm))
        val drawer = MainFiltersStore.instance.selectedFiltersObs.test()

        MainFiltersStore.clearFilters()
        assertEquals(listOf(0, 0), drawer.values().last().map { it.value.selectedIndex })
        assertEquals(2, drawer.values().size)

        MainFiltersStore.clearFilters()
        assertEquals(2, drawer.values().size)
    }
}
