/*
 * Chooses whether file items are laid out as a list or a grid.
 */
package com.galvoto.files.models

enum class ItemsViewType {
    LIST,
    GRID
}
