/*
 * Holds mutable state for a priced button: the price, title label, icon, offer and enabled flags,
 * and a background drawable.
 */
package com.galvoto.views.models

import com.galvoto.models.forms.LabelData
import com.galvoto.views.R

/**
 * Every field is a var, so a holder can change the price or the enabled state in place, and price
 * stays null unless it is set.
 */
class DataCurrencyButton (var price: Double? = null,
                          var titleLabel: LabelData = LabelData(),
                          var drawableIcon: Int,
                          var isOffer: Boolean = false,
                          var isButtonEnabled: Boolean = true,
                          var backgroundDrawableRes: Int = R.drawable.bt_app_interactive_loud)
