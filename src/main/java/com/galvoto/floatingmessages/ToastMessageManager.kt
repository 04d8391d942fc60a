/*
 * Keeps one process-wide queue of toast messages ordered by toast id and shows its head.
 * showMessage builds a message, hides the keyboard when the context is an Activity, enqueues it
 * and shows the head unless it is already showing. A subscription made in init listens for dismiss
 * events, removes the dismissed toast by id and shows the new head. init must run before instance
 * is read, and dispose ends the subscription.
 */
package com.galvoto.floatingmessages

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import com.galvoto.global.extensions.hideKeyboard
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

class ToastMessageManager private constructor() {

    private var toastMessageManagerDisposable = CompositeDisposable()

    private var queue = mutableListOf<ToastMessage>()

    fun showMessage(context: Context?, view: View?, builder: ToastMessage.Builder) {
        builder.build(context, view)?.let { toastMessage ->
            (context as? Activity)?.hideKeyboard(view)

            addToQueue(toastMessage)
            // Only the head is shown here; messages behind it wait for the dismiss handler.
            getNextMessage()
                ?.takeIf { !it.isShowing() }
                ?.show()
        }
    }

    fun clearQueue() {
        // Toasts are not touched; a later dismiss finds nothing to remove and shows nothing.
        queue = mutableListOf()
    }

    fun getQueueSize(): Int = queue.size

    private fun dispose() {
        toastMessageManagerDisposable.clear()
        toastMessageManagerDisposable.dispose()
    }

    private fun addDismissToastObservable() {
        toastMessageManagerDisposable.add(ToastMessage.onDismissToast
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { toastId ->
                removeFromQueue(toastId)
                if (queue.isNotEmpty()) {
                    getNextMessage()?.show()
                }
            })
    }

    private fun addToQueue(toast: ToastMessage) {
        queue.add(toast)
        // Sorting after each add makes the lowest id the head: ids 5 then 3 give order 3, 5.
        queue
            .takeIf { it.size > 1 }
            ?.sortBy { it.getToastId() }
    }

    private fun getNextMessage(): ToastMessage? = queue.firstOrNull()

    private fun removeFromQueue(toastId: Int) {
        // Only the first match is removed; an unknown id leaves the queue unchanged.
        queue.firstOrNull { it.getToastId() == toastId }?.let { toastMessage ->
            queue.remove(toastMessage)
        }
    }

    companion object {

        private const val TAG = "TOAST_MESSAGE_MAN"

        lateinit var instance: ToastMessageManager

        fun init() {
            // A second call only logs a warning, then replaces the instance.
            if (::instance.isInitialized) {
                Log.w(TAG, "TOAST_MESSAGE_MAN was already created")
            }
            instance = ToastMessageManager()
            instance.addDismissToastObservable()
        }

        fun dispose() {
            instance.dispose()
        }
    }
}
