package com.galvoto.forms.models

/**
 * The errors a form found, shown as one row that opens the full list.
 */
data class DataErrorsForm(val errors: List<String>)
