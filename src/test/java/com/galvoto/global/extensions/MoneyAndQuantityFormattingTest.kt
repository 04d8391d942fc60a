/*
 * Pins the formatting helpers used for money, singular and plural counts, price rounding and
 * minute durations against exact strings and numbers. One test changes the default locale and
 * restores it in finally, so it does not leak into the other tests.
 */
package com.galvoto.global.extensions

import com.galvoto.global.R
import java.util.Currency
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MoneyAndQuantityFormattingTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun pricesShowTheirCurrencyGroupingAndTwoDecimalsWhenTheyHaveCents() {
        // 1234.5 gets grouping and two decimals ($1,234.50), 10.0 gets none ($10), and null prints
        // $0.
        assertEquals("$1,234.50", 1234.5.toMoneyFormat())
        assertEquals("$10", 10.0.toMoneyFormat())
        assertEquals("$0", (null as Double?).toMoneyFormat())
        assertEquals("€12.50", 12.5.toMoneyFormat(Currency.getInstance("EUR")))
        assertEquals("€12.50", 12.5.toMoneyFormat("EUR"))
        // A code that is not a currency leaves the plain number, 12.5, without a symbol.
        assertEquals("12.5", 12.5.toMoneyFormat("not a currency"))
    }

    @Test
    fun onlyExactlyOneTakesTheSingularText() {
        // Only 1 takes the singular text. 0 and 12 take the plural, and the Long 12 works as an
        // Int does.
        assertEquals(context.getString(R.string.lb_x_track, "1"), 1.quantityFormatter(context, R.string.lb_x_track, R.string.lb_x_tracks))
        assertEquals(context.getString(R.string.lb_x_tracks, "0"), 0.quantityFormatter(context, R.string.lb_x_track, R.string.lb_x_tracks))
        assertEquals(context.getString(R.string.lb_x_tracks, "12"), 12L.quantityFormatter(context, R.string.lb_x_track, R.string.lb_x_tracks))
    }

    @Test
    fun pricesRoundDownToTwoDecimalsInACommaLocaleToo() {
        val locale = Locale.getDefault()
        // Germany uses a comma as the decimal mark. The old default is put back in finally even if
        // the assertion fails.
        Locale.setDefault(Locale.GERMANY)
        try {
            // 2.349 becomes 2.34, not 2.35: the value is cut down, not rounded to nearest.
            assertEquals(2.34, 2.349.roundOffDecimal(), 0.0)
        } finally {
            Locale.setDefault(locale)
        }
    }

    @Test
    fun aDurationOfMinutesAloneHasNoSeconds() {
        // "5" is 5 minutes, 300000 ms. "2:30" is 150 seconds, 150000 ms.
        assertEquals(300_000L, "5".minutesToMilliseconds())
        assertEquals(150_000L, "2:30".minutesToMilliseconds())
    }
}
