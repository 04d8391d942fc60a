/*
 * Error consumer that logs one fixed debug line under PROFILE_FRAG; the throwable's type and
 * message are not recorded.
 */
package com.galvoto.mobile.profile

import com.galvoto.global.extensions.logD
import io.reactivex.rxjava3.functions.Consumer

internal object LogSubscribeNotificationError : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        logD("PROFILE_FRAG", "OnErrorResponse")
    }
}
