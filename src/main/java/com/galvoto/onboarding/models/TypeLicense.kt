package com.galvoto.onboarding.models

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.galvoto.onboarding.R

/**
 * The badge beside a default licence in producer onboarding, chosen from the licence's title:
 * exclusive and unlimited licences read as a coloured word, premium shows its badge icon, any
 * other licence its title in the plain colours.
 */
class TypeLicense private constructor(
    @ColorRes val backgroundColor: Int,
    @ColorRes val textColorLicense: Int?,
    val typeLicense: String?,
    @DrawableRes val drawable: Int?,
) {
    companion object {
        fun initWith(title: String): TypeLicense = when {
            title.contains("exclusive", ignoreCase = true) ->
                TypeLicense(R.color.appWarningSilentBackgroundColor, R.color.appWarningLoudColor, title, null)
            title.contains("unlimited", ignoreCase = true) ->
                TypeLicense(R.color.appFillExpressiveVioletSilentColor, R.color.appFillExpressiveVioletLoudColor, title, null)
            title.contains("premium", ignoreCase = true) ->
                TypeLicense(android.R.color.transparent, null, null, R.drawable.ic_badge_premium_16)
            else -> TypeLicense(R.color.appInteractiveSilentBackgroundColor, R.color.appInteractiveLoudColor, title, null)
        }
    }
}
