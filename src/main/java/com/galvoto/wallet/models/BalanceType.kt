/*
 * Maps each of four wallet balance kinds to the resources that display it: title and description
 * strings, two icon drawables, and a foreground/background color pair. Every mapper is an
 * exhaustive `when` expression, so adding a constant fails compilation until each mapper returns a
 * resource for it. Callers receive resource ids and must resolve them against a Context
 * themselves.
 */
package com.galvoto.wallet.models

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.galvoto.wallet.R

enum class BalanceType {
    REVENUE,
    ON_HOLD,
    PROMOTE_CREDITS,
    BEATCOINS;

    @StringRes
    fun getTitle() : Int {
        return when(this) {
            REVENUE -> R.string.lb_to_withdraw
            ON_HOLD -> R.string.lb_on_hold
            PROMOTE_CREDITS -> R.string.lb_promote_credits
            BEATCOINS -> R.string.lb_beatcoins
        }
    }


    /**
     * Small line-style icon per balance, separate from the larger image returned by getImage.
     */
    @DrawableRes
    fun getImageDrawable() : Int {
        return when(this) {
            REVENUE -> R.drawable.ic_wallet_line_24
            ON_HOLD -> R.drawable.ic_lock_01_line_24
            PROMOTE_CREDITS -> R.drawable.ic_promote_arrow_line_24
            BEATCOINS -> R.drawable.ic_galvoto_24
        }
    }

    @DrawableRes
    fun getImage() : Int {
        return when(this) {
            REVENUE -> R.drawable.ic_revenue_48
            ON_HOLD -> R.drawable.ic_on_hold_48
            PROMOTE_CREDITS -> R.drawable.ic_promo_credits_48
            BEATCOINS -> R.drawable.ic_beatcoins_48
        }
    }

    /**
     * Background tint meant to sit behind the image; getImageColor gives the matching foreground
     * color of the same hue family.
     */
    @ColorRes
    fun getImageBackgroundColor() : Int {
        return when(this) {
            REVENUE -> R.color.appInteractiveSilentBackgroundColor
            ON_HOLD -> R.color.appWarningSilentBackgroundColor
            PROMOTE_CREDITS -> R.color.appFillExpressiveVioletSilentColor
            BEATCOINS -> R.color.appNegativeSilentBackgroundColor
        }
    }

    @ColorRes
    fun getImageColor() : Int {
        return when(this) {
            REVENUE -> R.color.appInteractiveColor
            ON_HOLD -> R.color.appWarningColor
            PROMOTE_CREDITS -> R.color.appFillExpressiveVioletLoudColor
            BEATCOINS -> R.color.appNegativeColor
        }
    }

    /**
     * Longer explanatory text, distinct from the short label returned by getTitle.
     */
    @StringRes
    fun getDescription() : Int {
        return when(this) {
            REVENUE -> R.string.txt_to_withdraw
            ON_HOLD -> R.string.txt_on_hold
            PROMOTE_CREDITS -> R.string.txt_promote_credits
            BEATCOINS -> R.string.txt_beatcoins
        }
    }

}
