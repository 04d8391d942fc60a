package com.galvoto.views.models

import androidx.annotation.StringRes

/**
 * A row of a card list: its label and its value.
 */
data class CardListItemData(@StringRes val labelResId: Int, val value: String?)
