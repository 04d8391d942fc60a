package com.galvoto.views.components

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Holds the subscriptions of views and holders, and disposes them when the lifecycle it is bound
 * to is destroyed.
 */
class RxDisposer : DefaultLifecycleObserver {

    var compositeDisposable: CompositeDisposable? = CompositeDisposable()

    fun bind(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    /** Once disposed, the next subscription starts a new container (a view bound again). */
    fun add(disposable: Disposable) {
        val container = compositeDisposable?.takeIf { !it.isDisposed } ?: CompositeDisposable().also { compositeDisposable = it }
        container.add(disposable)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        compositeDisposable?.dispose()
        compositeDisposable = null
    }
}

fun Disposable.addToDisposer(disposer: RxDisposer?) {
    disposer?.add(this)
}
