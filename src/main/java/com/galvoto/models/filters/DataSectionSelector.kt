package com.galvoto.models.filters

/**
 * A section of selectable items with a select-all switch: how many of its items are selected and
 * whether all of them are.
 */
class DataSectionSelector(
    val id: String,
    var numberTotalItemsSelected: Int = 0,
    var isAllSelected: Boolean = false
)
