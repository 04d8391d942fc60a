/*
 * Checks FragNavController on a bare FragmentActivity. The tests cover that each tab keeps its own
 * stack, that popping from a root under UNIQUE_TAB_HISTORY returns through earlier tabs in visit
 * order, and that saved state restores the selected tab and its stacks. Every controller has three
 * tabs and starts on tab 1, and its root listener records each root it creates in roots by index,
 * so tests compare fragments by identity.
 */
package com.ncapdevi.fragnav

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FragNavControllerTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * The content view is a FrameLayout carrying containerId, so the controller's fragments go
     * into it.
     */
    private val containerId = 0x7f0a0001.also { activity.setContentView(FrameLayout(activity).apply { id = it }) }
    private val roots = mutableMapOf<Int, Fragment>()
    private val switches = mutableListOf<Int>()

    private fun controller(state: Bundle? = null): FragNavController =
        FragNavController.newBuilder(state, activity.supportFragmentManager, containerId)
            .rootFragmentListener(object : FragNavController.RootFragmentListener {
                override fun getRootFragment(index: Int) = Fragment().also { roots[index] = it }
            }, 3)
            .popStrategy(FragNavController.UNIQUE_TAB_HISTORY)
            .selectedTabIndex(1)
            .build()

    @Test
    fun eachTabKeepsItsOwnStack() {
        val nav = controller()
        assertSame(roots[1], nav.currentFrag)
        val pushed = Fragment()
        nav.pushFragment(pushed)
        assertEquals(listOf(roots[1], pushed), nav.currentStack)
        assertTrue(pushed.isAdded)

        nav.switchTab(0)
        assertEquals(listOf(roots[0]), nav.currentStack)
        // Switching away detaches the tab's top fragment instead of removing it.
        assertTrue(pushed.isDetached)

        nav.switchTab(1)
        assertSame(pushed, nav.currentFrag)
        assertTrue(nav.popFragment())
        assertEquals(listOf(roots[1]), nav.currentStack)
        // Popping removes the fragment, not just detaching it.
        assertFalse(pushed.isAdded)
    }

    @Test
    fun popAtARootGoesBackToThePreviousTabThenStops() {
        val nav = FragNavController.newBuilder(null, activity.supportFragmentManager, containerId)
            .rootFragmentListener(object : FragNavController.RootFragmentListener {
                override fun getRootFragment(index: Int) = Fragment().also { roots[index] = it }
            }, 3)
            .popStrategy(FragNavController.UNIQUE_TAB_HISTORY)
            .selectedTabIndex(1)
            .build()
        // Visits 1, 2, 0, 2. Unique history keeps 2 once, at the end, so pops return to 0, then 1,
        // then report false.
        nav.switchTab(2)
        nav.switchTab(0)
        nav.switchTab(2)

        assertTrue(nav.popFragment())
        assertSame(roots[0], nav.currentFrag)
        assertTrue(nav.popFragment())
        assertSame(roots[1], nav.currentFrag)
        assertFalse(nav.popFragment())
    }

    @Test
    fun clearStackLeavesTheRootAndStateComesBack() {
        val nav = controller()
        repeat(3) { nav.pushFragment(Fragment()) }
        // clearStack drops the three pushed fragments and keeps the root.
        nav.clearStack()
        assertEquals(listOf(roots[1]), nav.currentStack)

        nav.pushFragment(Fragment())
        nav.switchTab(2)
        // Saved with tab 2 selected and tab 1 holding its root plus one push. The restored
        // controller must show tab 2, and tab 1 must still have 2 fragments.
        val state = Bundle().also { nav.onSaveInstanceState(it) }
        val restored = controller(state)
        assertEquals(2, restored.currentStackIndex)
        assertSame(roots[2], restored.currentFrag)
        restored.switchTab(1)
        assertEquals(2, restored.currentStack.size)
    }
}
