package com.galvoto.filters.models

/**
 * One preset value (or range) offered as a shortcut by a value or duration filter.
 */
class DataPresetOptionFilter<T>(value: T) {
    val filter: T = value
}
