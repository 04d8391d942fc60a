/*
 * An abstract base for the app's fragments. It logs each lifecycle step through the shared
 * analytics hook and resolves optional callbacks from the parent fragment and activity. It holds
 * Rx subscriptions in two composite disposables: one spans onCreate to onDestroy and carries the
 * main-user login and profile streams, the other spans onViewCreated to onDestroyView and carries
 * keyboard inset events. Subclasses override the open hooks and assign messageMainContainer and
 * messagePlaceholderView, so showMessage and hideMessage can swap content for a placeholder. The
 * toolbar helpers pick close or back navigation depending on whether this is the last fragment in
 * the navigation dialog.
 */
package com.galvoto.fragments

import android.app.Activity
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galvoto.api.app.enums.LoginStatus
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.fragments.interfaces.ErrorMessageCallbacks
import com.galvoto.fragments.interfaces.FloatingActionCallbacks
import com.galvoto.fragments.interfaces.TabsCallbacks
import com.galvoto.global.exceptions.GalvoToException
import com.galvoto.global.extensions.addKeyboardInsetListener
import com.galvoto.global.interfaces.AnalyticsCallbacks
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.global.interfaces.NavigationDialogCallbacks
import com.galvoto.global.testing.TestingStoreCallbacks
import com.galvoto.models.Placeholder
import com.galvoto.models.auth.User
import com.galvoto.views.components.PlaceholderView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

abstract class SuperFragment : Fragment(), ErrorMessageCallbacks,
    Toolbar.OnMenuItemClickListener,
    android.view.View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * RETRY records that the placeholder is showing, so onViewCreated can show it again after the
     * view is recreated; STARTED means the normal content is visible.
     */
    enum class State {
        RETRY,
        STARTED
    }

    var mainCallbacks: MainActivityCallbacks? = null
    var analyticsCallbacks: AnalyticsCallbacks? = null
    var navigationCallbacks: NavigationDialogCallbacks? = null
    var floatingActionsCallbacks: FloatingActionCallbacks? = null
    var tabsCallbacks: TabsCallbacks? = null

    /**
     * Keeps the last nonzero height seen while the keyboard was open, so closing the keyboard does
     * not reset it to 0.
     */
    var keyboardHeight: Int = 0
    var bottomNavHeight: Int = 0
    var isPullToRefresh = false
    /**
     * When true, the next onViewCreated pops this fragment without animation and skips the
     * keyboard setup.
     */
    var isToCloseFragment: Boolean = false
    var selectedEditText: EditText? = null
    var onCreateCompositeDisposable: CompositeDisposable? = null
    var onCreateViewCompositeDisposable: CompositeDisposable? = null

    /**
     * Both views are expected to be set by subclasses; while they are null, showMessage and
     * hideMessage only update requestState.
     */
    var messageMainContainer: View? = null
    var messagePlaceholderView: PlaceholderView? = null
    private var disposeUserLogged: Disposable? = null

    open val isPrivate: Boolean = true

    abstract val propertyName: String
    abstract val tagName: String

    private var requestState = State.STARTED

    /**
     * The content that showMessage displays; checkServerError overwrites its subtitle and action
     * before showing it.
     */
    override var placeholder = Placeholder()
    override var emptyPlaceholder = Placeholder()

    override val viewFragment: Fragment
        get() = this

    override val mainActivity: Activity?
        get() = activity

    override fun onCreate(savedInstanceState: Bundle?) {
        FragmentsWrapper.analyticsCallbacks?.logCrashlyticsEvent(String.format("%s::onCreate", tagName))
        Log.d(tagName, "State -> onCreate")
        super.onCreate(savedInstanceState)
        onCreateCompositeDisposable = CompositeDisposable()
        // The safe casts leave a callback null when the parent or activity does not implement it,
        // and every use goes through ?. so that feature becomes a no-op.
        navigationCallbacks = parentFragment as? NavigationDialogCallbacks
        floatingActionsCallbacks = parentFragment as? FloatingActionCallbacks
        tabsCallbacks = parentFragment as? TabsCallbacks
        mainCallbacks = activity as? MainActivityCallbacks
        analyticsCallbacks = activity?.application as? AnalyticsCallbacks

        // This must run after the composite is created on the line above, because add is called
        // with ?. and a subscription made while the composite is null would not be held for
        // disposal.
        addMainUserStatusObservable()
        addMainUserObservable()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        FragmentsWrapper.analyticsCallbacks?.logCrashlyticsEvent(String.format("%s::onCreateView", tagName))
        activity?.let { FragmentsWrapper.analyticsCallbacks?.logFirebaseScreen(it, propertyName) }
        Log.d(tagName, "State -> onCreateView")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        FragmentsWrapper.analyticsCallbacks?.logCrashlyticsEvent(String.format("%s::onViewCreated", tagName))
        Log.d(tagName, "State -> onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        // Created before addKeyboardObservable runs; if the fragment is closing, the early return
        // below means no keyboard subscription is made for this view.
        onCreateViewCompositeDisposable = CompositeDisposable()
        mainCallbacks?.refreshBackButton()

        // Restores the placeholder state that was in effect before the view was destroyed.
        when (requestState) {
            State.STARTED -> hideMessage()
            State.RETRY -> showMessage()
        }

        if (isToCloseFragment) {
            mainCallbacks?.popFragmentNoAnimation()
            return
        }

        addKeyboardObservable(view)
    }

    override fun onResume() {
        FragmentsWrapper.analyticsCallbacks?.logCrashlyticsEvent(String.format("%s::onResume", tagName))
        Log.d(tagName, "State -> onResume")
        super.onResume()
    }

    override fun onPause() {
        FragmentsWrapper.analyticsCallbacks?.logCrashlyticsEvent(String.format("%s::onPause", tagName))
        Log.d(tagName, "State -> onPause")
        super.onPause()
    }

    override fun onDestroyView() {
        FragmentsWrapper.analyticsCallbacks?.logCrashlyticsEvent(String.format("%s::onDestroyView", tagName))
        Log.d(tagName, "State -> onDestroyView")
        // After the composite is nulled, a later ?.add is skipped until the next onViewCreated
        // creates a new one.
        onCreateViewCompositeDisposable?.dispose()
        onCreateViewCompositeDisposable?.clear()
        onCreateViewCompositeDisposable = null
        // Dropping these references stops the fragment from holding views that have been
        // destroyed.
        messageMainContainer = null
        messagePlaceholderView = null
        selectedEditText = null
        ToastMessageManager.instance.clearQueue()
        super.onDestroyView()
    }

    override fun onDestroy() {
        FragmentsWrapper.analyticsCallbacks?.logCrashlyticsEvent(String.format("%s::onDestroy", tagName))
        Log.d(tagName, "State -> onDestroy")
        // Disposes the user-stream subscriptions from onCreate, then drops the callbacks so
        // nothing refers to the parent or the activity after destruction.
        onCreateCompositeDisposable?.dispose()
        onCreateCompositeDisposable?.clear()
        onCreateCompositeDisposable = null
        mainCallbacks = null
        analyticsCallbacks = null
        navigationCallbacks = null
        floatingActionsCallbacks = null
        tabsCallbacks = null
        super.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        FragmentsWrapper.analyticsCallbacks?.logCrashlyticsEvent(String.format("%s::newConfig::%s", tagName, newConfig.orientation))
        super.onConfigurationChanged(newConfig)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        FragmentsWrapper.analyticsCallbacks?.logCrashlyticsEvent(String.format("%s::onSaveInstanceState", tagName))
        super.onSaveInstanceState(outState)
    }

    override fun onLowMemory() {
        FragmentsWrapper.analyticsCallbacks?.logCrashlyticsEvent(String.format("%s::onLowMemory", tagName))
        super.onLowMemory()
    }

    private fun addMainUserStatusObservable() {
        // Subscribes on the IO scheduler and delivers on the main thread, so mainUserLogged always
        // runs on the UI thread.
        val disposable = FragmentsWrapper.mainUser.loginStatus
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { status -> mainUserLogged(status) }
        onCreateCompositeDisposable?.add(disposable)
    }

    private fun addMainUserObservable() {
        val disposable = FragmentsWrapper.mainUser.userObserver
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { mainUser -> mainUserUpdate(mainUser) }
        onCreateCompositeDisposable?.add(disposable)
    }

    private fun addKeyboardObservable(view: View) {
        // Each inset change is emitted as a Triple of (isOpen, keyboard size, bottom nav size).
        // Below API 30 nothing is emitted, so onKeyboard is never called and both heights stay 0.
        val disposable = Observable
            .fromPublisher<Triple<Boolean, Int, Int>> { subscriber ->
                // Keyboard inset callbacks are only registered on API 30+
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    view.addKeyboardInsetListener { isOpen, keyboardSize, bottomNavSize ->
                        subscriber.onNext(Triple(isOpen, keyboardSize, bottomNavSize))
                    }
                }
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // onKeyboardStateChange runs first, so during that hook keyboardHeight still holds
                // the value from the previous event.
                onKeyboardStateChange(it.first)
                onKeyboard(it.first, it.second, it.third)
            }
        onCreateViewCompositeDisposable?.add(disposable)
    }

    /**
     * Example: an open event with 900 stores 900; a later close event with 0 leaves keyboardHeight
     * at 900. bottomNavHeight is overwritten on every event.
     */
    open fun onKeyboard(isOpen: Boolean, keyboardHeight: Int, bottomNavHeight: Int) {
        if (isOpen && keyboardHeight != 0) {
            this.keyboardHeight = keyboardHeight
        }
        this.bottomNavHeight = bottomNavHeight
    }

    open fun onKeyboardStateChange(isOpen: Boolean) {}

    /**
     * In the last fragment the close icon's click goes to onClick, which pops through the
     * navigation callbacks. Otherwise only the arrow icon is set, and no click listener is
     * attached here.
     */
    fun prepareToolbarLeftClose() {
        val navigationCallbacks = this.navigationCallbacks ?: return
        val toolbar = navigationCallbacks.getToolbar() ?: return
        if (navigationCallbacks.isLastFragment()) {
            toolbar.setNavigationIcon(R.drawable.ic_close_x_line_24)
            toolbar.setNavigationOnClickListener(this)
        } else {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_narrow_left_line_24)
        }
    }

    /**
     * The menu is cleared in both branches, so repeated calls do not add the close item twice.
     */
    fun prepareToolbarClose() {
        val navigationCallbacks = this.navigationCallbacks ?: return
        val toolbar = navigationCallbacks.getToolbar() ?: return
        if (navigationCallbacks.isLastFragment()) {
            toolbar.menu.clear()
            toolbar.inflateMenu(R.menu.menu_close)
            toolbar.setOnMenuItemClickListener(this)
        } else {
            toolbar.menu.clear()
        }
    }

    @Deprecated(
        "Use enablePullToRefresh from extension",
        ReplaceWith("pullRefresh?.enablePullToRefresh(listener)")
    )
    fun enablePullToRefresh(pullRefresh: SwipeRefreshLayout?) {
        if (pullRefresh != null) {
            pullRefresh.isEnabled = true
            // The spinner colors come from the app's interactive color resources, and refresh
            // gestures are routed to this fragment's onRefresh.
            pullRefresh.setColorSchemeResources(
                R.color.appInteractiveColor,
                R.color.appInteractiveAlpha50
            )
            pullRefresh.setOnRefreshListener(this)
        }
    }

    @Deprecated(
        "Use disablePullToRefresh from extension",
        ReplaceWith("pullRefresh?.disablePullToRefresh()")
    )
    fun disablePullToRefresh(pullRefresh: SwipeRefreshLayout?) {
        if (pullRefresh != null) {
            pullRefresh.isEnabled = false
            // Removing the listener as well as disabling the view stops any further onRefresh
            // calls from this layout.
            pullRefresh.setOnRefreshListener(null)
        }
    }

    @Deprecated(
        "Use stopRefreshing from extension",
        ReplaceWith("pullRefresh?.stopRefreshing()")
    )
    fun stopRefreshing(pullRefresh: SwipeRefreshLayout?) {
        if (pullRefresh != null) {
            // View.post queues the reset on the view's UI thread, so this can be called from
            // non-UI callbacks.
            pullRefresh.post { pullRefresh.isRefreshing = false }
        }
    }

    override fun onRefresh() {}

    open fun showFragmentLoader() {}

    open fun hideFragmentLoader() {}

    @Deprecated("Use OnError response from Rx in Fragments to handle 500 Error Messages")
    fun checkServerError(error: Exception, callback: (() -> Unit)?): Boolean {
        // Only the wrapped cause is inspected; a GalvoToException passed directly as error is
        // not matched.
        val exception = error.cause as? GalvoToException
        // Only code 502 is handled: the placeholder gets the server-error text and the caller's
        // retry action, and true tells the caller the error is already shown. Any other code, or a
        // cause that is not a GalvoToException, returns false and changes nothing.
        if (exception?.code == 502) {
            placeholder.apply {
                subtitle = R.string.txt_server_error_message
                action = callback
            }
            showMessage()
            return true
        }
        return false
    }

    open fun mainUserLogged(status: LoginStatus) {}

    open fun mainUserUpdate(mainUser: User) {}

    /**
     * Defaults to false; subclasses can override it to report whether newFragment matches the one
     * already showing.
     */
    open fun isCurrentlyOpen(newFragment: SuperFragment): Boolean = false

    /**
     * If the activity is null, nothing runs and requestState keeps its previous value. The content
     * is set to INVISIBLE rather than GONE, so it still takes up layout space behind the
     * placeholder.
     */
    override fun showMessage() {
        activity?.runOnUiThread {
            requestState = State.RETRY
            messageMainContainer?.visibility = View.INVISIBLE
            messagePlaceholderView?.showMessage(placeholder)
        }
    }

    /**
     * This reverses showMessage in the opposite order: the placeholder is hidden first, then the
     * content is made visible.
     */
    override fun hideMessage() {
        activity?.runOnUiThread {
            requestState = State.STARTED
            messagePlaceholderView?.hideMessage()
            messageMainContainer?.visibility = View.VISIBLE
        }
    }

    /**
     * Returns false for any other item, or when there is no navigation host, so other menu
     * handlers can still process the click.
     */
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        val navigationCallbacks = this.navigationCallbacks ?: return false
        if (menuItem.itemId == R.id.actionClose) {
            navigationCallbacks.dismissNavFragment()
            return true
        }
        return false
    }

    /**
     * Only the toolbar navigation icon registers this listener (in prepareToolbarLeftClose), so a
     * click pops the current fragment from the navigation dialog.
     */
    override fun onClick(v: View?) {
        navigationCallbacks?.popFragment()
    }

    companion object {
        const val KEY_TESTING_STORE = "TESTING_STORE_KEY"

        /**
         * Returns a new Bundle holding only the store, under KEY_TESTING_STORE; the type bounds
         * require the store to be both Parcelable and a TestingStoreCallbacks.
         */
        fun <A> getTestingBundleStore(store: A): Bundle? where A : TestingStoreCallbacks, A : Parcelable {
            val bundle = Bundle()
            bundle.putParcelable(KEY_TESTING_STORE, store)

            return bundle
        }
    }
}
