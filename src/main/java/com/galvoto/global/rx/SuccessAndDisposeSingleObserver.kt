package com.galvoto.global.rx

import com.galvoto.global.extensions.logE
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Hands the result to onSuccess (by default it is dropped), or logs the error and hands it to onError, then disposes.
 */
class SuccessAndDisposeSingleObserver<T : Any>(
    private val tag: String,
    private val method: String,
    private val onSuccess: (T) -> Unit = {},
    private val onError: (Throwable) -> Unit = {}
) : SingleObserver<T> {

    private var disposable: Disposable? = null

    override fun onSubscribe(d: Disposable) {
        disposable = d
    }

    override fun onSuccess(t: T) {
        onSuccess.invoke(t)
        disposable?.dispose()
    }

    override fun onError(e: Throwable) {
        logE(tag, "$method: ${e.message}", e)
        onError.invoke(e)
        disposable?.dispose()
    }
}
