package com.galvoto.models.interfaces

/**
 * One segment of a segmented bar: where it starts and ends.
 */
interface SegmentedBarData {
    val start: Float
    val end: Float
}
