package com.galvoto.forms.dateselectors.models

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

/** A date field's label: a field that picks a date and a time shows its chosen date. */
@RunWith(RobolectricTestRunner::class)
class DataDateSelectorFormTest {

    @Test
    fun aDateAndTimeFieldLabelsItsChosenDate() {
        val form = DataDateSelectorForm(1, currentDate = Date(1_700_000_000_000L))
        val label = form.getLabel(RuntimeEnvironment.getApplication())
        assertTrue(label.isNotEmpty())
        assertEquals(form.getLabelForDate(true), label)
    }
}
