/*
 * Shows floating CookieBar notifications: a no-connection banner at the top, and download notices,
 * toasts and persistent upload notices at the bottom. They all go through one shared instance
 * whose state field records what is on screen. Each companion entry point resolves string and
 * dimension resources from the application context, then calls a private method on that instance.
 * The private methods compare state's priority with their own level and set state before building
 * the bar. They also register a dismiss listener that puts state back to UNKNOWN, so a
 * lower-priority request arriving while a higher one is up is dropped, not queued.
 */
package com.galvoto.floatingmessages

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.galvoto.global.extensions.statusBarHeight
import com.galvoto.global.extensions.hideKeyboard
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import org.aviran.cookiebar2.CookieBar

/**
 * The private constructor means the only instance is Holder.INSTANCE, reached through the
 * companion's lazy instance property.
 */
class CommonMessagesManager private constructor() {

    // A new message is shown only if its priority is not below the one currently displayed
    enum class State(val priority: Int) {
        NO_INTERNET_CONNECTION(10),
        RETRY_CONNECTION(8),
        DOWNLOAD_IN_PROGRESS(5),
        ADDED_TO_CART(4),
        MESSAGE(3),
        TOAST(2),
        UNKNOWN(0)
    }

    /**
     * Selects text color and icon: ERROR gets the warning color (and a triangle icon in show),
     * INFORMATION gets the information icon, SUCCESS gets the primary color and no icon.
     */
    enum class Type {
        SUCCESS,
        ERROR,
        INFORMATION,
    }

    private object Holder {
        val INSTANCE = CommonMessagesManager()
    }

    /**
     * Priority of the bar assumed to be on screen; UNKNOWN (0) means none, so every request passes
     * its check. It is reset by each bar's dismiss listener and by dismiss().
     */
    private var state: State = State.UNKNOWN

    private fun showNoInternet(activity: Activity?) {
        activity ?: return
        val ctx = activity.applicationContext

        // Strict comparison: a second call while the banner is up (10 < 10 is false) is ignored,
        // so banners never stack.
        if (state.priority < State.NO_INTERNET_CONNECTION.priority) {
            // State is set synchronously, before the bar is posted to the UI thread, so a call
            // arriving before the banner appears is already blocked.
            state = State.NO_INTERNET_CONNECTION
            activity.runOnUiThread {
                // The top banner is padded by the status bar height (0 if unavailable), and
                // auto-dismiss and swipe are off, so it stays until dismiss() is called.
                CookieBar.build(activity)
                    ?.setTitle(R.string.txt_no_internet_connection)
                    ?.setBackgroundColor(R.color.appNegativeColor)
                    ?.setCookiePosition(CookieBar.TOP)
                    ?.setCustomView(R.layout.view_notification_connection)
                    ?.setCustomViewInitializer { v ->
                        v.setPadding(0, ctx?.statusBarHeight ?: 0, 0, 0)
                    }
                    ?.setSwipeToDismiss(false)
                    ?.setEnableAutoDismiss(false)
                    ?.setOnCookieBarDismiss {
                        state = State.UNKNOWN
                    }?.show()
            }
        }
    }

    private fun showDownloadInfo(activity: Activity?, openAction: (() -> Unit)?) {
        activity ?: return
        val ctx = activity.applicationContext

        // Passes over UNKNOWN, TOAST, MESSAGE or ADDED_TO_CART (all below 5); blocked while
        // no-internet (10), retry (8) or another download notice (5) is up.
        if (state.priority < State.DOWNLOAD_IN_PROGRESS.priority) {
            state = State.DOWNLOAD_IN_PROGRESS
            CookieBar.build(activity)
                ?.setBackgroundColor(R.color.transparent)
                ?.setCookiePosition(CookieBar.BOTTOM)
                ?.setDuration(DEFAULT_DURATION)
                ?.setMessageColor(R.color.appPrimaryColor)
                ?.setActionColor(R.color.appPrimaryColor)
                ?.setMessage(R.string.lb_download_started.idToString(ctx))
                ?.setCustomView(R.layout.view_notification_default)
                ?.setCustomViewInitializer { v: View ->
                    val background: View = v.findViewById(R.id.background)!!
                    val text = v.findViewById<TextView>(R.id.tv_message)!!
                    text.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_download_info_20, 0, 0, 0)
                    (background.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                        this.bottomMargin = R.dimen.snackbarBottomMarginBig.idToDimen(ctx)
                    }
                    // Reassigning the params makes the view lay out again with the changed bottom
                    // margin.
                    background.layoutParams = (background.layoutParams as? ConstraintLayout.LayoutParams)
                }
                ?.setOnCookieBarDismiss {
                    state = State.UNKNOWN
                }
                ?.setSwipeToDismiss(true)
                ?.setEnableAutoDismiss(true)
                ?.setAction(R.string.lb_open.idToString(ctx)) {
                    // The open action runs the caller's callback; when openAction is null, tapping
                    // it does nothing.
                    openAction?.invoke()
                }
                ?.show()
        }
    }

    private fun show(activity: Activity?, message: String, type: Type, bottomMargin: Int, fragment: Fragment? = null) {
        activity ?: return
        val ctx = activity.applicationContext

        // Uses <=, so a new toast replaces a current toast (2 <= 2), but anything at MESSAGE (3)
        // or above blocks it.
        if (state.priority <= State.TOAST.priority) {
            activity.hideKeyboard()
            state = State.TOAST
            val textColor = if (type == Type.ERROR) R.color.appWarningLoudHoverBackgroundColor else R.color.appPrimaryColor
            ((if (fragment != null) CookieBar.build(fragment) else null)
                ?: CookieBar.build(activity))
                ?.let {
                    // The fragment-scoped builder is tried first when a fragment is given; if it
                    // yields null, the activity builder is used instead.
                    activity.runOnUiThread {
                        it.setMessage(message)
                            ?.setBackgroundColor(R.color.transparent)
                            ?.setDuration(DEFAULT_DURATION)
                            ?.setSwipeToDismiss(true)
                            ?.setMessageColor(textColor)
                            ?.setCustomView(R.layout.view_notification_default)
                            ?.setCustomViewInitializer { v: View ->
                                val background: View = v.findViewById(R.id.background)!!
                                val text = v.findViewById<TextView>(R.id.tv_message)!!

                                if (type == Type.ERROR) {
                                    text.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_warning_triangle, 0, 0, 0)
                                }

                                if (type == Type.INFORMATION) {
                                    text.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_information, 0, 0, 0)
                                }

                                (background.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                                    // Pixel margin from the caller: the big dimension for
                                    // activity-only show calls, the small or given dimension for
                                    // fragment calls.
                                    this.bottomMargin = bottomMargin
                                }
                                background.layoutParams = (background.layoutParams as? ConstraintLayout.LayoutParams)
                            }
                            ?.setCookiePosition(CookieBar.BOTTOM)
                            ?.setOnCookieBarDismiss {
                                state = State.UNKNOWN
                            }
                            ?.setAction(R.string.lb_ok.idToString(ctx)) {
                                // The OK button removes the activity's bar before the 3000 ms
                                // duration runs out.
                                CookieBar.dismiss(activity)
                            }
                            ?.show()
                    }
                }
        }
    }

    /**
     * Same priority gate and builder choice as show, but auto-dismiss and swipe are off and there
     * is no action, so the bar stays until dismiss(). Only INFORMATION gets an icon; ERROR changes
     * only the text color.
     */
    private fun showUploadInfo(activity: Activity?, message: String, type: Type, bottomMargin: Int, fragment: Fragment? = null) {
        activity ?: return

        if (state.priority <= State.TOAST.priority) {
            activity.hideKeyboard()
            state = State.TOAST
            val textColor = if (type == Type.ERROR) R.color.appWarningLoudHoverBackgroundColor else R.color.appPrimaryColor
            ((if (fragment != null) CookieBar.build(fragment) else null)
                ?: CookieBar.build(activity))
                ?.let {
                    activity.runOnUiThread {
                        it.setMessage(message)
                            ?.setBackgroundColor(R.color.transparent)
                            ?.setSwipeToDismiss(false)
                            ?.setEnableAutoDismiss(false)
                            ?.setMessageColor(textColor)
                            ?.setCustomView(R.layout.view_notification_default)
                            ?.setCustomViewInitializer { v: View ->
                                val background: View = v.findViewById(R.id.background)!!
                                val text = v.findViewById<TextView>(R.id.tv_message)!!
                                val btnAction = v.findViewById<AppCompatButton>(R.id.btn_action)!!
                                val line = v.findViewById<View>(R.id.line)!!

                                // Both the action button and its divider line are hidden because
                                // this bar sets no action.
                                btnAction.visibility = View.GONE
                                line.visibility = View.GONE

                                if (type == Type.INFORMATION) {
                                    text.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_information, 0, 0, 0)
                                }

                                (background.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                                    this.bottomMargin = bottomMargin
                                }
                                background.layoutParams = (background.layoutParams as? ConstraintLayout.LayoutParams)
                            }
                            ?.setCookiePosition(CookieBar.BOTTOM)
                            ?.setOnCookieBarDismiss {
                                state = State.UNKNOWN
                            }
                            ?.show()
                    }
                }
        }
    }

    companion object {
        private const val TAG = "CommonMessagesManager"

        /**
         * Display time in milliseconds for download notices and toasts.
         */
        private const val DEFAULT_DURATION = 3000L

        /**
         * Every entry point goes through this single instance, so all messages share one state.
         */
        private val instance by lazy { Holder.INSTANCE }

        fun showNoInternetConnection(activity: Activity?) {
            instance.showNoInternet(activity)
        }

        fun showDownloadInfo(activity: Activity?, openAction: (() -> Unit)? = null) {
            instance.showDownloadInfo(activity, openAction)
        }

        /**
         * Activity-level toast with the big bottom margin. A null message becomes the default
         * error text for ERROR and the R.string.empty resource for any other type.
         */
        fun show(activity: Activity?, message: String?, type: Type) {
            activity ?: return
            val ctx = activity.applicationContext
            val margin = R.dimen.snackbarBottomMarginBig.idToDimen(ctx)

            if (message != null) {
                instance.show(activity, message, type, margin, null)
            } else {
                val res = when (type) {
                    Type.ERROR -> R.string.txt_default_error
                    else -> R.string.empty
                }
                instance.show(activity, res.idToString(ctx), type, margin, null)
            }
        }

        /**
         * Resolves the string resource and delegates to the String overload, so it also gets the
         * big margin and null-fragment scope.
         */
        fun show(activity: Activity?, res: Int, type: Type) {
            activity ?: return
            show(activity, res.idToString(activity.applicationContext), type)
        }

        /**
         * Fragment-scoped toast using the small bottom margin; a null fragment falls back to the
         * activity builder.
         */
        fun show(activity: Activity?, fragment: Fragment?, res: Int, type: Type) {
            activity ?: return
            val ctx = activity.applicationContext
            instance.show(
                activity, res.idToString(ctx), type,
                R.dimen.snackbarBottomMarginSmall.idToDimen(ctx),
                fragment
            )
        }

        /**
         * The upload notice always uses the small margin; the resource is resolved before the gate
         * is checked.
         */
        fun showUploadInfo(activity: Activity?, fragment: Fragment?, res: Int, type: Type) {
            activity ?: return
            val ctx = activity.applicationContext
            instance.showUploadInfo(
                activity, res.idToString(ctx), type,
                R.dimen.snackbarBottomMarginSmall.idToDimen(ctx),
                fragment
            )
        }

        /**
         * The default margin resource is the small one, and marginRes is converted to pixels
         * before the call. A null message is replaced as in the activity-only overload.
         */
        fun show(activity: Activity?, fragment: Fragment?, message: String?, type: Type, @DimenRes marginRes: Int = R.dimen.snackbarBottomMarginSmall) {
            activity ?: return
            val ctx = activity.applicationContext
            val margin = marginRes.idToDimen(ctx)

            if (message != null) {
                instance.show(activity, message, type, margin, fragment)
            } else {
                val res = when (type) {
                    Type.ERROR -> R.string.txt_default_error
                    else -> R.string.empty
                }
                instance.show(activity, res.idToString(ctx), type, margin, fragment)
            }
        }

        fun dismiss(activity: Activity?) {
            // State is cleared before the null check, so even a null activity unblocks later
            // messages.
            instance.state = State.UNKNOWN

            activity ?: return
            activity.runOnUiThread {
                CookieBar.dismiss(activity)
            }
        }
    }
}
