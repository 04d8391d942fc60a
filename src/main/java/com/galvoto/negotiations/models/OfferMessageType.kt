package com.galvoto.negotiations.models

import androidx.annotation.DrawableRes
import com.galvoto.negotiations.R

/**
 * The kind of one entry in an offer's conversation, as the server names it. Unknown names give
 * null, and such entries are drawn as a standard card.
 */
enum class OfferMessageType(val value: String, @DrawableRes val iconDrawableRes: Int, @DrawableRes val iconBackground: Int) {
    INITIAL_OFFER("initial_offer", R.drawable.ic_hammer_01_line_24, R.drawable.bg_card_information),
    COUNTER("counter", R.drawable.ic_hammer_01_solid_24, R.drawable.bg_card_neutral_stroke),
    ACCEPTED("accepted", R.drawable.ic_check_circle_line_24, R.drawable.bg_card_success),
    WAITING("waiting", R.drawable.ic_clock_01_line_24, R.drawable.bg_card_warning),
    PAID("paid", R.drawable.ic_currency_dollar_line_24, R.drawable.bg_card_success),
    CANCELED("canceled", R.drawable.ic_close_x_line_24, R.drawable.bg_card_error),
    EXPIRED("expired", R.drawable.ic_clock_history_line_24, R.drawable.bg_card_error);

    companion object {
        fun initWith(value: String?): OfferMessageType? = values().find { it.value == value }
    }
}
