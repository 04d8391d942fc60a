package com.galvoto.dialogs

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.DialogFragment
import com.galvoto.global.extensions.idToBoolean
import com.galvoto.global.interfaces.AnalyticsCallbacks
import com.galvoto.global.interfaces.MainActivityCallbacks
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Base of the app's dialogs: the activity's callbacks, the screen name for analytics, and
 * subscriptions disposed with the dialog (onCreate..onDestroy) or with its view. A private dialog
 * is shown to a signed-in user only (MainActivity.showFragment checks isPrivate).
 */
abstract class SuperDialogFragment : DialogFragment() {

    open val isPrivate: Boolean = true
    abstract val tagName: String
    abstract val propertyName: String

    var mainCallbacks: MainActivityCallbacks? = null
    var analyticsCallbacks: AnalyticsCallbacks? = null
    var onCreateCompositeDisposable: CompositeDisposable? = null
    var onCreateViewCompositeDisposable: CompositeDisposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d(tagName, "State -> onCreate")
        super.onCreate(savedInstanceState)
        onCreateCompositeDisposable = CompositeDisposable()
        mainCallbacks = activity as? MainActivityCallbacks
        analyticsCallbacks = activity?.application as? AnalyticsCallbacks
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onCreateViewCompositeDisposable = CompositeDisposable()
        activity?.let { analyticsCallbacks?.logFirebaseScreen(it, propertyName) }
    }

    override fun onDestroyView() {
        onCreateViewCompositeDisposable?.dispose()
        onCreateViewCompositeDisposable = null
        super.onDestroyView()
    }

    /** Whether the app shows its dark theme (the bool resource isDarkMode). */
    open fun isDarkMode() = R.bool.isDarkMode.idToBoolean(context)

    override fun onDestroy() {
        onCreateCompositeDisposable?.dispose()
        onCreateCompositeDisposable = null
        mainCallbacks = null
        analyticsCallbacks = null
        super.onDestroy()
    }
}
