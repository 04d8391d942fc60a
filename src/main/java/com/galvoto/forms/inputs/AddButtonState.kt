package com.galvoto.forms.inputs

/**
 * State of the add button beside an input (tags): shown and usable, shown and dimmed, or hidden.
 */
enum class AddButtonState {
    ENABLE, DISABLE, HIDDEN
}
