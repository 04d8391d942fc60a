/*
 * Turns a platform string into an App constant by exact, case-sensitive name match; null, unknown
 * text and even "OTHER" itself fall through to OTHER.
 */
package com.galvoto.api.app.enums

enum class App {
    ANDROID_MARKETPLACE,
    ANDROID_STUDIO,
    ANDROID,
    IOS,
    IOS_MARKETPLACE,
    IOS_STUDIO,
    OTHER;

    companion object {
        fun initWith(appValue: String?): App {
            if (appValue != null) {
                when (appValue) {
                    ANDROID_MARKETPLACE.name -> return ANDROID_MARKETPLACE
                    ANDROID.name -> return ANDROID
                    IOS.name -> return IOS
                    IOS_MARKETPLACE.name -> return IOS_MARKETPLACE
                    ANDROID_STUDIO.name -> return ANDROID_STUDIO
                    IOS_STUDIO.name -> return IOS_STUDIO
                }
            }
            return OTHER
        }
    }
}
