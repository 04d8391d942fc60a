/*
 * Margins for a form divider line, held as dimension resource ids, not pixel values.
 */
package com.galvoto.forms.models

import com.galvoto.forms.R

class DataFieldLineForm(
    var marginStart: Int = R.dimen.appDefaultMargins,
    var marginTop: Int = R.dimen.formFieldLineMargin,
    var marginEnd: Int = R.dimen.appDefaultMargins,
    var marginBottom: Int = R.dimen.formFieldLineMargin
)
