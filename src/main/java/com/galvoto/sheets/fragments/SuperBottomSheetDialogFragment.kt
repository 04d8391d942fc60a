package com.galvoto.sheets.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StyleRes

import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.sheets.R
import com.galvoto.sheets.SheetsWrapper
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Super class for Bottom sheet dialog fragments.
 * This class is responsible for handling the most basics.
 * */
abstract class SuperBottomSheetDialogFragment : BottomSheetDialogFragment() {
    /**
     * Key string shared by callers that pass a testing-store flag through arguments.
     */
    companion object {
        const val KEY_TESTING_STORE =  "TESTING_STORE_KEY"
    }


    /**
     * Set in onCreate and cleared in onDestroy. It stays null when the host activity does not
     * implement MainActivityCallbacks, so every use must be null-checked.
     */
    var mainActivityCallbacks: MainActivityCallbacks? = null

    /**
     * Exists only between onCreate and onDestroy. Subscriptions added here are disposed together
     * when the fragment is destroyed.
     */
    var onCreateCompositeDisposable: CompositeDisposable? = null

    /**
     * Class' TAG used for Logs
     */
    abstract val tagName: String

    /**
     * Property's name getter
     * Used for analytics
     */
    abstract val propertyName: String

    /**
     * Base bottom sheet that creates the dialog from, with it's own styling.
     * Please, check styles for more information
     */
    @StyleRes
    override fun getTheme(): Int = R.style.appBottomSheetDialog

    /**
     * Indicates whether the sheet is private
     */
    open val isPrivate: Boolean = true

    /**
     * Logs the creation and sets up the activity callbacks and the disposables
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (SheetsWrapper.callbacks)?.logCrashlyticsEvent("%s::onCreate".format(tagName))
        Log.d(tagName, "onViewCreated::executed")
        // Safe cast: a host activity that does not implement the interface leaves this null
        // instead of throwing.
        mainActivityCallbacks = activity as? MainActivityCallbacks
        // A fresh container on every onCreate, because the previous one was disposed and nulled in
        // onDestroy.
        onCreateCompositeDisposable = CompositeDisposable()
    }

    /**
     * Returns the View for this fragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (SheetsWrapper.callbacks)?.let {
            it.logCrashlyticsEvent("%s::onCreateView".format(tagName))
            activity?.let { activity -> it.logFirebaseScreen(activity, propertyName) }
        }

        Log.d(tagName, "onCreateView::executed")
        // Subclasses that override this should still call super, so the screen keeps being
        // reported for analytics.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Layout's view modifications
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (SheetsWrapper.callbacks)?.logCrashlyticsEvent("%s::onViewCreated".format(tagName))
        Log.d(tagName, "onViewCreated::executed")
    }

    /**
     * Fragment resuming callback
     */
    override fun onResume() {
        (SheetsWrapper.callbacks)?.logCrashlyticsEvent("%s::onResume".format(tagName))
        Log.d(tagName, "onResume::executed")
        super.onResume()
    }

    /**
     * Fragment pausing callback
     */
    override fun onPause() {
        (SheetsWrapper.callbacks)?.logCrashlyticsEvent("%s::onPause".format(tagName))
        Log.d(tagName, "onPause::executed")
        super.onPause()
    }

    /**
     * Fragment destroying view callback
     */
    override fun onDestroyView() {
        (SheetsWrapper.callbacks)?.logCrashlyticsEvent("%s::onDestroyView".format(tagName))
        Log.d(tagName, "onDestroyView::executed")
        // Pending toast messages are dropped once the sheet's view is gone, so none wait in the
        // queue after the sheet closes.
        ToastMessageManager.instance.clearQueue()
        super.onDestroyView()
    }

    /**
     * Destroying callback
     * Disposes the subscriptions and releases the activity callbacks
     */
    override fun onDestroy() {
        (SheetsWrapper.callbacks)?.logCrashlyticsEvent("%s::onDestroy".format(tagName))
        Log.d(tagName, "onDestroy::executed")
        // Once disposed, the composite disposes anything added to it afterwards, so late
        // subscriptions cannot outlive the fragment.
        onCreateCompositeDisposable?.let {
            it.dispose()
            it.clear()
        }
        // Drops the activity reference so the destroyed fragment does not keep the activity alive.
        mainActivityCallbacks = null
        onCreateCompositeDisposable = null
        super.onDestroy()
    }

    /**
     * Dismissing callback
     */
    override fun dismiss() {
        (SheetsWrapper.callbacks)?.logCrashlyticsEvent("%s::dismiss".format(tagName))
        Log.d(tagName, "dismiss::executed")
        // Only explicit dismiss() calls pass through here. A sheet closed by back press or an
        // outside tap goes through onDismiss instead.
        super.dismiss()
    }
}
