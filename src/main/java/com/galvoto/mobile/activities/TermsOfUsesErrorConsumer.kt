/*
 * An RxJava error consumer that logs the Throwable's message under MAIN_ACTIVITY, with fixed text
 * when the message is null.
 */
package com.galvoto.mobile.activities

import com.galvoto.global.extensions.logD
import io.reactivex.rxjava3.functions.Consumer

object TermsOfUsesErrorConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        logD("MAIN_ACTIVITY", it.message ?: "getTermsOfUses fail")
    }
}
