package com.galvoto.models.tracks

/**
 * A row of the old filter sheet: a group of options or a header.
 */
abstract class Filter
