/*
 * Rx helpers that turn EditText focus changes and text edits into streams that are debounced by
 * 500 ms and delivered on the main thread. observeText attaches a TextWatcher that emits the full
 * text after every edit and detaches it when the subscription is disposed. The three public text
 * variants differ only in whether they lowercase and trim, and in the scheduler used for
 * subscribing. Each returns a Disposable that the caller must dispose. The focus observer is also
 * composed with LifecycleBinder for the fragment's ON_VIEW_DESTROYED event.
 */
package com.galvoto.global.extensions

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import androidx.fragment.app.Fragment

import com.galvoto.global.helpers.LifecycleBinder
import com.galvoto.global.helpers.LifecycleEvent
import com.galvoto.translations.Language

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

fun EditText.observeFocusToOpenKeyboard(activity: Activity?, fragment: Fragment?): Disposable {
    // setOnFocusChangeListener replaces any listener already on this view. The debounce passes on
    // only the last focus state after half a second of quiet, so a quick gain and then loss of
    // focus reaches the subscriber only as a loss.
    return Observable.create<Pair<EditText, Boolean>> { subscriber ->
        this.setOnFocusChangeListener { view, hasFocus ->
            if (view is EditText && view.id == this.id)
                subscriber.onNext(Pair(view, hasFocus))
        }
    }.debounce(500, TimeUnit.MILLISECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(LifecycleBinder.subscribeUtilEvent(fragment, LifecycleEvent.ON_VIEW_DESTROYED))
        .subscribe { pair ->
            if (!pair.second) {
                logD(
                    TAG_EXTENSIONS, "searchEditText: Lost Focus "
                )
                // With a null activity the keyboard is left as it is.
                activity?.hideKeyboard(pair.first)
            } else {
                logD(
                    TAG_EXTENSIONS, "searchEditText: Gain Focus "
                )
                activity?.showKeyboard(pair.first)
            }
        }
}

/**
 * The text is lowercased with the app's locale and trimmed before the debounce, so typing "Ab "
 * quickly emits a single "ab" 500 ms after the last keystroke.
 */
fun EditText.observeTextChange(
    initCallback: ((ObservableEmitter<String>) -> Unit)? = null,
    subscribeCallback: ((String) -> Unit)?
): Disposable {
    // Subscribing on the main thread means the watcher is added and initCallback runs on that
    // thread.
    return observeText(this, initCallback)
        .map { it.lowercase(Language.getLocale()).trim() }
        .subscribeOn(AndroidSchedulers.mainThread())
        .debounce(500, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { text ->
            logD(TAG_EXTENSIONS, "Subscriber: $text")
            subscribeCallback?.invoke(text)
        }
}

fun EditText.observeTextChangeExactMatch(
    initCallback: ((ObservableEmitter<String>) -> Unit)? = null,
    subscribeCallback: ((String) -> Unit)?
): Disposable {
    // Subscribing on the io scheduler means the watcher is added and initCallback runs on an io
    // thread.
    return observeText(this, initCallback)
        .map { it.lowercase(Language.getLocale()).trim() }
        .subscribeOn(Schedulers.io())
        .debounce(500, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { text ->
            logD(TAG_EXTENSIONS, "Subscriber: $text")
            subscribeCallback?.invoke(text)
        }
}

/**
 * The raw text is passed through, with case and surrounding spaces kept.
 */
fun EditText.observeTextChangeWithoutTrim(
    initCallback: ((ObservableEmitter<String>) -> Unit)? = null,
    subscribeCallback: ((String) -> Unit)?
): Disposable {
    return observeText(this, initCallback)
        .subscribeOn(Schedulers.io())
        .debounce(500, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { text ->
            logD(TAG_EXTENSIONS, "Subscriber: $text")
            subscribeCallback?.invoke(text)
        }
}

/**
 * initCallback receives the emitter after the watcher is attached, so it can push an initial value
 * such as the current text.
 */
private fun observeText(
    editText: EditText,
    initCallback: ((ObservableEmitter<String>) -> Unit)? = null
): Observable<String> {
    return Observable.create { subscriber ->
        // Emits the current text each time it changes
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                subscriber.onNext(s.toString())
            }
        }
        editText.addTextChangedListener(watcher)
        // Disposal removes the watcher, so the EditText no longer holds the emitter.
        subscriber.setCancellable { editText.removeTextChangedListener(watcher) }
        initCallback?.invoke(subscriber)
    }
}

val EditText.TAG_EXTENSIONS
    get() = "EDIT_TEXT_EXTENSION"
