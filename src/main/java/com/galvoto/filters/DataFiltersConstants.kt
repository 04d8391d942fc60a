/*
 * Holds shared default filter presets: single integer and double values in ascending order,
 * contiguous integer and double ranges, and a duration filter. The duration filter uses MORE_THAN,
 * LESS_THAN and RANGE segment options and two UTC time selectors. The preset lists are vals, so
 * every caller shares the same list instances. The duration filter is a getter that builds a fresh
 * DataDateRangesFilter on each access, so one screen clearing or setting its dates does not change
 * the next one handed out.
 */
package com.galvoto.filters

import com.galvoto.filters.models.DataDateRangesFilter
import com.galvoto.filters.models.DataPresetOptionFilter
import com.galvoto.filters.models.DateRangeType
import com.galvoto.filters.models.DateType
import com.galvoto.forms.controlsegment.DataControlSegmentForm
import com.galvoto.forms.dateselectors.models.DataDateSelectorForm
import com.galvoto.forms.dateselectors.models.DateTypePresentation
import com.galvoto.models.presentation.DoublePresentation
import com.galvoto.models.presentation.IntPresentation
import com.galvoto.models.presentation.RangePresentation

/**
 * Holds no state beyond these constants, and the lists are built once, when the object is first
 * accessed.
 */
object DataFiltersConstants {

    //int presets
    val DEFAULT_SMALL_INT_PRESET_OPTIONS = listOf(
            DataPresetOptionFilter(value = IntPresentation(10000)),
            DataPresetOptionFilter(value = IntPresentation(200000)),
            DataPresetOptionFilter(value = IntPresentation(500000)),
            DataPresetOptionFilter(value = IntPresentation(1000000))
    )

    /**
     * Has the same shape as the small list but reaches higher: it drops 200000 and adds 5000000,
     * so its top value is five times the small list's top of 1000000.
     */
    val DEFAULT_MEDIUM_INT_PRESET_OPTIONS = listOf(
            DataPresetOptionFilter(value = IntPresentation(10000)),
            DataPresetOptionFilter(value = IntPresentation(500000)),
            DataPresetOptionFilter(value = IntPresentation(1000000)),
            DataPresetOptionFilter(value = IntPresentation(5000000))
    )

    /**
     * Each upper bound equals the next lower bound, so the four ranges cover 10000 to 1000000
     * without gaps: 10000 to 50000, 50000 to 200000, 200000 to 500000 and 500000 to 1000000.
     */
    val DEFAULT_SMALL_INT_PRESET_RANGE_OPTIONS = listOf(
            DataPresetOptionFilter(value = RangePresentation(IntPresentation(10000), IntPresentation(50000))),
            DataPresetOptionFilter(value = RangePresentation(IntPresentation(50000), IntPresentation(200000))),
            DataPresetOptionFilter(value = RangePresentation(IntPresentation(200000), IntPresentation(500000))),
            DataPresetOptionFilter(value = RangePresentation(IntPresentation(500000), IntPresentation(1000000)))
    )

    /**
     * Uses coarser contiguous ranges spanning 10000 to 5000000, and its first bucket, 10000 to
     * 200000, merges the first two small buckets.
     */
    val DEFAULT_MEDIUM_INT_PRESET_RANGE_OPTIONS = listOf(
            DataPresetOptionFilter(value = RangePresentation(IntPresentation(10000), IntPresentation(200000))),
            DataPresetOptionFilter(value = RangePresentation(IntPresentation(200000), IntPresentation(500000))),
            DataPresetOptionFilter(value = RangePresentation(IntPresentation(500000), IntPresentation(1000000))),
            DataPresetOptionFilter(value = RangePresentation(IntPresentation(1000000), IntPresentation(5000000)))
    )

    //double presets
    val DEFAULT_DOUBLE_PRESET_OPTIONS = listOf(
            DataPresetOptionFilter(value = DoublePresentation(30.0)),
            DataPresetOptionFilter(value = DoublePresentation(60.0)),
            DataPresetOptionFilter(value = DoublePresentation(90.0))
    )

    /**
     * Four equal steps of 25.0 cover 0.0 to 100.0, and neighbouring ranges share an endpoint;
     * whether a shared endpoint counts in both ranges is left to whatever reads RangePresentation.
     */
    val DEFAULT_DOUBLE_PRESET_RANGE_OPTIONS = listOf(
            DataPresetOptionFilter(value = RangePresentation(DoublePresentation(0.0), DoublePresentation(25.0))),
            DataPresetOptionFilter(value = RangePresentation(DoublePresentation(25.0), DoublePresentation(50.0))),
            DataPresetOptionFilter(value = RangePresentation(DoublePresentation(50.0), DoublePresentation(75.0))),
            DataPresetOptionFilter(value = RangePresentation(DoublePresentation(75.0), DoublePresentation(100.0)))
    )

    //time filter
    val DEFAULT_DURATION_RANGES_FILTER
        get() = DataDateRangesFilter(
                titleRes = R.string.lb_duration,
                messageRes = R.string.lb_duration,
                dataControlSegmentForm = DataControlSegmentForm(
                        titleRes = R.string.lb_duration,
                        options = listOf(DateRangeType.MORE_THAN.labelRes, DateRangeType.LESS_THAN.labelRes, DateRangeType.RANGE.labelRes),
                        0
                ),
                fromDataDateSelectorForm = DataDateSelectorForm(
                        titleRes = R.string.lb_duration,
                        type = DateTypePresentation.TIME,
                        defaultTimeZoneId = "UTC"
                ),
                toDataDateSelectorForm = DataDateSelectorForm(
                        titleRes = R.string.lb_duration,
                        type = DateTypePresentation.TIME,
                        defaultTimeZoneId = "UTC"
                ),
                type = DateType.TIME
        )


}
