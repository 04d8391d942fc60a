package com.galvoto.models.interfaces

/**
 * One segment of a segmented bar: where it starts and ends.
 */
interface SegmentedBarData {
    val start: Int
    val end: Int
}
