package com.galvoto.forms.dateselectors.models

/**
 * Chooses which pickers run and which value the selector's label formats.
 */
enum class DateTypePresentation {
    TIME, DATE, BOTH

}
