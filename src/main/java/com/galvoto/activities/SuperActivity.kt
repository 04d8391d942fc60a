/*
 * Serves as the shared base for the app's activities. It logs lifecycle events, sets up the system
 * bars, orientation and global configuration on create, and keeps one CompositeDisposable per
 * creation for the login-status and token-refresh subscriptions. Subclasses assign the container
 * views, bottom navigation, toolbar header, loader, sliding panel and FragNavController; every
 * helper here acts only on those that are non-null, so calls made before assignment or after
 * onDestroy do nothing. The player panel, the bottom bars and the main container's bottom padding
 * are changed together, and the fullscreen callbacks rewire the inner ConstraintLayout while
 * switching the top inset listener off or on.
 */
package com.galvoto.activities

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.DialogFragment
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.galvoto.activities.views.ToolbarHeaderView
import com.galvoto.api.app.enums.LoginStatus
import com.galvoto.api.auth.AuthenticationRequests
import com.galvoto.global.GlobalWrapper
import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.global.extensions.idToBoolean
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.logD
import com.galvoto.global.helpers.PermissionsUtil
import com.galvoto.global.interfaces.AnalyticsCallbacks
import com.galvoto.global.interfaces.FullscreenCallbacks
import com.galvoto.global.listeners.BottomPaddingOnApplyWindowInsetsListener
import com.galvoto.global.listeners.TopPaddingOnApplyWindowInsetsListener
import com.galvoto.global.models.SuperDeepLinkManager
import com.galvoto.player.controler.players.BasePlayer
import com.galvoto.player.models.NullPlayable
import com.galvoto.views.components.LoadingView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ncapdevi.fragnav.FragNavController
import com.ncapdevi.fragnav.FragNavTransactionOptions
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Subclasses supply getTagName, which is the log tag for every lifecycle message below, and get
 * FullscreenCallbacks through setFullScreen and removeFullScreen.
 */
abstract class SuperActivity : AppCompatActivity(), FullscreenCallbacks {

    /**
     * The inset listeners are kept as fields so the fullscreen methods can later toggle isEnable
     * and read the recorded top inset.
     */
    var topPaddingOnApplyWindowInsetsListener : TopPaddingOnApplyWindowInsetsListener? = null
    var bottomPaddingOnApplyWindowInsetsListener : BottomPaddingOnApplyWindowInsetsListener? = null
    var analyticsCallbacks : AnalyticsCallbacks? = null

    var fragNavController : FragNavController? = null
    var bottomSheetDialog : BottomSheetDialogFragment? = null
    /**
     * Both flags are written by the bottom bar and player panel helpers below and start as true.
     */
    var isBottomTabsVisible : Boolean = true
    var isMiniPlayerEnabled : Boolean = true

    abstract fun getTagName() : String
    /**
     * Receives each login status that survives the 500 ms debounce, on the main thread; the
     * default does nothing.
     */
    open fun mainUserLogged(status : LoginStatus) {}

    /**
     * Created in onCreate and disposed in onDestroy; while it is null, the subscriptions from
     * addLoginStatusObservable and updateToken are not stored anywhere.
     */
    var onCreateCompositeDisposable : CompositeDisposable? = null
    /**
     * The value is always read from the isDarkMode bool resource for the current configuration;
     * the backing field is never read.
     */
    var isDarkMode : Boolean = false
        get() = R.bool.isDarkMode.idToBoolean(this)

    // views
    var mainOutsideContainerView : ConstraintLayout? = null
    var mainInnerContainerView : ConstraintLayout? = null
    var bottomNavigationView : BottomNavigationView? = null
    var toolHeaderView : ToolbarHeaderView? = null
    var loaderView : LoadingView? = null
    var slidingPanelLayout : SlidingUpPanelLayout? = null
    var mainActivityAppBarLayout : AppBarLayout? = null
    var mainActivityToolbar : Toolbar? = null
    var mainActivityMainContainer : FrameLayout? = null

    companion object {
        const val PLAYER_STACK_TRACE : String = "Player Loading Time"
    }

    /**
     * on Launch and on Intent changed
     */
    override fun onNewIntent(intent : Intent?) {
        super.onNewIntent(intent)
        Log.d(getTagName(),"onNewIntent::executed")
    }

    @CallSuper
    override fun onCreate(savedInstanceState : Bundle?) {
        // System bars are set up right after super.onCreate, before the subclass has run any of
        // its own onCreate code.
        super.onCreate(savedInstanceState)
        setupStatusAndNavigationBars()

        Log.d(getTagName(),"onCreate::executed")
        // The same refresh runs on every configuration change, so global state matches this
        // activity from creation on.
        GlobalWrapper.onConfigChanged(this)

        if (R.bool.appIsPortraitOnly.idToBoolean(this)) {
            // Orientation is locked only when the appIsPortraitOnly resource flag is true;
            // otherwise the system default applies.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // Must exist before addLoginStatusObservable runs, because that subscription is added with
        // a null-safe call and would otherwise not be tracked.
        onCreateCompositeDisposable = CompositeDisposable()
        addLoginStatusObservable()
    }

    override fun onResume() {
        super.onResume()
        Log.d(getTagName(),"onResume::executed")
    }

    override fun onPause() {
        super.onPause()
        Log.d(getTagName(),"onPause::executed")
    }

    @CallSuper
    override fun onDestroy() {
        Log.d(getTagName(),"onDestroy::executed")

        // Disposing cancels the login-status and token subscriptions, so no callback reaches this
        // activity after destruction.
        onCreateCompositeDisposable?.dispose()
        onCreateCompositeDisposable?.clear()

        mainOutsideContainerView = null
        onCreateCompositeDisposable = null
        fragNavController = null
        bottomNavigationView = null
        toolHeaderView = null

        analyticsCallbacks = null
        loaderView = null
        slidingPanelLayout = null

        // super.onDestroy runs last, after the subscriptions and view references are released.
        super.onDestroy()
    }

    override fun onActivityResult(requestCode : Int, resultCode : Int, data : Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d(getTagName(),"onActivityResult::executed")
    }

    override fun onSaveInstanceState(outState : Bundle) {
        super.onSaveInstanceState(outState)
        Log.d(getTagName(),"onSaveInstanceState::executed")
    }

    /**
     * Handler on Permission Results
     */
    override fun onRequestPermissionsResult(
        requestCode : Int,
        permissions : Array<String>,
        grantResults : IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the request code and grant results are forwarded to PermissionsUtil together with
        // this activity; the permission names are not passed.
        PermissionsUtil.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    /**
     * on Config change - Change in: local/rotation
     */
    override fun onConfigurationChanged(newConfig : Configuration) {
        super.onConfigurationChanged(newConfig)
        // Runs on locale or rotation changes that the activity handles itself, repeating the
        // refresh done in onCreate.
        GlobalWrapper.onConfigChanged(this)
    }

    /*********************************************************************************************/

    fun showBottomBars(isAnimated : Boolean, container : ViewGroup?) {
        // A null container returns before the flag or the visibility changes, so
        // isBottomTabsVisible stays as it was.
        if (container == null) return

        isBottomTabsVisible = true
        // The delayed transition is started before the visibility changes so that the change is
        // animated as a fade.
        if (isAnimated) TransitionManager.beginDelayedTransition(container, Fade())
        bottomNavigationView?.visibility = View.VISIBLE
    }

    fun hideBottomBars(isAnimated : Boolean, container : ViewGroup?) {
        if (container == null) return

        isBottomTabsVisible = false
        if (isAnimated) TransitionManager.beginDelayedTransition(container, Fade())
        // GONE rather than INVISIBLE, so the bar takes up no layout space while hidden.
        bottomNavigationView?.visibility = View.GONE
    }

    fun updateToolbarIconVisibility(isVisible : Boolean) {
        toolHeaderView?.updateIconVisibility(isVisible)
    }

    /*********************************************************************************************/

    fun clearToolbar() {
        toolHeaderView?.clear()
    }

    fun setToolbarIcon(
        url : Uri?,
        isCircular : Boolean,
        @DrawableRes placeholder : Int? = null,
        action : (() -> Unit)? = null
    ) {
        // When no placeholder is given, ic_placeholder_empty is shown while the icon loads.
        toolHeaderView?.updateIcon(url, isCircular, placeholder ?: R.drawable.ic_placeholder_empty, action)
    }

    fun dismissSheet() {
        // Dismisses and drops the reference, so a second call finds null and does nothing.
        bottomSheetDialog?.also {
            it.dismiss()
            bottomSheetDialog = null
        }
    }

    // currentDialogFrag may throw; the failure is logged and null is returned
    fun getDialog() : DialogFragment? {
        try {
            return fragNavController?.currentDialogFrag
        } catch (e : Exception) {
            analyticsCallbacks?.logNonFatalException(
                AppExceptions(
                    code = -2001,
                    location = "SuperActivity::getDialog",
                    message = "impossible to get currentDialogFrag. message=${e.message}",
                    cause = e
                )
            )
        }

        return null
    }

    /**
     * Only ACTION_VIEW intents are passed to the deep-link manager, with this activity given for
     * both of its first two arguments; a null intent yields a null action and is ignored.
     */
    open fun handleNewIntent(intent : Intent?, manager : SuperDeepLinkManager) {
        val intentAction = intent?.action
        val intentBundle = intent?.extras
        val intentData = intent?.data

        if (intentAction == Intent.ACTION_VIEW) {
            manager.handleLink(
                this,
                this,
                intentData,
                intentBundle
            )
        }
    }

    /*********************************************************************************************/

    fun showLoader() {
        // runOnUiThread lets the loader methods be called from background threads, such as Rx
        // callbacks.
        runOnUiThread {
            loaderView?.play()
        }
    }

    fun handleLoaderError(callback : () -> Unit) {
        runOnUiThread {
            loaderView?.error(callback)
        }
    }

    fun handleLoaderSuccess(callback : () -> Unit) {
        runOnUiThread {
            loaderView?.success(callback)
        }
    }

    /**
     * Sets the bottom padding, not a layout margin, and keeps the other three paddings; a null
     * container is left untouched.
     */
    fun setMainContainerBottomMargins(bottomMargin : Int, mainContainer : FrameLayout?) {
        if (mainContainer != null) {
            mainContainer.setPadding(
                mainContainer.paddingLeft,
                mainContainer.paddingTop,
                mainContainer.paddingRight,
                bottomMargin
            )
        }
    }

    /*********************************************************************************************/

    fun slidePanelLayout(state : SlidingUpPanelLayout.PanelState) {
        slidingPanelLayout?.panelState = state
    }

    fun setPanelSlideEnabled(isEnabled : Boolean) {
        slidingPanelLayout?.apply {
            isTouchEnabled = isEnabled
        }
    }

    /**
     * Returns null when no sliding panel is assigned.
     */
    fun getPanelState() = slidingPanelLayout?.panelState

    fun showPlayerPanel(
        isFullscreen : Boolean,
        mainContainer : FrameLayout?
    ) {
        // The flag is set before the no-playable check, so it changes even when the panel is left
        // as it is.
        isMiniPlayerEnabled = true

        // With nothing loaded in the player, the panel and the padding are left as they are.
        if (BasePlayer.currentPlayableObservable.value is NullPlayable) return
        // In fullscreen, a panel that is not expanded is expanded, the padding is zeroed and the
        // method returns; an already expanded panel falls through to the HIDDEN check below, which
        // fails, so nothing changes.
        if (isFullscreen) {
            if (slidingPanelLayout?.panelState != SlidingUpPanelLayout.PanelState.EXPANDED) {
                slidePanelLayout(SlidingUpPanelLayout.PanelState.EXPANDED)
                setMainContainerBottomMargins(0, mainContainer)
                return
            }
        }

        // Outside fullscreen, only a hidden panel is brought up, as the collapsed mini player;
        // expanded or collapsed panels keep their state.
        if (slidingPanelLayout?.panelState == SlidingUpPanelLayout.PanelState.HIDDEN) {
            slidePanelLayout(SlidingUpPanelLayout.PanelState.COLLAPSED)
            setMainContainerBottomMargins(0, mainContainer)
        }
    }

    fun hidePlayerPanel(mainContainer: FrameLayout?) {
        isMiniPlayerEnabled = true
        // The container's bottom padding is set to the tab bar height, so the tabs stay clear of
        // content while the player panel is hidden.
        val bottomMargin = R.dimen.appActivityBottomTabsHeight.idToDimen(this)
        setMainContainerBottomMargins(bottomMargin, mainContainer)
        slidePanelLayout(SlidingUpPanelLayout.PanelState.HIDDEN)
    }

    /**
     * When isOpen is true, the content takes the whole screen: bars hidden without animation, zero
     * padding and a hidden panel. Otherwise the mini player comes back collapsed with zero padding
     * if something is playing, or the padding is set to the tab bar height if not, and the bars
     * fade back in.
     */
    fun onVisibilityChanged(
        isOpen : Boolean,
        mainContainer : FrameLayout?,
        barsContainer : ViewGroup?
    ) {
        // full view mode
        if (isOpen) {
            isMiniPlayerEnabled = false
            hideBottomBars(false, barsContainer)
            setMainContainerBottomMargins(0, mainContainer)
            slidePanelLayout(SlidingUpPanelLayout.PanelState.HIDDEN)
            return
        }

        // player visibility
        isMiniPlayerEnabled = true

        if (BasePlayer.currentPlayableObservable.value !is NullPlayable) {
            slidePanelLayout(SlidingUpPanelLayout.PanelState.COLLAPSED)
            setMainContainerBottomMargins(0, mainContainer)
        } else {
            val barHeightValue = R.dimen.appActivityBottomTabsHeight.idToDimen(this)
            setMainContainerBottomMargins(barHeightValue, mainContainer)
        }

        // bottom bar visibility
        showBottomBars(true, barsContainer)
    }

    /*********************************************************************************************/

    fun popFragment(transitions : FragNavTransactionOptions) {
        // When there is no FragNavController, the support FragmentManager back stack is popped
        // instead.
        fragNavController?.popFragment(transitions)
            ?: supportFragmentManager.popBackStack()
    }

    fun popFragmentWithoutAnimation() {
        // Pops a single fragment with no transition options; unlike popFragment, there is no
        // fallback when fragNavController is null.
        fragNavController?.popFragments(1)
    }

    fun popMultipleFragments(count : Int) {
        fragNavController?.popFragments(count)
    }

    /*********************************************************************************************/

    fun switchBottomNavigationTab(selectedTab : Int) {
        // selectedTab is expected to be a menu item id of the bottom navigation, not a position
        // index.
        bottomNavigationView?.selectedItemId = selectedTab
    }

    fun setupStatusAndNavigationBars() {
        // On API 30 and above, the window stops fitting system windows, so content draws behind
        // the bars. On API 26 to 29, light mode also requests dark icons on both bars, for example
        // FULLSCREEN, LIGHT_STATUS_BAR and LIGHT_NAVIGATION_BAR on API 28. Below 26, LAYOUT_STABLE
        // is added and only the status bar gets light styling.
        window?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                setDecorFitsSystemWindows(false)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){ // Android 8.0 / API 26
                decorView.systemUiVisibility = if (isDarkMode) {
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                } else {
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                            View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                }
            } else {
                decorView.systemUiVisibility = if (isDarkMode) {
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                } else {
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
            }
        }

        // New listeners are created on every call, but they are attached only to container views
        // that are already assigned at that moment.
        bottomPaddingOnApplyWindowInsetsListener = BottomPaddingOnApplyWindowInsetsListener().also {
            mainOutsideContainerView?.setOnApplyWindowInsetsListener(it)
        }

        topPaddingOnApplyWindowInsetsListener = TopPaddingOnApplyWindowInsetsListener().also {
            mainInnerContainerView?.setOnApplyWindowInsetsListener(it)
        }

        // Replaces any inset listener the bottom navigation had with one that applies nothing and
        // returns the insets unchanged.
        bottomNavigationView?.setOnApplyWindowInsetsListener { _, windowInsets -> windowInsets }
    }

    private fun addLoginStatusObservable() {
        // The debounce delivers only the last status in a burst; two statuses 200 ms apart yield
        // just the second, 500 ms after it arrives. Work is subscribed on io and delivered on the
        // main thread.
        ActivitiesWrapper
            .getMainUser()
            .loginStatus
            .debounce(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                mainUserLogged(it)
            }.also { onCreateCompositeDisposable?.add(it) }
    }

    /*********************************************************************************************/
    /*********************************************************************************************/

    /**
     * Fullscreen detaches the app bar and attaches the main container to the top of the inner
     * layout, removing the top inset padding
     */
    override fun setFullScreen() {
        // If any of the three views is missing, the method returns before touching the inset
        // listener, so the layout and the listener stay consistent.
        val innerContainerView = mainInnerContainerView ?: return
        val appBarViewLayout = mainActivityAppBarLayout ?: return
        val mainContainer = mainActivityMainContainer ?: return
        // The top inset listener is turned off before the layout changes, and the inner
        // container's padding is then zeroed directly.
        topPaddingOnApplyWindowInsetsListener?.isEnable = false

        ConstraintSet().apply {
            clone(innerContainerView)
            // Dropping the app bar's bottom constraint and pinning the container's top to the
            // parent's top lets the container extend into the space the app bar used.
            clear(appBarViewLayout.id, ConstraintSet.BOTTOM)
            connect(mainContainer.id, ConstraintSet.TOP, innerContainerView.id, ConstraintSet.TOP)
            applyTo(innerContainerView)
        }

        innerContainerView.setPadding(0, 0, 0, 0)
        // The elevation is read from a dimension resource in pixels and converted to a float.
        mainContainer.elevation = R.dimen.mainContainerElevationWhenFullscreen.idToDimen(this).toFloat()
    }

    /**
     * Resets the layout of fullscreen, placing the main container below the app bar again
     */
    override fun removeFullScreen() {
        val innerContainerView = mainInnerContainerView ?: return
        val appBarViewLayout = mainActivityAppBarLayout ?: return
        val mainContainer = mainActivityMainContainer ?: return
        topPaddingOnApplyWindowInsetsListener?.isEnable = true

        ConstraintSet().apply {
            clone(innerContainerView)
            // The container's top constraint to the parent is cleared first, then the app bar and
            // the container are linked to each other in both directions, restoring the stacked
            // layout.
            clear(mainContainer.id, ConstraintSet.TOP)
            connect(appBarViewLayout.id, ConstraintSet.BOTTOM, mainContainer.id, ConstraintSet.TOP)
            connect(mainContainer.id, ConstraintSet.TOP, appBarViewLayout.id, ConstraintSet.BOTTOM)
            applyTo(innerContainerView)
        }

        // The top padding is restored from the last inset the listener recorded, or 0 if there is
        // no listener.
        innerContainerView.setPadding(0, topPaddingOnApplyWindowInsetsListener?.systemWindowInsetTop ?: 0, 0, 0)
        mainContainer.elevation = R.dimen.mainContainerDefaultElevation.idToDimen(this).toFloat()
    }

    fun updateToken() {
        // With no token or no refresh token, the method returns before any request is made. On
        // success only the token on the main user is updated, with results observed on the io
        // thread; on failure the error message is logged, or "updateToken fail" when the message
        // is null.
        val disposable = AuthenticationRequests
            .refreshTokenSingle(ActivitiesWrapper.getMainUser().token?.refreshToken ?: return)
            .observeOn(Schedulers.io())
            .subscribe({
                ActivitiesWrapper.getMainUser().updateOnlyToken(this, it)
            },{
                logD(getTagName(), it.message ?: "updateToken fail")
            })

        // Adding the request to the activity's disposable cancels it when the activity is
        // destroyed.
        onCreateCompositeDisposable?.add(disposable)
    }
}
