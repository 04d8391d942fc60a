package com.galvoto.global.extensions

import android.os.Handler
import android.os.Looper
import android.view.View
import eu.davidea.flexibleadapter.FlexibleAdapter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.Subject

/**
 * Each value reaches onNext on the main thread until the composite is disposed.
 */
fun <T : Any> Observable<T>.addObservable(onCreateCompositeDisposable: CompositeDisposable?, onNext: (T) -> Unit) {
    val disposable = observeOn(AndroidSchedulers.mainThread()).subscribe({ onNext(it) }, { logE("RxExtensions", "addObservable: ${it.message}", it) })
    onCreateCompositeDisposable?.add(disposable)
}

/**
 * The result reaches onSuccess or onError on the main thread, unless the composite is disposed
 * first.
 */
fun <T : Any> Single<T>.addSubscribe(
    onCreateCompositeDisposable: CompositeDisposable?,
    onSuccess: (T) -> Unit,
    onError: (Throwable) -> Unit
) {
    val disposable = observeOn(AndroidSchedulers.mainThread()).subscribe({ onSuccess(it) }, { onError(it) })
    onCreateCompositeDisposable?.add(disposable)
}

@JvmName("addSubscribeOf")
fun <T : Any> addSubscribe(
    single: Single<T>,
    onCreateCompositeDisposable: CompositeDisposable?,
    onSuccess: (T) -> Unit,
    onError: (Throwable) -> Unit
) = single.addSubscribe(onCreateCompositeDisposable, onSuccess, onError)

/**
 * Emits the value on a later turn of the main loop, not from inside the caller.
 */
fun <T : Any> Subject<T>.doOnNextAsync(value: T) {
    Handler(Looper.getMainLooper()).post { onNext(value) }
}

/**
 * The clicked view and its position, for every click on the adapter's rows.
 */
fun FlexibleAdapter<*>.selectorObservable(): Observable<Pair<View, Int>> = Observable.create { emitter ->
    addListener(FlexibleAdapter.OnItemClickListener { view, position ->
        emitter.onNext(Pair(view, position))
        true
    })
}
