package com.galvoto.global.extensions

import com.galvoto.global.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class QuantityFormattingTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun onlyExactlyOneTakesTheSingularText() {
        assertEquals(context.getString(R.string.lb_x_track, "1"), 1.quantityFormatter(context, R.string.lb_x_track, R.string.lb_x_tracks))
        assertEquals(context.getString(R.string.lb_x_tracks, "0"), 0.quantityFormatter(context, R.string.lb_x_track, R.string.lb_x_tracks))
        assertEquals(context.getString(R.string.lb_x_tracks, "12"), 12L.quantityFormatter(context, R.string.lb_x_track, R.string.lb_x_tracks))
    }
}
