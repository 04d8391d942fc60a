package com.galvoto.sheets

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.sheets.fragments.ErrorSheetFragment
import com.galvoto.sheets.fragments.FilterSheetFragment
import com.galvoto.sheets.fragments.FullRecyclerSheetFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The options sheets as the list screens open them (downloads and wallet filters, form errors):
 * each option is a row, the chosen one is marked, and a tap reports the option.
 */
@RunWith(RobolectricTestRunner::class)
class OptionsSheetTest {

    private fun activity() = Robolectric.buildActivity(AppCompatActivity::class.java)
        .also { it.get().setTheme(com.galvoto.mobile.R.style.AppTheme) }
        .setup().get()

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
        val picked = FilterSheetFragment.onFilterSheetItemSelected.test()
        val sheet = FilterSheetFragment.newInstance(listOf(R.string.lb_cancel, R.string.lb_confirm), R.string.lb_confirm)
        sheet.show(activity.supportFragmentManager, FilterSheetFragment.TAG)
        val list = rows(sheet)

        assertEquals(2, list.adapter!!.itemCount)
        assertFalse(list.findViewHolderForAdapterPosition(0)!!.itemView.isSelected)
        assertTrue(list.findViewHolderForAdapterPosition(1)!!.itemView.isSelected)

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        picked.assertValues(R.string.lb_cancel)
    }

    @Test
    fun errorSheetListsEachErrorUnderItsTitle() {
        val activity = activity()
        val sheet = ErrorSheetFragment.newInstance(listOf("Name is missing", "Price is too low"))
        sheet.show(activity.supportFragmentManager, ErrorSheetFragment.TAG)
        val list = rows(sheet)

        assertEquals(3, list.adapter!!.itemCount)
        val texts = (1..2).map { (list.findViewHolderForAdapterPosition(it)!!.itemView as android.widget.TextView).text.toString() }
        assertEquals(listOf("Name is missing", "Price is too low"), texts)
    }
}
