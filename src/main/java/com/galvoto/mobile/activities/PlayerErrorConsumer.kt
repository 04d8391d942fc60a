/*
 * An RxJava error consumer that passes each Throwable to logE with the MAIN_ACTIVITY tag.
 */
package com.galvoto.mobile.activities

import com.galvoto.global.extensions.logE
import io.reactivex.rxjava3.functions.Consumer

object PlayerErrorConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        logE("MAIN_ACTIVITY", "Error", it)
    }
}
