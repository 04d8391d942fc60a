package com.galvoto.filters.models

/**
 * One checkable filter value of a filter list. isForcePassFilter keeps the row shown whatever
 * text the list is filtered by.
 */
class DataControlFilter<A>(
    val filter: A,
    val isForcePassFilter: Boolean = false
)
