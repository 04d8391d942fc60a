/*
 * Binds a StoryImpactItemHolder with an RxDisposer tied to a lifecycle the test moves by hand. It
 * waits until the shared ImpactStoryFragment.onToggleAnimation has an observer. It then moves the
 * lifecycle to DESTROYED and waits until no observer is left. The subscription can arrive off the
 * test thread, so both checks poll with until rather than reading once.
 */
package com.galvoto.impact

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.impact.holders.StoryImpactItemHolder
import com.galvoto.mobile.R
import com.galvoto.views.components.RxDisposer
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A slide of the impact story listens for the screen's play and pause while it is shown, and stops
 * listening once the screen releases its disposer.
 */
@RunWith(RobolectricTestRunner::class)
class StoryImpactItemHolderTest {

    /**
     * A local LifecycleOwner whose registry the test sets directly; it is not the account Screen
     * helper.
     */
    private class Screen : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    /**
     * Polls every 20 ms for up to 2000 ms. It returns false on timeout instead of throwing, so
     * assertTrue reports the failure.
     */
    private fun until(condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 2000
        while (!condition()) {
            if (System.currentTimeMillis() > end) return false
            Thread.sleep(20)
        }
        return true
    }

    @Test
    fun aShownSlideStopsListeningForPlayAndPauseWhenItsScreenIsDestroyed() {
        // The owner is RESUMED before the disposer binds to it.
        val screen = Screen().apply { registry.currentState = Lifecycle.State.RESUMED }
        val disposer = RxDisposer().also { it.bind(screen.lifecycle) }
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        // The throwaway parent gives layout params, and false keeps the view unattached.
        val view = LayoutInflater.from(context).inflate(StoryImpactItemHolder.LAYOUT_ID, FrameLayout(context), false)
        val adapter = FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>(listOf())
        val slide = StoryImpactItemHolder(null, disposer)
        val holder = slide.createViewHolder(view, adapter)
        slide.bindViewHolder(adapter, holder, 0, mutableListOf())
        // onToggleAnimation is held on ImpactStoryFragment, so any observer left over from another
        // test would also count here.
        assertTrue(until { ImpactStoryFragment.onToggleAnimation.hasObservers() })

        // Jumping from RESUMED to DESTROYED makes the registry dispatch pause, stop and destroy in
        // turn, which releases the disposer's subscriptions.
        screen.registry.currentState = Lifecycle.State.DESTROYED
        assertTrue(until { !ImpactStoryFragment.onToggleAnimation.hasObservers() })
    }
}
