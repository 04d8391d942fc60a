/*
 * Error consumer that logs a fixed debug message under the PROFILE_FRAG tag and ignores the
 * throwable itself.
 */
package com.galvoto.mobile.profile

import com.galvoto.global.extensions.logD
import io.reactivex.rxjava3.functions.Consumer

internal object LogFollowToggleErrorConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        logD("PROFILE_FRAG", "OnErrorResponse")
    }
}
