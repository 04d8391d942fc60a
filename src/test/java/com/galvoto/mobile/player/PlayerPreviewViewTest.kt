/*
 * Checks the cover carousel on its own, outside any activity. The view is built directly and its
 * five slots are filled with distinct placeholders. A completed transition is then reported to the
 * view, and the test checks that the covers moved one slot and that the freed end slot was
 * cleared.
 */
package com.galvoto.mobile.player

import android.view.ContextThemeWrapper
import com.galvoto.mobile.R
import com.galvoto.mobile.player.views.PlayableImageView
import com.galvoto.mobile.player.views.PlayerPreviewView
import com.galvoto.player.models.NullPlayable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The player's carousel of five covers: a completed swipe shifts every cover one slot, and the slot
 * left at the end of the row is emptied.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerPreviewViewTest {
    /**
     * The view is built outside any activity, so the app theme is supplied by wrapping the
     * application context.
     */
    private val view = PlayerPreviewView(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
    /**
     * Ordered from left to right, so a slot's index matches its position on screen.
     */
    private val slots = listOf(
        R.id.secondPreviousPlayableImageView, R.id.previousPlayableImageView, R.id.currentPlayableImageView,
        R.id.nextPlayableImageView, R.id.secondNextPlayableImageView
    ).map { view.findViewById<PlayableImageView>(it)!! }

    /**
     * Slot i gets a placeholder with id TKi, so each cover can be told apart after the shift.
     */
    private fun fill() = slots.mapIndexed { i, slot -> NullPlayable(playableId = "TK$i", title = "Track $i").also { slot.setPlayable(it, false) } }

    @Test
    fun aSwipeToTheRightShiftsTheCoversAndEmptiesTheFirstSlot() {
        val tracks = fill()
        // After a right swipe, slots 1 to 4 hold tracks 0 to 3, and track 4 drops out.
        view.onTransitionCompleted(null, R.id.swipeRightState)
        assertNull(slots[0].playable)
        assertEquals(tracks.dropLast(1), slots.drop(1).map { it.playable })
    }

    @Test
    fun aSwipeToTheLeftShiftsTheCoversAndEmptiesTheLastSlot() {
        val tracks = fill()
        // After a left swipe, slots 0 to 3 hold tracks 1 to 4, and track 0 drops out.
        view.onTransitionCompleted(null, R.id.swipeLeftState)
        assertNull(slots[4].playable)
        assertEquals(tracks.drop(1), slots.dropLast(1).map { it.playable })
    }
}
