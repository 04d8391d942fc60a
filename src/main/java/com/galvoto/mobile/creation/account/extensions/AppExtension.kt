/*
 * Converts the API app enum into the GraphQL-generated App type so values from one enum family can
 * be sent where the other is expected.
 */
package com.galvoto.mobile.creation.account.extensions

import com.galvoto.type.App

fun com.galvoto.api.app.enums.App.getAppType(): App {
    // Matching constants map one to one, and any other API value falls through the else branch to
    // ANDROID_MARKETPLACE.
    return when (this) {
        com.galvoto.api.app.enums.App.ANDROID_MARKETPLACE -> App.ANDROID_MARKETPLACE
        com.galvoto.api.app.enums.App.ANDROID_STUDIO -> App.ANDROID_STUDIO
        com.galvoto.api.app.enums.App.IOS -> App.IOS
        com.galvoto.api.app.enums.App.ANDROID -> App.ANDROID
        com.galvoto.api.app.enums.App.IOS_MARKETPLACE -> App.IOS_MARKETPLACE
        com.galvoto.api.app.enums.App.IOS_STUDIO -> App.IOS_STUDIO
        else -> App.ANDROID_MARKETPLACE
    }
}
