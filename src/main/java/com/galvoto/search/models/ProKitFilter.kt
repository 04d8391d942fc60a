/*
 * Holds only a mutable selection flag, unselected by default.
 */
package com.galvoto.search.models

class ProKitFilter(
        var isSelected: Boolean = false
)
