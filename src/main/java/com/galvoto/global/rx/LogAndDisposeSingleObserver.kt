/*
 * A fire-and-forget SingleObserver. It keeps the Disposable from onSubscribe and disposes it after
 * logging either the value at debug level or the error message with its throwable, each prefixed
 * with method and logged under tag.
 */
package com.galvoto.global.rx

import com.galvoto.global.extensions.logD
import com.galvoto.global.extensions.logE
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Only logs the result or the error, then disposes.
 */
class LogAndDisposeSingleObserver<T : Any>(private val tag: String, private val method: String) : SingleObserver<T> {

    private var disposable: Disposable? = null

    override fun onSubscribe(d: Disposable) {
        disposable = d
    }

    override fun onSuccess(t: T) {
        logD(tag, "$method: $t")
        disposable?.dispose()
    }

    override fun onError(e: Throwable) {
        logE(tag, "$method: ${e.message}", e)
        disposable?.dispose()
    }
}
