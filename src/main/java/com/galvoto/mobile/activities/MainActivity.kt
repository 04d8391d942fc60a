package com.galvoto.mobile.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout

import androidx.activity.result.ActivityResult
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.transition.TransitionManager

import com.galvoto.activities.SuperActivity
import com.galvoto.api.app.enums.LoginStatus
import com.galvoto.cart.fragments.CartFragment
import com.galvoto.cart.models.CartItemType
import com.galvoto.cart.payments.PaymentManager
import com.galvoto.cart.payments.StatusProcessFragment
import com.galvoto.cart.payments.models.PaymentStatusType
import com.galvoto.cart.payments.sheets.PaymentProcessWarnSheetFragment
import com.galvoto.cart.stores.CartStore
import com.galvoto.dialogs.SuperDialogFragment
import com.galvoto.files.OnActivityResultHandler
import com.galvoto.files.extensions.HandleActivityResult
import com.galvoto.floatingmessages.CommonMessagesManager
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.forms.extensions.changeNavIconFullScreenWhenIsScrolling
import com.galvoto.fragments.SuperFragment
import com.galvoto.fragments.interfaces.MainFragmentCallback
import com.galvoto.global.extensions.addObservable
import com.galvoto.global.extensions.addSubscribe
import com.galvoto.global.extensions.capitalizeWords
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.getColorWithAlpha
import com.galvoto.global.extensions.idToFont
import com.galvoto.global.extensions.idToLayout
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.logD
import com.galvoto.global.extensions.logW
import com.galvoto.global.extensions.postDelayed
import com.galvoto.global.extensions.requestNotificationsPermissionsIfNeeded
import com.galvoto.global.extensions.setBottomNavBarColor
import com.galvoto.global.extensions.setBottomNavBarColorRes
import com.galvoto.global.extensions.setStatusBarColorInt
import com.galvoto.global.extensions.setStatusBarColorRes
import com.galvoto.global.extensions.vibrate
import com.galvoto.global.interfaces.AnalyticsCallbacks
import com.galvoto.global.interfaces.LoadingCallbacks
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.global.models.SuperDeepLinkManager
import com.galvoto.global.models.onetrust.Category
import com.galvoto.mainuser.SuperMainUser
import com.galvoto.mainuser.WebSocketManager
import com.galvoto.mainuser.utils.PurchasedTracksManager
import com.galvoto.messages.MessageThreadFragment
import com.galvoto.messages.store.MessagesThreadStore
import com.galvoto.mobile.R
import com.galvoto.mobile.api.API
import com.galvoto.mobile.common.extensions.showGalvoToSubscriptionsOnStudio
import com.galvoto.mobile.common.interfaces.SideDrawerFragmentCallbacks
import com.galvoto.mobile.databinding.ActivityMainBinding
import com.galvoto.mobile.deeplinking.DeepLinkManager
import com.galvoto.mobile.details.album.AlbumDetailsFragment
import com.galvoto.mobile.details.track.TrackDetailsFragment
import com.galvoto.mobile.explorer.DiscoverFragment
import com.galvoto.mobile.extensions.openMessagesFragment
import com.galvoto.mobile.extensions.openNotificationFragment
import com.galvoto.mobile.feed.FeedFragment
import com.galvoto.mobile.filters.FiltersDrawerFragment
import com.galvoto.mobile.global.GalvoToSharedPreferences
import com.galvoto.mobile.global.managers.ConnectionManager
import com.galvoto.mobile.global.managers.MarketplaceMessagesManager
import com.galvoto.mobile.global.managers.RulesManager
import com.galvoto.mobile.global.stores.MainUser
import com.galvoto.mobile.lyrics.LyricsPadFragment
import com.galvoto.mobile.menu.FavoritesTrackFragment
import com.galvoto.mobile.menu.MenuFragment
import com.galvoto.mobile.player.utils.VolocoUtils
import com.galvoto.mobile.profile.ProfileDetailsFragment
import com.galvoto.mobile.sound_kits.SoundKitDetailsFragment
import com.galvoto.mobile.transaction.TransactionDetailsFragment
import com.galvoto.mobile.voloco.VolocoGetStartedFragment
import com.galvoto.mobile.voloco.VolocoGetStartedNavFragment
import com.galvoto.models.auth.TermsType
import com.galvoto.models.auth.VolocoFromType
import com.galvoto.models.files.FileSettings
import com.galvoto.models.player.Queue
import com.galvoto.notifications.managers.OneSignalManager
import com.galvoto.onboarding.listener.fragments.OnBoardingListenerNavDialogFragment
import com.galvoto.player.MusicPlayerService
import com.galvoto.player.connections.MusicServiceConnection
import com.galvoto.player.controler.players.BasePlayer
import com.galvoto.player.interfaces.PlayerCallbacks
import com.galvoto.player.interfaces.PlayerPanelCallbacks
import com.galvoto.player.models.PlayerState
import com.galvoto.playerviews.fragments.PlayerSliderFragment
import com.galvoto.sheets.fragments.SuperBottomSheetDialogFragment
import com.galvoto.support.SupportStore
import com.galvoto.support.terms.ExplicitSheetFragment
import com.galvoto.views.components.basic.GalvoToTextView
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.ncapdevi.fragnav.FragNavController
import com.ncapdevi.fragnav.FragNavTransactionOptions
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.transitionseverywhere.ChangeText

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar

import ru.nikartm.support.ImageBadgeView

class MainActivity : SuperActivity(), BottomNavigationView.OnNavigationItemSelectedListener,
    BottomNavigationView.OnNavigationItemReselectedListener, FragNavController.RootFragmentListener,
    SideDrawerFragmentCallbacks, MainActivityCallbacks, OnActivityResultHandler.Callbacks,
    LoadingCallbacks, PlayerPanelCallbacks, PlayerCallbacks, SlidingUpPanelLayout.PanelSlideListener,
    KeyboardVisibilityEventListener {
    private var binding: ActivityMainBinding? = null

    // Bottom Navigation
    private lateinit var allowStateLossTransitions: FragNavTransactionOptions
    private lateinit var transitions: FragNavTransactionOptions

    // Side drawer and player Fragments
    private var filtersDrawerFragment: FiltersDrawerFragment? = null
    private var playerSliderFragment: PlayerSliderFragment? = null

    // Music Service for playing tracks
    private var musicServiceConnection: MusicServiceConnection? = null

    // Observers subscription
    private var cartComposite: Disposable? = null
    private var messageComposite: Disposable? = null
    private var notificationComposite: Disposable? = null

    // Menu
    private var menu: Menu? = null

    // Cache Colors for Status bar and Navigation bar
    private var topStatusBarColor: Int? = null
    private var bottomNavBarColor: Int? = null

    // Variables for OneTrust
    private var performanceOTReceiver: BroadcastReceiver? = null
    private var functionalOTReceiver: BroadcastReceiver? = null
    private var targetingOTReceiver: BroadcastReceiver? = null
    private var socialMediaOTReceiver: BroadcastReceiver? = null

    private var onActivityResultHandler: OnActivityResultHandler = OnActivityResultHandler()

    // Activity Result Launcher for Media Picker
    private val activityLauncher: HandleActivityResult<Intent, ActivityResult> =
        HandleActivityResult.registerActivityForResult(this)

    // Keyboard Listener
    private var keyboardListener: Unregistrar? = null

    override fun getTagName(): String = TAG

    /**
     * Function to manage when a new Intent is received
     *
     * @param intent -> New intent, could be null
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleNewIntent(intent, DeepLinkManager.instance)
    }

    /**
     * Function that handle the creation of the entire Main Activity
     *
     * @param savedInstanceState -> if has saved instance, otherwise Bundle will be null
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Splash Management on Activity. Don't move from here
        installSplashScreen()

        // Inflate the view
        val binding = ActivityMainBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)

        // Parent setting functions
        setSupportActionBar(binding.mainActivityToolbar)
        // These views are handed to the parent before super.onCreate runs, so they are already set
        // when the SuperActivity setup executes. Moving these assignments below super.onCreate
        // would leave them unset during that call.
        bottomNavigationView = binding.mainActivityBottomNavigation
        toolHeaderView = binding.mainActivityToolbarHeaderView
        loaderView = binding.mainActivityLoadingView
        slidingPanelLayout = binding.mainActivitySlidingUpPanelLayout
        mainOutsideContainerView = binding.mainActivityOutsideContainer
        mainInnerContainerView = binding.mainActivityInnerContainer
        mainActivityAppBarLayout = binding.mainActivityAppBarLayout
        mainActivityToolbar = binding.mainActivityToolbar
        mainActivityMainContainer = binding.mainActivityMainContainer

        // Super Activity set up
        super.onCreate(savedInstanceState)

        val connection = MusicServiceConnection()
        musicServiceConnection = connection
        analyticsCallbacks = application as? AnalyticsCallbacks

        ToastMessageManager.init()
        PurchasedTracksManager.init()
        OneSignalManager.clearNotifications()

        setupViews(savedInstanceState)
        addObservables()

        keyboardListener = KeyboardVisibilityEvent.registerEventListener(this, this)

        // This flag is set through signInFlag and opens onboarding straight after sign-in. A
        // recreated activity keeps the screens it had, so the launch intent is handled only once.
        if (savedInstanceState == null && intent.getBooleanExtra(KEY_IS_SIGN_IN, false)) {
            showFragment(OnBoardingListenerNavDialogFragment.newInstance())
        }

        RulesManager.apply {
            checkAskForRating(this@MainActivity)
            checkIsFirstTime(this@MainActivity)
            checkUpdateRequired(this@MainActivity)
        }

        // The launch intent goes through the same deep-link handling as intents delivered later
        // through onNewIntent.
        if (savedInstanceState == null) handleNewIntent(intent, DeepLinkManager.instance)

        val musicServiceIntent = Intent(this, MusicPlayerService::class.java)
        musicServiceIntent.action = "com.galvoto.player.MusicPlayerService.action_service_binded"
        // The flag value 1 is Context.BIND_AUTO_CREATE, which creates the service if it is not
        // running.
        bindService(musicServiceIntent, connection, 1)

        addHandleLoginObservable()
        addObservableFullScreenMode()
        addMainUserObservable()
        onCreateCompositeDisposable?.add(addFinishProcessObservable())
        addOneTrustListeners()
        onCreditMissingObservable()
        addObservableVolocoNewItemsToVerify()
        OTPublishersHeadlessSDK(applicationContext).setupUI(this, 0)
        onCreateCompositeDisposable?.add(onSuccessButtonPressedObservable())
        addShowGalvoToSubscriptionsOnStudioObserver()
        // Notification permission is requested only on API 33 and above, where POST_NOTIFICATIONS
        // is a runtime permission.
        if (Build.VERSION.SDK_INT >= 33) {
            requestNotificationsPermissionsIfNeeded { }
        }
        updateMessageUnreadCount()
        onContinueToVolocoObserver()
        onBoardingCompletedObserver()
    }

    /**
     * Function to manage new intent deep links. It shows the needed fragment if the intent.action is set to any of the
     * supported actions.
     *
     * @param intent -> New intent to be handled. Could be Null
     * @param manager -> Manager to check if deep link intent should be handled in any way
     */
    override fun handleNewIntent(intent: Intent?, manager: SuperDeepLinkManager) {
        val action = intent?.action
        val extras = intent?.extras
        val data = intent?.data

        // A null intent or an unknown action does nothing. A known action without its id extra
        // pushes nothing.
        when (action) {
            Intent.ACTION_VIEW -> manager.handleLink(this, this, data, extras)
            "com.galvoto.action.push_track_details" -> {
                extras?.getString("TRACK_ID_KEY")?.let { trackId ->
                    pushFragment(TrackDetailsFragment.newInstance(trackId))
                }
            }
            "com.galvoto.action.push_album_details" -> {
                extras?.getString("ALBUM_ID_KEY")?.let { albumId ->
                    pushFragment(AlbumDetailsFragment.newInstance(albumId))
                }
            }
            "com.galvoto.action.push_profile" -> {
                extras?.getString("MUSICIAN_ID_KEY")?.let { musicianId ->
                    pushFragment(ProfileDetailsFragment.newInstance(musicianId))
                }
            }
            "com.galvoto.action.push_soundkit_details" -> {
                extras?.getString("SOUND_KIT_ID_KEY")?.let { id ->
                    pushFragment(SoundKitDetailsFragment.newInstance(id))
                }
            }
        }
    }

    /**
     * On Destroy stops the player, unbinds the music service and removes observables
     *
     * Dispose of all observers
     * Clear instance of Filters Drawer
     * Clear instance of Player Slider
     * Clear PaymentManager observer
     * Clear PurchasedTracksManager observer
     */
    override fun onDestroy() {
        // The player is stopped and the service unbound only while it is connected. Once the
        // connection field is cleared, getPlayer returns null.
        musicServiceConnection?.let { connection ->
            if (connection.isServiceConnected) {
                logD(TAG, "unbindService::executed:: ${connection.isServiceConnected}")
                getPlayer()?.stop()
                unbindService(connection)
            }
        }
        musicServiceConnection = null

        keyboardListener?.unregister()

        // Dispose of observers and managers
        ToastMessageManager.dispose()
        cartComposite?.dispose()
        messageComposite?.dispose()
        notificationComposite?.dispose()
        filtersDrawerFragment = null
        playerSliderFragment = null
        PaymentManager.instance.clearCartObservable()
        PurchasedTracksManager.dispose()

        super.onDestroy()
    }

    /**
     * Saves the state of the fragment navigation controller
     *
     * @param outState -> Bundle where the state is saved
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This saved state is what the FragNav builder in setupViews restores tab stacks from.
        fragNavController?.onSaveInstanceState(outState)
    }

    /**
     * Handles back navigation: bottom sheet, expanded player, filters drawer and then the fragment stack
     */
    override fun onBackPressed() {
        val filtersDrawerFragment = this.filtersDrawerFragment
        val bottomSheetDialog = this.bottomSheetDialog
        val playerSliderFragment = this.playerSliderFragment
        val lyricsPadFragment = fragNavController?.currentFrag as? LyricsPadFragment
        val isDrawerOpen = binding?.mainActivityDrawerLayout?.isDrawerOpen(GravityCompat.END) == true
        val isLoading = binding?.mainActivityLoadingView?.isShowing == true

        // Back is consumed by the first match, in this order: an open bottom sheet, the expanded
        // player, the nested stack inside the filters drawer, the drawer itself, and then the tab
        // stack. While the loader is showing, or while the lyrics pad refuses to exit, back does
        // nothing. The activity only finishes through super when FragNav has nothing left to pop.
        if (bottomSheetDialog != null && bottomSheetDialog.isVisible) {
            dismissBottomSheet()
        } else if (playerSliderFragment != null && getSlideStatePlayer() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            popSliderFragment()
        } else if (isDrawerOpen && filtersDrawerFragment != null && filtersDrawerFragment.numOfBackEntries() > 0) {
            this.filtersDrawerFragment?.onBackPressed()
        } else if (isDrawerOpen) {
            closeDrawer()
        } else if (!isLoading && (lyricsPadFragment == null || lyricsPadFragment.canExitFromFragment())) {
            val navController = fragNavController
            if (navController != null && !navController.popFragment(transitions)) {
                super.onBackPressed()
            }
        }
        refreshBackButton()
    }

    /**
     * Inflates the Action Bar with the Menu
     *
     * @param menu -> menu for actionbar
     * @return Boolean - Success
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_notification, menu)

        this.menu = menu

        // Message Badge
        val messageView: View? = menu.findItem(R.id.action_message).actionView
        messageView?.findViewById<ImageBadgeView>(R.id.messageButton)?.apply {
            setBadgeTextFont(R.font.poppins_medium.idToFont(this@MainActivity))
            // The badges are seeded with the current unread totals here. Updates that arrived
            // before the menu existed were dropped by the null menu checks in the badge observers.
            setBadgeValue(WebSocketManager.instance.messagesUnreadTotal.value)
        }
        messageView?.findViewById<LinearLayout>(R.id.buttonContainer)?.setOnClickListener {
            openMessagesFragment()
        }

        // Notification Badge
        val notificationView: View? = menu.findItem(R.id.action_notification).actionView
        notificationView?.findViewById<ImageBadgeView>(R.id.notificationButton)?.apply {
            setBadgeTextFont(R.font.poppins_medium.idToFont(this@MainActivity))
            setBadgeValue(MainUser.getInstance().onNotificationUnreadTotal.value)
        }
        notificationView?.findViewById<LinearLayout>(R.id.buttonContainer)?.setOnClickListener {
            openNotificationFragment()
        }

        return true
    }

    /**
     * Observer cart to check for cart changes
     */
    private fun addCartNewObservable() {
        // This is called again on every main user emission. The previous subscription is disposed
        // first so the badge is never updated by duplicate subscribers. skip(1) ignores the first
        // emission received after subscribing.
        cartComposite?.dispose()
        cartComposite = CartStore.instance.details.observable
            .skip(1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { cartDetails ->
                findViewById<View>(CART_ITEM_ID)?.let {
                    it.findViewById<GalvoToTextView>(R.id.badgeCartTextView)?.text =
                        cartDetails.totalItems.toString()
                    it.changeVisibility(cartDetails.totalItems != 0)
                }
            }
    }

    /**
     * Menu Action Selected
     *
     * On back pressed
     *
     * @param item
     * @return Boolean - Success
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * On activity result to manage options of files from media picker
     *
     * @param requestCode
     * @param resultCode -> status of intent
     * @param data -> data of intent
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        onActivityResultHandler.onActivityResult(this, requestCode, resultCode, data)
    }

    /**
     * Called when the main user login status changes. Once connected, checks the onboarding state and the terms of use
     */
    override fun mainUserLogged(status: LoginStatus) {
        if (status == LoginStatus.Connected) {
            MainUser.checkUserOnBoardingState(this)
            getTermsOfUses()
        }
    }

    /**
     * Handle the creation of all views inside of Main Activity
     */
    private fun setupViews(savedInstanceState: Bundle?) {
        // Set up logo and home buttons
        this.supportActionBar?.apply {
            setDisplayUseLogoEnabled(true)
            setLogo(R.drawable.ic_galvoto_home)
            setHomeAsUpIndicator(R.drawable.ic_arrow_narrow_left_line_24)
        }

        // Adds the Filters Drawer fragment, which we need to keep an instance of for various reasons;
        // a recreated activity keeps the one the fragment manager restored
        filtersDrawerFragment = supportFragmentManager.findFragmentById(R.id.mainActivityFiltersDrawerContainer)
            as? FiltersDrawerFragment ?: FiltersDrawerFragment.newInstance()?.also { fragment ->
            supportFragmentManager.beginTransaction()
                .add(R.id.mainActivityFiltersDrawerContainer, fragment)
                .commit()
        }

        // Adds the Player Slider fragment, which we need to keep an instance of for various reasons;
        // a recreated activity keeps the one the fragment manager restored
        playerSliderFragment = supportFragmentManager.findFragmentById(R.id.mainActivityPlayerSlideContainer)
            as? PlayerSliderFragment ?: PlayerSliderFragment.newInstance()?.also { fragment ->
            supportFragmentManager.beginTransaction()
                .add(R.id.mainActivityPlayerSlideContainer, fragment)
                .commit()
        }

        // Tab switches use allowStateLoss without animations. Pushes and pops use the slide
        // animations below, listed as enter, exit, pop enter and pop exit.
        allowStateLossTransitions =
            FragNavTransactionOptions.newBuilder().allowStateLoss(true).build()

        transitions =
            FragNavTransactionOptions.newBuilder()
                .allowStateLoss(true)
                .customAnimations(
                    R.anim.slide_in_from_right,
                    R.anim.slide_out_to_left,
                    R.anim.slide_in_from_left,
                    R.anim.slide_out_to_right
                )
                .build()

        // The FragNav state is restored from savedInstanceState when it is present, and
        // onSaveInstanceState writes that state. A fresh start opens on the FEED tab.
        fragNavController =
            FragNavController.newBuilder(
                savedInstanceState,
                supportFragmentManager,
                R.id.mainActivityMainContainer
            )
                .rootFragmentListener(this, 5)
                .popStrategy(1)
                .selectedTabIndex(Tabs.FEED.index)
                .switchController { indexInReusableQueue, transactionOptions ->
                    binding?.mainActivityBottomNavigation?.selectedItemId = when (indexInReusableQueue) {
                        // This maps a FragNav tab index back to its menu item so the bottom bar
                        // selection follows tab switches made by the controller.
                        Tabs.FEED.index -> R.id.action_feed
                        Tabs.EXPLORER.index -> R.id.action_explorer
                        Tabs.CART.index -> R.id.action_cart
                        Tabs.FAVORITES.index -> R.id.action_favorites
                        else -> R.id.action_you
                    }
                }
                .build()

        // Reset title
        title = ""

        // Add the Badge New
        addBadgeNew(2, CART_ITEM_ID)

        // Navigation Drawer
        binding?.apply {
            mainActivityBottomNavigation.apply {
                setOnNavigationItemSelectedListener(this@MainActivity)
                setOnNavigationItemReselectedListener(this@MainActivity)
            }

            // Avoids the side filters drawer from being slideable by default
            mainActivityDrawerLayout.apply {
                addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
                    override fun onDrawerOpened(drawerView: View) {
                        super.onDrawerOpened(drawerView)

                        // The drawer container is made visible only once the drawer has actually
                        // opened.
                        mainActivityFiltersDrawerContainer.changeVisibility(true)
                    }
                })
                // The drawer is locked closed, so it cannot be swiped open. It only opens through
                // openDrawer.
                setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            }

            // Handles and defines main sliding player functionality
            mainActivitySlidingUpPanelLayout.addPanelSlideListener(this@MainActivity)

            // Avoids system windows (status bar) top padding to be added to our consumer, i.e. the filters drawer
            topPaddingOnApplyWindowInsetsListener?.let {
                mainActivityFiltersDrawerContainer.setOnApplyWindowInsetsListener(it)
            }
        }
    }

    /**
     * Manage different observables for different components
     */
    private fun addObservables() {
        addNetworkObserver()
        addMessagesObserver()
        addShowPlayerObserver()
        addPlayerObserver()
        addMessageObservable()
        addNotificationObservable()
    }

    /**
     * Check if current fragment is actually showing
     *
     * @param newFragment
     * @return Boolean
     */
    private fun isCurrentFragmentShowing(newFragment: SuperFragment): Boolean {
        return (fragNavController?.currentFrag as? SuperFragment)?.let { currentFragment ->
            if (currentFragment.isCurrentlyOpen(newFragment)) {
                shake()
                return true
            }
            return false
        } ?: run {
            return false
        }
    }

    /**
     * Check if current user is allowed to be on the currently selected fragment
     *
     * @param isPrivate
     * @param selectedTab -> Item id of the selected tab
     * @return Boolean
     */
    private fun isCurrentUserAllowed(isPrivate: Boolean, selectedTab: Int? = null): Boolean {
        if (isPrivate) {
            // Private content needs a Connected user. A Disconnected user gets the onboarding
            // dialog. Any other status, such as Loading, is refused without showing anything.
            when (MainUser.getInstance().loginStatus.value) {
                LoginStatus.Connected -> return true
                LoginStatus.Disconnected -> {
                    showFragment(OnBoardingListenerNavDialogFragment.newInstance())
                    return false
                }
                else -> return false
            }
        }

        return true
    }

    /**
     * Add a Badge to the Icon selected
     *
     * @param position
     * @param id
     * @return View
     */
    private fun addBadgeNew(position: Int, id: Int): View {
        // This reaches into the BottomNavigationView's internal children. Child 0 is the menu
        // view, and the position selects the item within it. If either cast fails, the badge is
        // inflated but not attached, and the item view is null.
        val bottomNavigationView = binding?.mainActivityBottomNavigation?.getChildAt(0) as? BottomNavigationMenuView
        val itemBottomNavigationItemView = bottomNavigationView?.getChildAt(position) as? BottomNavigationItemView

        // Inflate the view that contains the badge
        return R.layout.view_cart_badge.idToLayout(this, itemBottomNavigationItemView, false).apply {
            visibility = View.GONE
            this.id = id
            itemBottomNavigationItemView?.addView(this)
        }
    }

    /**
     * Animation shake for error or denied moments
     */
    private fun shake() {
        val animShake = AnimationUtils.loadAnimation(this, R.anim.anim_shake)
        binding?.mainActivityMainContainer?.startAnimation(animShake)
    }

    /**
     * Network Observer to manage when internet is up/down
     */
    private fun addNetworkObserver() {
        // The 300 ms debounce acts only on the last connectivity value after a quiet period, so
        // quick drops and reconnects do not show and dismiss the toast repeatedly.
        val disposable = ConnectionManager.instance
            .observer
            .debounce(300L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                logD(TAG, "Connected? = $it")

                if (it) {
                    CommonMessagesManager.dismiss(this@MainActivity)
                } else {
                    ToastMessageManager.instance.showMessage(
                        this@MainActivity,
                        binding?.mainActivityCoordinatorLayoutContainer,
                        ToastMessageBuilderHelper.getErrorFromTop().setTitle(R.string.txt_no_internet_connection)
                    )
                }
            }
        onCreateCompositeDisposable?.add(disposable)
    }

    /**
     * Message Observer that manages when a new message arrives to show proper messages local notifications
     */
    private fun addMessagesObserver() {
        val disposable = WebSocketManager.instance.repoMessages.observable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { messages ->
                updateMessageUnreadCount()

                // The unread count is refreshed for every emission, even an empty list. Only the
                // last message in the list is treated as the new one.
                val newMessage = messages.lastOrNull() ?: return@subscribe

                val currentFragment = fragNavController?.currentFrag
                // If the message belongs to the thread currently open, the device vibrates for 500
                // ms and no in-app banner is shown.
                if (currentFragment is MessageThreadFragment && currentFragment.getMessagesThreadId() != null && currentFragment.getMessagesThreadId() == newMessage.threadId) {
                    // We are in the chat that a new message just arrived
                    logD(TAG, "Vibrate Message")
                    vibrate(500L)
                    return@subscribe
                }
                MarketplaceMessagesManager.showMessage(this@MainActivity, newMessage)
            }
        onCreateCompositeDisposable?.add(disposable)
    }

    /**
     * Update Message Unread Count
     */
    private fun updateMessageUnreadCount() {
        MessagesThreadStore().getTotalMessagesUnread().addSubscribe(onCreateCompositeDisposable, {
            WebSocketManager.updateTotalMessagesUnread(it)
        }, {})
    }

    /**
     * Show the onboarding dialog when the API forces a logout
     */
    private fun addHandleLoginObservable() {
        // The one-second debounce merges a burst of forced-logout errors into a single onboarding
        // dialog. An error that arrives while the activity is not resumed is dropped and does not
        // show later.
        val disposable = API.instance.onForceLogoutError
            .subscribeOn(Schedulers.io())
            .debounce(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                    showFragment(OnBoardingListenerNavDialogFragment.newInstance())
                }
            }
        onCreateCompositeDisposable?.add(disposable)
    }

    /**
     * Function that shows the player when requested and the mini player is enabled
     */
    private fun addShowPlayerObserver() {
        val disposable = showPlayerFlag
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // When the lyrics pad is on top, the player opens minimised rather than full
                // screen.
                if (it && isMiniPlayerEnabled) {
                    val lastFrag = fragNavController?.currentFrag
                    showPlayer(lastFrag !is LyricsPadFragment)
                }
            }
        onCreateCompositeDisposable?.add(disposable)
    }

    /**
     * Observer of current player playing
     */
    private fun addPlayerObserver() {
        // Player states are acted on 300 ms after they arrive. An error is logged and ends the
        // subscription without crashing, and no further states are observed after that.
        val disposable = BasePlayer.onPlayerStateChangedObservable
            .subscribeOn(Schedulers.io())
            .delay(300L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ playerState ->
                if (playerState != null && (playerState == PlayerState.PLAYING || playerState == PlayerState.BUFFERING)) {
                    // The mini player is only revealed from HIDDEN. It is never forced back open
                    // from collapsed or expanded, and it is never shown for paused or stopped
                    // states.
                    if (isMiniPlayerEnabled && getSlideStatePlayer() == SlidingUpPanelLayout.PanelState.HIDDEN) {
                        // Show it only when playing or buffering to avoid showing it when paused
                        this.showPlayer(false)
                    }
                }
            }, PlayerErrorConsumer)
        onCreateCompositeDisposable?.add(disposable)
    }

    /**
     * Function to refresh the back arrow to know when to show it and when not to show it
     */
    override fun refreshBackButton() {
        val frags = fragNavController?.currentStack ?: return

        this.supportActionBar?.apply {
            // The up arrow is shown only when the tab stack has more than one fragment. At the
            // root, the logo is shown instead.
            if (frags.size > 1) {
                setDisplayUseLogoEnabled(false)
                setDisplayHomeAsUpEnabled(true)
            } else {
                setDisplayHomeAsUpEnabled(false)
                setDisplayUseLogoEnabled(true)
            }
        }
    }

    /**
     * Check if has support for navigate up
     *
     * @return Boolean
     */
    override fun onSupportNavigateUp(): Boolean {
        return true
    }

    /**
     * Update and set the toolbar icon
     *
     * @param url -> image url
     * @param isCircular -> if the image should be circular or not
     * @param placeHolder -> placeholder
     * @param action -> action
     */
    override fun setIcon(
        url: Uri?,
        isCircular: Boolean,
        placeHolder: Int?,
        action: (() -> Unit)?
    ) {
        setToolbarIcon(
            url,
            isCircular,
            placeHolder,
            action
        )
    }

    /**
     * Shows/hides the side drawer toolbar icon
     *
     * @param isVisible
     *
     */
    override fun updateIconVisibility(isVisible: Boolean) {
        updateToolbarIconVisibility(isVisible)
    }

    /**
     * Clear toolbar
     *
     */
    override fun clear() {
        clearToolbar()
    }

    /**
     * Set the navigation title
     *
     * @param title -> String
     * @param action -> action
     */
    override fun setNavigationTitle(
        title: String,
        action: (() -> Unit)?
    ) {
        val titleTrimmed = title.capitalizeWords()
        // The capitalised title is what gets compared and stored. The text animation is skipped
        // for an empty or single-space title, but the header is updated on every call.
        if (titleTrimmed != this.title) {
            binding?.mainActivityAppBarLayout?.let { appBarLayout ->
                if (title.isNotEmpty() && title != " ") {
                    TransitionManager.beginDelayedTransition(
                        appBarLayout,
                        ChangeText().setChangeBehavior(ChangeText.CHANGE_BEHAVIOR_OUT_IN)
                    )
                }
            }
            this.title = titleTrimmed
        }
        toolHeaderView?.updateTitle(titleTrimmed, action)
    }

    /**
     * Show the toolbar select option
     *
     * @param isVisible -> if is visible
     * @param selectAction -> which action to do
     */
    override fun showToolbarSelectOption(
        isVisible: Boolean,
        selectAction: (() -> Unit)?
    ) {
        binding?.mainActivityToolbarHeaderView?.showSelectOptions(isVisible, selectAction)
    }

    /**
     * Show bottom bars
     *
     * @param isAnimated -> if is animated or not
     */
    override fun showBottomBars(isAnimated: Boolean) {
        this.showBottomBars(isAnimated, binding?.mainActivityOutsideContainer)
    }

    /**
     * Hide bottom bars
     *
     * @param isAnimated -> if is animated or not
     */
    override fun hideBottomBars(isAnimated: Boolean) {
        this.hideBottomBars(isAnimated, binding?.mainActivityOutsideContainer)
    }

    /**
     * Add the bottom sheet to the stack
     *
     * @param sheetFragment -> BottomSheet
     */
    override fun showBottomSheet(sheetFragment: BottomSheetDialogFragment) {
        // Only SuperBottomSheetDialogFragment sheets that pass the access check are shown. The
        // reference is kept so onBackPressed can dismiss the sheet.
        if (sheetFragment is SuperBottomSheetDialogFragment && isCurrentUserAllowed(sheetFragment.isPrivate)) {
            sheetFragment.show(supportFragmentManager, TAG)
            bottomSheetDialog = sheetFragment
        }
    }

    /**
     * Close the dialog
     *
     */
    override fun dismissBottomSheet() {
        this.dismissSheet()
    }

    /**
     * Get the current dialog fragment
     *
     * @return DialogFragment
     */
    override fun getCurrentDialog(): DialogFragment? {
        return getDialog()
    }

    /**
     * Check if current user allows to show current fragment
     *
     * @param fragment -> DialogFragment
     */
    override fun showFragment(fragment: DialogFragment) {
        // Opening a dialog of the same class as the one currently showing is ignored, so repeated
        // triggers do not stack duplicates.
        if (getCurrentDialog()?.let { it.javaClass == fragment.javaClass && it.dialog != null } == true) {
            return
        }
        // Dialogs are shown through FragNav, so nothing is shown until the current tab fragment is
        // attached.
        if (fragNavController?.currentFrag?.isAdded != true) {
            return
        }

        if (fragment is SuperDialogFragment) {
            // We only show a dialog if the current main user is allowed to do so
            if (isCurrentUserAllowed(fragment.isPrivate)) {
                fragNavController?.showDialogFragment(fragment)
            }
        } else {
            fragNavController?.showDialogFragment(fragment)
        }
    }

    /**
     * PUSHES THE FRAGMENT TO THE CORRESPONDING TAB
     * @param fragment Fragment to be pushed
     */
    override fun pushFragment(fragment: Fragment, isTransitionEnable: Boolean, addToBackStack: Boolean) {
        // Only SuperFragment instances can be pushed, because the access check needs isPrivate.
        // Any other fragment is silently ignored.
        if (fragment !is SuperFragment) return

        // While the login status is Loading, the push is retried every 100 ms until the status
        // changes, with no retry limit. The retry uses the default transition and back-stack
        // arguments, not the ones passed to this call.
        if (MainUser.getInstance().loginStatus.value == LoginStatus.Loading) {
            postDelayed(100) {
                logD(TAG, "Trying Again")
                pushFragment(fragment)
            }
            return
        }

        if (isCurrentUserAllowed(fragment.isPrivate)) {
            // An expanded player is collapsed first. The push then runs 250 ms later, and only if
            // the activity is still resumed and the same fragment is not already on top. That
            // delayed push never uses the slide transitions.
            if (getSlideStatePlayer() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                logD(TAG, "Entered here. SlidingUpPanelLayout.PanelState.EXPANDED")
                slidePlayer(SlidingUpPanelLayout.PanelState.COLLAPSED)
                postDelayed(250) {
                    if (this != null && lifecycle.currentState == Lifecycle.State.RESUMED && !isCurrentFragmentShowing(fragment)) {
                        fragNavController?.pushFragment(fragment)
                    }
                }
            } else {
                if (!isCurrentFragmentShowing(fragment)) {
                    logD(TAG, "Entered here. !isCurrentFragmentShowing")
                    if (isTransitionEnable) {
                        fragNavController?.pushFragment(fragment, transitions)
                    } else {
                        fragNavController?.pushFragment(fragment)
                    }
                } else {
                    logW(TAG, "Not implement!")
                }
            }
        }
        refreshBackButton()
    }

    /**
     * Add a Fragment on Top of the main container
     *
     * @param fragment -> the fragment
     */
    override fun addFragmentOnTop(fragment: Fragment, showToolbarOnRemove: Boolean) {
        // This goes through supportFragmentManager's own back stack, outside FragNav's tab stacks,
        // so refreshBackButton does not count it.
        supportFragmentManager.beginTransaction()
            .add(R.id.mainActivityMainContainer, fragment).addToBackStack("javaClass")
            .commit()
    }

    /**
     * Remove an instance of the fragment from the stack
     *
     * @param fragment -> the fragment
     */
    override fun removeFragmentFromTop(fragment: Fragment) {
        supportFragmentManager.beginTransaction().remove(fragment).commit()
    }

    /**
     * Pops last fragment
     */
    override fun popFragment() {
        this.popFragment(transitions)
    }

    /**
     * Pops last fragment without any animations
     */
    override fun popFragmentNoAnimation() {
        this.popFragmentWithoutAnimation()
    }

    /**
     * Pops the given number of fragments
     */
    override fun popFragments(count: Int) {
        this.popMultipleFragments(count)
    }

    /**
     * Pop Filters fragment if drawer open
     *
     * Pops filters if necessary
     */
    override fun popFiltersIfNecessary() {
        // The filters fragment is only popped while it is attached.
        filtersDrawerFragment?.let { fragment ->
            if (fragment.isAdded)
                fragment.popFragment()
        }
    }

    /**
     * Switch tab
     *
     * @param tabSelected -> index of the tab
     */
    override fun switchTab(tabSelected: Int) {
        this.switchBottomNavigationTab(tabSelected)
    }

    /**
     * Show loader
     */
    override fun showLoading() {
        this.showLoader()
    }

    /**
     * Handle error.
     *
     * @param callback -> callback
     */
    override fun handleLoadingError(callback: () -> Unit) {
        this.handleLoaderError(callback)
    }

    /**
     * Handle loading success
     *
     * @param callback -> callback
     */
    override fun handleLoadingSuccess(callback: () -> Unit) {
        this.handleLoaderSuccess(callback)
    }

    /**
     * Set the Main Container Bottom Margins
     *
     * @param bottomMargin
     */
    override fun setMainContainerBottomMargins(bottomMargin: Int) {
        setMainContainerBottomMargins(bottomMargin, binding?.mainActivityMainContainer)
    }

    /**
     * Sets the System colors to Status and Navigation bars
     *
     * @param defaultTopColorRes -> Color resource for Top App Bar
     * @param defaultBottomColorRes -> Color resource for Bottom App Bar
     */
    override fun setSystemColors(defaultTopColorRes: Int?, defaultBottomColorRes: Int?) {
        // The top color parameter is ignored. A null bottom resource falls back to the color
        // cached by updatePlayerColors, and if nothing is cached the bar is left unchanged.
        defaultBottomColorRes?.let {
            setBottomNavBarColorRes(it)
        } ?: kotlin.run {
            bottomNavBarColor?.let {
                setBottomNavBarColor(it)
            }
        }
    }

    /**
     * Updates the Colors for Status and Navigation bars
     */
    override fun updatePlayerColors(topColor: Int, bottomColor: Int) {
        // These values are only cached here. They are applied later when setSystemColors receives
        // a null resource.
        topStatusBarColor = topColor
        bottomNavBarColor = bottomColor
    }

    /**
     * Set the slide enable
     *
     * @param isEnable -> true / false
     */
    override fun setSlideEnable(isEnable: Boolean) {
        this.setPanelSlideEnabled(isEnable)
    }

    /**
     * Slide player
     *
     * @param state -> the state of the slide master
     */
    override fun slidePlayer(state: SlidingUpPanelLayout.PanelState) {
        this.slidePanelLayout(state)
    }

    /**
     * Get Slide State
     *
     * @return the state of the slide master
     */
    override fun getSlideStatePlayer(): SlidingUpPanelLayout.PanelState {
        return getPanelState()!!
    }

    /**
     * Show the Player
     *
     * @param isFullscreen -> True, show it pre-expanded, False, just the minified player
     */
    override fun showPlayer(isFullscreen: Boolean) {
        this.showPlayerPanel(isFullscreen, binding?.mainActivityMainContainer)
    }

    /**
     * Hide the player views. It should only be hidden once a user has pressed the X icon on the mini-player
     *
     */
    override fun hidePlayer() {
        this.hidePlayerPanel(binding?.mainActivityMainContainer)
    }

    /**
     * Pop player slider fragment
     */
    override fun popSliderFragment() {
        playerSliderFragment?.popFragment()
    }

    /**
     * Visibility Changed
     *
     * @param isOpen -> if it is visible or not
     */
    override fun onVisibilityChanged(isOpen: Boolean) {
        onVisibilityChanged(isOpen, binding?.mainActivityMainContainer, binding?.mainActivityOutsideContainer)
    }

    /**
     * Switch Drawer
     *
     */
    override fun switchDrawer() {
        if (binding?.mainActivityDrawerLayout?.isDrawerOpen(GravityCompat.END) == true) {
            closeDrawer()
        } else {
            openDrawer()
        }
    }

    /**
     * Close Drawer
     *
     */
    override fun closeDrawer() {
        binding?.mainActivityDrawerLayout?.closeDrawer(GravityCompat.END)
    }

    /**
     * Open Drawer
     *
     */
    override fun openDrawer() {
        binding?.mainActivityDrawerLayout?.openDrawer(GravityCompat.END)
    }

    /**
     * Gets the tab's root fragment given the selected tab index.
     *
     * @param index -> integer with selected tab index
     *
     * @return Fragment, root tab fragment
     */
    override fun getRootFragment(index: Int): Fragment {
        // The else branch covers YOU at index 4, as well as any index outside 0 to 4.
        return when (index) {
            Tabs.FEED.index -> FeedFragment.newInstance()
            Tabs.EXPLORER.index -> DiscoverFragment.newInstance()
            Tabs.CART.index -> CartFragment.newInstance()
            Tabs.FAVORITES.index -> FavoritesTrackFragment.newInstance()
            else -> MenuFragment.newInstance()
        }
    }

    /**
     * Tab reselected listener for Bottom Navigation
     *
     * Function handles the behavior of a user attempting to reselect the same tab on the bottom navigation.
     * If the current fragment implements MainFragmentCallback and is a main fragment, it is scrolled to top.
     * Otherwise the user is redirected to the current tab's root fragment.
     *
     * @param item -> The MenuItem of BottomNavigationView TabItem
     */
    override fun onNavigationItemReselected(item: MenuItem) {
        (fragNavController?.currentFrag as? MainFragmentCallback)?.let {
            if (it.isMainFragment()) {
                it.scrollToTop()
                return@onNavigationItemReselected
            }
        }

        // If the current fragment is not a main fragment that can scroll to top, reselecting a tab
        // clears that tab's stack back to its root.
        fragNavController?.clearStack(transitions)
        refreshBackButton()
    }

    /**
     * Tab selected listener for Bottom Navigation
     *
     * Navigates through navigation controllers
     *
     * @param item -> The MenuItem of BottomNavigationView TabItem
     * @return Boolean
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val selectedTab =
            when (item.itemId) {
                R.id.action_feed -> Tabs.FEED.index
                R.id.action_explorer -> Tabs.EXPLORER.index
                R.id.action_cart -> Tabs.CART.index
                // Favorites is the only tab that needs a connected user. Returning false keeps the
                // previously selected item highlighted.
                R.id.action_favorites -> {
                    // Check if user is logged in properly. It is needed only for favorites
                    if (!isCurrentUserAllowed(true, R.id.action_favorites)) {
                        return false
                    }
                    Tabs.FAVORITES.index
                }
                else -> Tabs.YOU.index
            }

        fragNavController?.switchTab(selectedTab, allowStateLossTransitions)
        refreshBackButton()
        return true
    }

    /**
     * Panel slide listener - on panel slide
     *
     * @param panel
     * @param slideOffset
     */
    override fun onPanelSlide(panel: View?, slideOffset: Float) {
        logD(TAG, "offset: $slideOffset")
        playerSliderFragment?.animate(slideOffset)
        // The thresholds leave a gap so the bars do not flicker. They hide once the offset goes
        // above 0.4 and reappear only when it drops below 0.3. For example, an offset of 0.35
        // changes nothing in either direction. Passing null to setSystemColors falls back to the
        // cached player bottom color.
        if (slideOffset > 0.4 && isBottomTabsVisible) {
            logD(TAG, "Entered ... Hide")
            hideBottomBars(true)
            setSystemColors(null, null)
        } else if (slideOffset >= 0.0 && slideOffset < 0.3 && !isBottomTabsVisible) {
            logD(TAG, "Entered ... Show")
            showBottomBars(true)
            setSystemColors(R.color.appStatusBarColor, R.color.appNavigationBarColor)
        }
    }

    /**
     * Panel slide listener - on panel state changed
     *
     * @param panel
     * @param previousState -> old state
     * @param newState -> new state
     */
    override fun onPanelStateChanged(
        panel: View?, previousState: SlidingUpPanelLayout.PanelState?,
        newState: SlidingUpPanelLayout.PanelState?
    ) {
        logD(TAG, "previousState: ${previousState?.name} and newState: ${newState?.name}")
    }

    /**
     * Get the player
     *
     * @return BasePlayer
     */
    override fun getPlayer(): BasePlayer? =
        musicServiceConnection?.musicPlayerService?.player

    /**
     * Play new Queue
     *
     * @param queue -> the new queue to play
     */
    override fun playNewQueue(queue: Queue) {
        getPlayer()?.play(queue)
        // A queue with id "-1" is played without opening the player.
        if (queue.id != "-1") {
            showPlayer(true)
        }
    }

    /**
     * Check if current queue is the same
     *
     * @param queueID
     */
    override fun isCurrentQueue(queueID: String?): Boolean {
        // A null queue id is never treated as the current queue.
        return queueID?.let { BasePlayer.isCurrentQueue(it) } ?: false
    }

    /**
     * Switch play
     *
     */
    override fun switchPlay() {
        getPlayer()?.switchPlay()
    }

    override fun setFilePicker(fileSettings: FileSettings) {
        onActivityResultHandler.fileSettings = fileSettings
    }

    override fun executePickHandler(intent: Intent, resultCode: Int) {
        // The result is routed back through the same handler that onActivityResult uses, together
        // with the given result code.
        activityLauncher.launch(intent) { result ->
            onActivityResultHandler.onActivityResult(this, result, resultCode)
        }
    }

    /**
     * Sets the proper Drawable as the Background for our custom AppBar
     *
     * @param drawableRes
     */
    override fun setAppBarDrawable(@DrawableRes drawableRes: Int) {
        binding?.mainActivityAppBarLayout?.setBackgroundResource(drawableRes)
    }

    /**
     * Full Screen mode for Menu ActionBar and Status Bar
     */
    override fun setFullScreen() {
        super.setFullScreen()

        binding?.apply {
            mainActivityToolbar.setBackgroundResource(R.color.transparent)
            supportActionBar?.apply {
                setHomeAsUpIndicator(R.drawable.ic_galvoto_24)
            }

            // The toolbar is transparent in full screen, so the app bar is padded by the top
            // system inset to keep its content below the status bar. If no insets listener exists,
            // the padding is 0.
            mainActivityAppBarLayout.also { child ->
                child.setPadding(
                    0, topPaddingOnApplyWindowInsetsListener?.systemWindowInsetTop ?: 0, 0, 0
                )
                child.setBackgroundResource(R.drawable.horizontal_shadow_gradient)
            }
            clearToolbar()
        }
    }

    /**
     * Remove Full Screen mode for Menu ActionBar and Status Bar
     */
    override fun removeFullScreen() {
        super.removeFullScreen()

        binding?.apply {
            mainActivityToolbar.setBackgroundResource(R.color.appStatusBarColor)

            supportActionBar?.apply {
                setHomeAsUpIndicator(R.drawable.ic_arrow_narrow_left_line_24)
            }

            // This undoes the inset padding added in setFullScreen.
            mainActivityAppBarLayout.also { child ->
                child.setPadding(
                    0, 0, 0, 0
                )
                child.setBackgroundResource(R.color.transparent)
            }

            window?.setStatusBarColorRes(this@MainActivity, R.color.appStatusBarColor)

            refreshBackButton()
        }
    }

    /**
     * Observe the full screen mode piece
     */
    private fun addObservableFullScreenMode() {
        val disposable = onFullScreenMode
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (it) {
                    setFullScreen()
                } else {
                    removeFullScreen()
                }
            }
        onCreateCompositeDisposable?.add(disposable)
    }

    /**
     * Observe the Voloco new items to verify piece
     */
    private fun addObservableVolocoNewItemsToVerify() {
        val disposable = onVolocoNewItemsToVerify
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(VolocoNewItemsConsumer)
        onCreateCompositeDisposable?.add(disposable)
    }

    /**
     * Updates the bottom padding of the outside container
     *
     * @param height -> bottom padding
     */
    override fun update(height: Int) {
        binding?.mainActivityOutsideContainer?.also { child ->
            child.setPadding(child.paddingLeft, child.paddingTop, child.paddingRight, height)
        }
    }

    override fun setToolbarFullScreen(offset: Int) {
        toolHeaderView?.updateTitleColor(offset.getColorWithAlpha(100, 255, 255, 255))
        window?.setStatusBarColorInt(offset.getColorWithAlpha(100, 0, 0, 0))
        // The navigation icon switches once the scroll offset goes above 150.
        supportActionBar?.setHomeAsUpIndicator(changeNavIconFullScreenWhenIsScrolling(false, offset > 150, this@MainActivity))
        mainActivityAppBarLayout?.setBackgroundColor(offset.getColorWithAlpha(100, 0, 0, 0))
    }

    /**
     * Update the token whenever the activity starts
     *
     */
    override fun onStart() {
        super.onStart()
        // The token is refreshed on every start, not just on the first one.
        updateToken()
    }

    /**
     * Retrieves cart details.
     */
    private fun updateCartDetails() {
        CartStore.getCartDetails()
    }

    /**
     * Add OneTrust listeners to store the consent of each category and enable the related SDKs
     */
    private fun addOneTrustListeners() {
        val otBroadReceiver = object: BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                val broadcastReceivedCategory = Category.initWith(intent?.action)
                // A missing status extra defaults to -1, and a null intent compares as not equal
                // to 1. Both cases are stored as consent not given.
                val isConsentGiven = intent?.getIntExtra("OTT_EVENT_STATUS", -1) == 1
                // An action that Category.initWith does not recognise returns null, so nothing is
                // stored. Only Performance and Social Media also switch SDKs on or off. Functional
                // and Targeting consent is only persisted.
                broadcastReceivedCategory?.let {
                   when (broadcastReceivedCategory) {
                       Category.PERFORMANCE -> {
                           GalvoToSharedPreferences.storePerformanceSDKConsent(isConsentGiven)
                           managePerformanceConsent(isConsentGiven)
                       }
                       Category.FUNCTIONAL -> {
                           GalvoToSharedPreferences.storeFunctionalSDKConsent(isConsentGiven)
                       }
                       Category.TARGETING -> {
                           GalvoToSharedPreferences.storeTargetingSDKConsent(isConsentGiven)
                       }
                       Category.SOCIAL_MEDIA -> {
                           GalvoToSharedPreferences.storeSocialMediaSDKConsent(isConsentGiven)
                           manageSocialMediaConsent(isConsentGiven)
                       }
                       else -> {
                       }
                   }
                }
                logD(TAG, intent.toString())
            }
        }
        performanceOTReceiver = otBroadReceiver
        // One receiver instance handles all four category actions, so the same object is kept in
        // each of the four fields. The receivers are registered as not exported, so only
        // broadcasts from inside the app reach them.
        ContextCompat.registerReceiver(this, otBroadReceiver, IntentFilter(Category.PERFORMANCE.value), ContextCompat.RECEIVER_NOT_EXPORTED);
        functionalOTReceiver = otBroadReceiver
        ContextCompat.registerReceiver(this, otBroadReceiver, IntentFilter(Category.FUNCTIONAL.value), ContextCompat.RECEIVER_NOT_EXPORTED);
        targetingOTReceiver = otBroadReceiver
        ContextCompat.registerReceiver(this, otBroadReceiver, IntentFilter(Category.TARGETING.value), ContextCompat.RECEIVER_NOT_EXPORTED);
        socialMediaOTReceiver = otBroadReceiver
        ContextCompat.registerReceiver(this, otBroadReceiver, IntentFilter(Category.SOCIAL_MEDIA.value), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Observe main user data to get cart contents and do other needed updates on cart
     *
     */
    private fun addMainUserObservable() {
        // Each user emission, whether the user is logged in or not, re-subscribes the cart badge
        // and requests fresh cart details.
        val disposable = MainUser.getInstance().userObserver
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                /**
                 * Once the main user is retrieved, whether logged in or not, we observe main cart details to
                 * update cart badge value if needed,
                 * and we retrieve cart groups details.
                 *
                 */
                addCartNewObservable()
                updateCartDetails()
            }
        onCreateCompositeDisposable?.add(disposable)
    }

    /**
     * Missing credits observer
     *
     */
    private fun onCreditMissingObservable() {
        CartStore.onCreditMissing.addObservable(onCreateCompositeDisposable) {
            // The pair from onCreditMissing is passed to addItemToCart in the order second, then
            // first. Cancel only closes the dialog.
            MaterialAlertDialogBuilder(this, R.style.appMaterialAlertDialog)
                .setTitle(R.string.lb_not_enough_credits.idToString(this))
                .setMessage(R.string.txt_not_enough_credits.idToString(this))
                .setNegativeButton(R.string.lb_cancel.idToString(this)) { dialog, which ->
                }
                .setPositiveButton(R.string.lb_add_to_cart.idToString(this)) { dialog, which ->
                    CartStore.addItemToCart(
                        it.second,
                        it.first,
                        this
                    )
                }
                .show()
        }
    }

    /**
     * Get the terms of uses association to current main user.
     *
     */
    private fun getTermsOfUses() {
        val disposable = SupportStore().termsOfUses
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                MainUser.getInstance().termsOfUse = result.toMutableList()
                SuperMainUser.onTermsOfUseUpdatedObserver.onNext(true)
                // Only the first terms document that needs explicit acceptance is shown. Fetch
                // errors are only logged.
                result.firstOrNull { it.acceptanceType == TermsType.EXPLICIT }?.let { termsOfUse ->
                    showBottomSheet(ExplicitSheetFragment.newInstance(termsOfUse.id))
                }
            }, TermsOfUsesErrorConsumer)
        onCreateCompositeDisposable?.add(disposable)
    }

    /**
     * Manage the Performance consent as per user gives us or no
     *
     * @param isConsentGiven
     */
    private fun managePerformanceConsent(isConsentGiven: Boolean) {
        if (isConsentGiven) {
            FirebaseAnalytics.getInstance(applicationContext).setAnalyticsCollectionEnabled(true)
            FirebaseApp.getInstance().setDataCollectionDefaultEnabled(true)
        } else {
            FirebaseAnalytics.getInstance(applicationContext).setAnalyticsCollectionEnabled(false)
            FirebaseApp.getInstance().setDataCollectionDefaultEnabled(false)
        }
    }

    /**
     * Manage the Social Media consent as per user gives us or no
     *
     * @param isConsentGiven
     */
    private fun manageSocialMediaConsent(isConsentGiven: Boolean) {
        if (isConsentGiven) {
            // The Facebook app is only activated when consent is granted. Revoking consent only
            // turns off auto logging and advertiser ID collection.
            AppEventsLogger.activateApp(application)
            FacebookSdk.setAutoLogAppEventsEnabled(true)
            FacebookSdk.setAdvertiserIDCollectionEnabled(true)
        } else {
            FacebookSdk.setAutoLogAppEventsEnabled(false)
            FacebookSdk.setAdvertiserIDCollectionEnabled(false)
        }
    }

    /**
     * Add observable that will listen for a complete process to be performed. Example of complete process, completing
     * a checkout.
     *
     * @return Disposable -> Observable that will listen for a complete process to be performed.
     */
    private fun addFinishProcessObservable(): Disposable {
        return PaymentManager.onProcessFinish
            .delay(200L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // TRACK item ids containing "TK" are collected from the cart as it is before the
                // refresh below is requested, and they are emitted for verification.
                CartStore.instance.details.value.groups.flatMap {
                    it.items.filter { it.type == CartItemType.TRACK && it.id.contains("TK")}.map { it.id }
                }.run {
                    MainActivity.onVolocoNewItemsToVerify.onNext(this)
                }
                CartStore.getCartDetails()
                // Only a PENDING payment status shows the warning sheet. Every other status
                // finishes silently.
                when (PaymentManager.onPaymentData.value.status) {
                    PaymentStatusType.PENDING -> {
                        showBottomSheet(PaymentProcessWarnSheetFragment.newInstance())
                    }

                    else -> {
                    }
                }
            }
    }

    /**
     * Add observable that will listen for a success payment button being pressed. This button can be shown on the
     * status process screen. The button can take us to see the transaction details.
     *
     * @return Disposable -> Observable that will listen for a success payment button being pressed.
     */
    private fun onSuccessButtonPressedObservable(): Disposable {
        return StatusProcessFragment.onSuccessButtonPressed
            .delay(150L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // A 150 ms delay runs before this push, and the push uses no slide transition.
                pushFragment(TransactionDetailsFragment.newInstance(it, true), false, true)
            }
    }

    /**
     * Add observable to show the galvoto subscriptions on studio screen
     *
     */
    private fun addShowGalvoToSubscriptionsOnStudioObserver() {
        CartFragment.onShowGalvoToSubscriptionsOnStudio.addObservable(onCreateCompositeDisposable) {
            showGalvoToSubscriptionsOnStudio(it)
        }
    }

    /**
     * Whether there is a fragment of certain type on top of the current frag nav stack
     *
     * @param fragment -> Fragment to be evaluated
     * @return Boolean -> True if fragment is currently on top
     */
    override fun isCurrentFragment(fragment: Fragment): Boolean {
        return fragNavController?.currentFrag == fragment
    }

    /**
     * Message counter observable
     *
     */
    private fun addMessageObservable() {
        messageComposite?.dispose()

        // Any earlier subscription is disposed first. The menu may still be null here, in which
        // case updates are skipped until onCreateOptionsMenu runs.
        messageComposite = WebSocketManager.instance.messagesUnreadTotal.observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                menu?.findItem(R.id.action_message)?.actionView?.findViewById<ImageBadgeView>(R.id.messageButton)?.setBadgeValue(it)
            }
    }

    /**
     * Notification counter observable
     *
     */
    private fun addNotificationObservable() {
        notificationComposite?.dispose()

        notificationComposite = MainUser.getInstance().onNotificationUnreadTotal.observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                menu?.findItem(R.id.action_notification)?.actionView?.findViewById<ImageBadgeView>(R.id.notificationButton)?.setBadgeValue(it)
            }
    }

    /**
     * Open Voloco with a new one-time token as soon as the user continues from the Voloco sheet
     *
     */
    private fun onContinueToVolocoObserver() {
        VolocoGetStartedFragment.onContinueToVoloco.addObservable(onCreateCompositeDisposable) { result ->
            if (result.second == VolocoFromType.TRANSACTIONS) return@addObservable

            // Requests coming from TRANSACTIONS are ignored. Voloco opens for a connected user
            // once getOTT has stored the token its link carries.
            if (MainUser.getInstance().loginStatus.value == LoginStatus.Connected) {
                VolocoUtils.getOTT(this, ContinueToVolocoAction(result, this))
            }
        }
    }

    /**
     * Show Voloco sheet as soon as the user completes onboarding
     *
     */
    private fun onBoardingCompletedObserver() {
        OnBoardingListenerNavDialogFragment.completedOnBoarding.addObservable(onCreateCompositeDisposable) {
            // Completing onboarding opens the Voloco sheet only if a Voloco item was stored and
            // the source is not TRANSACTIONS.
            if (it == VolocoFromType.TRANSACTIONS) return@addObservable

            val volocoItem = VolocoUtils.getVolocoItemData() ?: return@addObservable

            showFragment(VolocoGetStartedNavFragment.newInstance(it, volocoItem))
        }
    }

    /**
     * Enum that holds all tabs of the bottom navigation.
     */
    enum class Tabs(val index: Int) {
        /**
         * These indexes must stay 0 to 4 in this order. They are matched by getRootFragment, the
         * switchController mapping, onNavigationItemSelected, the root count of 5 passed to the
         * FragNav builder, and the cart badge position 2 used in setupViews.
         */
        FEED(0),
        EXPLORER(1),
        CART(2),
        FAVORITES(3),
        YOU(4)
    }

    companion object{
        // Tag for the MainActivity. Used for logging.
        private const val TAG = "MAIN_ACTIVITY"
        // Key used to signal we have just signed in with the current Intent.
        private const val KEY_IS_SIGN_IN = "isSignInKey"
        // View id of the cart badge added to the bottom navigation
        private const val CART_ITEM_ID = 944493

        // Emits when the player should be shown
        val showPlayerFlag: PublishSubject<Boolean> = PublishSubject.create()

        val onFullScreenMode: PublishSubject<Boolean> = PublishSubject.create()

        val onVolocoNewItemsToVerify: PublishSubject<List<String>> = PublishSubject.create()

        /**
         * Returns a Bundle with a sign in flag
         */
        val signInFlag: Bundle
            get() =
                Bundle().apply {
                    // A new Bundle is built on every read. onCreate checks this key to open
                    // onboarding.
                    putBoolean(KEY_IS_SIGN_IN, true)
                }
    }

}
