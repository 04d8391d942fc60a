/*
 * Drives three bottom sheets inside a themed activity and inspects their RecyclerView rows. Each
 * test subscribes to the sheet's class-level selection stream with test() before showing the
 * sheet, so a later tap's emission is recorded. rows() then lets the pending show complete and
 * lays the list out, so view holders exist for the positions read. The filter sheet is checked for
 * its selected row and tapped value, and the error sheet for a title row above the messages. The
 * select sheet is checked for a delayed close that still happens after the activity has saved its
 * state.
 */
package com.galvoto.sheets

import android.os.Bundle
import android.os.Looper
import android.os.ParcelUuid
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.models.Selectable
import com.galvoto.sheets.fragments.ErrorSheetFragment
import com.galvoto.sheets.fragments.FilterSheetFragment
import com.galvoto.sheets.fragments.FullRecyclerSheetFragment
import com.galvoto.sheets.fragments.SelectBoxOptionsSheetFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.UUID

/**
 * The options sheets as the list screens open them (downloads and wallet filters, form errors):
 * each option is a row, the chosen one is marked, and a tap reports the option; a select sheet closes
 * itself shortly after a pick, even when the app went to the background in between.
 */
@RunWith(RobolectricTestRunner::class)
class OptionsSheetTest {

    /**
     * The app theme is set before setup() runs onCreate, so the sheets inflate against it rather
     * than the default theme.
     */
    private fun activity() = Robolectric.buildActivity(AppCompatActivity::class.java)
        .also { it.get().setTheme(com.galvoto.mobile.R.style.AppTheme) }
        .setup().get()

    /**
     * Showing a sheet only queues a fragment transaction, and idling the main looper commits it so
     * binding is set. Measuring and laying out at 1080x1920 makes the RecyclerView bind its rows;
     * without it findViewHolderForAdapterPosition finds nothing.
     */
    private fun rows(sheet: FullRecyclerSheetFragment): RecyclerView {
        shadowOf(Looper.getMainLooper()).idle()
        val recyclerView = sheet.binding!!.recyclerView
        recyclerView.measure(1080, 1920)
        recyclerView.layout(0, 0, 1080, 1920)
        return recyclerView
    }

    @Test
    fun filterSheetMarksTheChosenFilterAndReportsTheTappedOne() {
        val activity = activity()
        // Subscribing before the sheet is shown lets the observer record the tap made further
        // down.
        val picked = FilterSheetFragment.onFilterSheetItemSelected.test()
        // Two options are given with the second as the current choice, so row 1 must be selected
        // and row 0 not.
        val sheet = FilterSheetFragment.newInstance(listOf(R.string.lb_cancel, R.string.lb_confirm), R.string.lb_confirm)
        sheet.show(activity.supportFragmentManager, FilterSheetFragment.TAG)
        val list = rows(sheet)

        assertEquals(2, list.adapter!!.itemCount)
        assertFalse(list.findViewHolderForAdapterPosition(0)!!.itemView.isSelected)
        assertTrue(list.findViewHolderForAdapterPosition(1)!!.itemView.isSelected)

        // Tapping row 0 must emit that row's string resource id and nothing else.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        picked.assertValues(R.string.lb_cancel)
    }

    @Test
    fun errorSheetListsEachErrorUnderItsTitle() {
        val activity = activity()
        val sheet = ErrorSheetFragment.newInstance(listOf("Name is missing", "Price is too low"))
        sheet.show(activity.supportFragmentManager, ErrorSheetFragment.TAG)
        val list = rows(sheet)

        // Two errors give three rows because position 0 is the title, so the messages are read
        // from positions 1 and 2.
        assertEquals(3, list.adapter!!.itemCount)
        val texts = (1..2).map { (list.findViewHolderForAdapterPosition(it)!!.itemView as android.widget.TextView).text.toString() }
        assertEquals(listOf("Name is missing", "Price is too low"), texts)
    }

    @Test
    fun selectSheetClosesAfterAPickWhenTheAppWentToTheBackgroundMeanwhile() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(com.galvoto.mobile.R.style.AppTheme) }
            .setup()
        val picked = SelectBoxOptionsSheetFragment.onOptionsSelected.test()
        // The 7 passed here comes back as the first element of the emitted pair.
        val sheet = SelectBoxOptionsSheetFragment.newInstance(7, R.string.lb_confirm,
            listOf(Selectable(ParcelUuid(UUID(0, 1)), "Spain"), Selectable(ParcelUuid(UUID(0, 2)), "Portugal")), emptyList())
        sheet.show(controller.get().supportFragmentManager, SelectBoxOptionsSheetFragment.TAG)
        val list = rows(sheet)

        // Picking the radio button in row 2, the second option, emits index 1: one row sits above
        // the options, so an option's index is its row minus one.
        list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.sheetOptionRadioButton)!!.performClick()
        picked.assertValue(Pair(7, listOf(1)))

        // The activity is paused, stopped and has saved its state before the delayed close runs, a
        // point where an ordinary fragment commit throws IllegalStateException. Idling 400 ms of
        // looper time then fires the close, and the sheet must still be gone.
        controller.pause().stop().saveInstanceState(Bundle())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertFalse(sheet.isAdded)
    }
}
