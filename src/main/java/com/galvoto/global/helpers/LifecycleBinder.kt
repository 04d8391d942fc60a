/*
 * The returned transformer completes the upstream the first time the fragment's lifecycle, or its
 * view lifecycle for ON_VIEW_DESTROYED, reaches the Lifecycle.Event mapped from the given
 * LifecycleEvent.
 */
package com.galvoto.global.helpers

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer

/**
 * Ends a stream when its fragment reaches a lifecycle event.
 */
object LifecycleBinder {

    fun <T : Any> subscribeUtilEvent(fragment: Fragment?, event: LifecycleEvent): ObservableTransformer<T, T> =
        ObservableTransformer { upstream -> upstream.takeUntil(onEvent(fragment, event)) }

    private fun onEvent(fragment: Fragment?, event: LifecycleEvent): Observable<Unit> {
        // With no fragment the signal never fires, so the stream runs on unchanged.
        fragment ?: return Observable.never()
        // Several events share one lifecycle event. ON_SAVE_INSTANCE_STATE ends at ON_STOP, and
        // the view-destroyed and detached events end at ON_DESTROY.
        val target = when (event) {
            LifecycleEvent.ON_PAUSED -> Lifecycle.Event.ON_PAUSE
            LifecycleEvent.ON_STOPPED, LifecycleEvent.ON_SAVE_INSTANCE_STATE -> Lifecycle.Event.ON_STOP
            LifecycleEvent.ON_DESTROYED, LifecycleEvent.ON_VIEW_DESTROYED, LifecycleEvent.ON_DETACHED -> Lifecycle.Event.ON_DESTROY
        }
        return Observable.create<Unit> { emitter ->
            val owner: LifecycleOwner =
                if (event == LifecycleEvent.ON_VIEW_DESTROYED) fragment.viewLifecycleOwnerLiveData.value ?: fragment else fragment
            val observer = LifecycleEventObserver { _, current ->
                if (current == target) emitter.onNext(Unit)
            }
            owner.lifecycle.addObserver(observer)
            // The observer is removed on dispose; the main-thread schedulers keep both adding and
            // removing on the thread LifecycleRegistry requires.
            emitter.setCancellable { owner.lifecycle.removeObserver(observer) }
        }.subscribeOn(AndroidSchedulers.mainThread()).unsubscribeOn(AndroidSchedulers.mainThread())
    }
}
