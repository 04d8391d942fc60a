/*
 * Names two numeric value kinds, INT and DOUBLE, with no extra behaviour.
 */
package com.galvoto.filters.models

enum class ValueType {
    INT,
    DOUBLE
}
