/*
 * Shows the shopping cart as a RecyclerView list and runs its checkout. A subscription to
 * CartStore details rebuilds the list on every cart change: a loader row first, then either an
 * empty-cart placeholder or the banner, per-seller rows and a summary row, with a billing-address
 * row added when a separate check returns. The pay button either completes a cart whose groups are
 * all pro-kit with no payment method, or fetches payment methods and opens an options sheet. A
 * wallet choice and PayPal approval pass through a billing-address check first, while the web
 * choice opens a browser page. The fields paymentMethod, purchaseAnalytics and isModeRemove are
 * shared by these callbacks, and paymentMethod stays null until getPaymentMethods succeeds, so
 * later steps fall back to an empty id. Subscriptions registered from onCreate go to
 * onCreateCompositeDisposable, while several request subscriptions use
 * onCreateViewCompositeDisposable.
 */
package com.galvoto.cart.fragments

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.MenuProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.galvoto.analytics.AnalyticsManager
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.analytics.params.PurchaseEventParams
import com.galvoto.cart.CartWrapper
import com.galvoto.cart.R
import com.galvoto.cart.databinding.FragmentCartSummaryBinding
import com.galvoto.cart.decorators.StickyFooterItemDecoration
import com.galvoto.cart.extensions.getPurchaseEventParams
import com.galvoto.cart.holders.CartAddressHolder
import com.galvoto.cart.holders.CartBannerProKitHolder
import com.galvoto.cart.holders.CartBulkDiscountHolder
import com.galvoto.cart.holders.CartGroupHolder
import com.galvoto.cart.holders.CartItemHolder
import com.galvoto.cart.holders.CartNegotiationHolder
import com.galvoto.cart.holders.CartPromoHolder
import com.galvoto.cart.holders.CartSummaryHolder
import com.galvoto.cart.models.CartBulkRecommendation
import com.galvoto.cart.models.CartDetails
import com.galvoto.cart.models.CartItem
import com.galvoto.cart.models.CartItemType
import com.galvoto.cart.models.CartPaymentSettings
import com.galvoto.cart.payments.BillingAddressCheckoutFragment
import com.galvoto.cart.payments.CheckoutNavDialogFragment
import com.galvoto.cart.payments.StatusPaymentNavDialogFragment
import com.galvoto.cart.payments.models.BillingCheckoutState
import com.galvoto.cart.payments.models.MethodDataType
import com.galvoto.cart.payments.models.PaymentCartMethods
import com.galvoto.cart.payments.models.PaymentInputData
import com.galvoto.cart.payments.sheets.PaymentSheetOptionsFragment
import com.galvoto.cart.payments.store.PaymentStore
import com.galvoto.cart.sheets.CartItemSheetFragment
import com.galvoto.cart.sheets.CartNegotiationTrackItemSheetFragment
import com.galvoto.cart.sheets.UpgradeProKitSubscriptionSheetFragment
import com.galvoto.cart.stores.CartStore
import com.galvoto.cart.views.SummaryItemView
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.fragments.FragmentsWrapper
import com.galvoto.fragments.SuperFragment
import com.galvoto.fragments.extensions.addMenuProvider
import com.galvoto.fragments.interfaces.MainFragmentCallback
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.global.extensions.addObservable
import com.galvoto.global.extensions.addSubscribe
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.getCoordinatorLayout
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.logD
import com.galvoto.global.extensions.logE
import com.galvoto.global.extensions.openWebPage
import com.galvoto.global.rx.SuccessAndDisposeSingleObserver
import com.galvoto.models.Placeholder
import com.galvoto.models.forms.LabelData
import com.galvoto.models.payments.SupportedCurrency
import com.galvoto.models.player.SimpleQueue
import com.galvoto.oauth.GalvoToTab
import com.galvoto.oauth.OAuth
import com.galvoto.player.interfaces.PlayerCallbacks
import com.galvoto.views.components.LoadingButtonView
import com.galvoto.views.holders.LoaderHolder
import com.galvoto.views.holders.MessagePlaceHolder
import com.paypal.checkout.PayPalCheckout
import com.paypal.checkout.approve.OnApprove
import com.paypal.checkout.cancel.OnCancel
import com.paypal.checkout.createorder.CreateOrder
import com.paypal.checkout.createorder.CurrencyCode
import com.paypal.checkout.error.OnError

import eu.davidea.flexibleadapter.items.IFlexible

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

import org.json.JSONObject

/**
 * Acts as the navigation callback target and as the toolbar MenuProvider, so one instance holds
 * both the list state and the edit/save menu state.
 */
class CartFragment : SuperFragment(), MainFragmentCallback, MenuProvider {

    /**
     * Assigned in onCreateView; every use goes through ?., so a call that arrives while no view
     * exists leaves the screen untouched.
     */
    private var binding: FragmentCartSummaryBinding? = null
    /**
     * Captured in onCreateMenu together with inflater so drawMenu can redraw the toolbar later;
     * both are null before the menu is created, and drawMenu then does nothing.
     */
    private var menu: Menu? = null
    private var inflater: MenuInflater? = null
    /**
     * Holds the sign-in tab started by showLogin; its service is unbound before it is replaced and
     * again in onDestroy.
     */
    private var galvoToTab: GalvoToTab? = null
    /**
     * Currency handed to item holders and the summary row built afterwards; onCreate calls
     * updatePriceViews with no argument, so it starts as null.
     */
    private var currentCurrencySelected: SupportedCurrency? = null

    /**
     * Passed to CartSummaryHolder; starts as an empty list.
     */
    private var currencies: List<SupportedCurrency> = listOf()

    /**
     * One loader row is reused; addLoader clears the list and inserts this same instance each
     * time.
     */
    private val loader = LoaderHolder()

    /**
     * Created once per fragment and attached to each new RecyclerView in onViewCreated, so rows
     * built while the view was gone are shown when it returns.
     */
    private var adapter: GalvoToAdapter<IFlexible<*>> = GalvoToAdapter(listOf())
    /**
     * Gates updateMenu: true from onViewCreated until onDestroyView, so list rebuilds that happen
     * without a view do not touch the toolbar.
     */
    private var isToUpdateTitle: Boolean = false

    /**
     * Passed unchanged to CartSummaryHolder on every rebuild.
     */
    private var summaryState = SummaryItemView.SummaryState.CHECKOUT

    /**
     * Filled by getPaymentMethods; its id feeds wallet payment, PayPal validation, PayPal checkout
     * and the billing dialog bundle.
     */
    private var paymentMethod: PaymentCartMethods? = null
    private var paymentStore = PaymentStore()
    /**
     * Refreshed by savePurchaseInfo before each payment step, then sent to logStartCheckout and to
     * the payment status dialog.
     */
    private var purchaseAnalytics: PurchaseEventParams? = null

    /**
     * Flipped only by updateHolders; it picks the toolbar icon and is passed to new item holders,
     * so a rebuilt list keeps the current mode.
     */
    private var isModeRemove: Boolean = false
    /**
     * Holds the result of the most recent billing-address check.
     */
    private var isBillingValid: Boolean = false

    /**
     * Cross-screen listeners are subscribed before updatePriceViews starts the cart details
     * subscription, and all of them live until the fragment is destroyed, so they keep running
     * while the view is gone.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addRemoveObservableFromSheet()
        addOnPlayTrackObservable()
        addOnCloseObservable()
        addUserStatusObservable()
        addPaymentSheetObservable()
        addCreditCardPaymentObserver()
        updatePriceViews()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching; the fragment manager adds the returned root to the
        // container.
        binding = FragmentCartSummaryBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Checks rows left in the adapter from an earlier view. When none is a CartItemHolder, for
        // example on first open when the adapter is empty or holds only the loader, isAllProKit is
        // true and the list is pinned to the top with bias 0.
        val items = adapter.currentItems.filterIsInstance(CartItemHolder::class.java)
            .toList()
        val isAllProKit = items.isEmpty()

        binding?.fragmentCartRecyclerView?.let {
            it.layoutParams = (it.layoutParams as ConstraintLayout.LayoutParams).also { lc ->
                lc.verticalBias = if (isAllProKit) 0f else 1f
            }
        }

        // The unchecked cast requires the store to already hold a CartDetails; any other value
        // throws here and in each method that repeats this cast.
        val cartDetails = CartStore.instance.details.value as CartDetails
        binding?.fragmentCartSummaryPayView?.let {
            // More than one row means a built cart rather than only the loader or placeholder. On
            // first open the adapter holds at most the loader, so the pay view stays hidden until
            // setScreen shows it.
            val isToShow = adapter.currentItems.size > 1
            it.changeVisibility(isToShow)
            // The login action is wired even while the view is hidden, so it is ready once
            // setScreen makes it visible.
            it.setLogin { showLogin() }
            if (isToShow) {
                it.setViewSummary(
                    activity,
                    cartDetails
                ) { loadingButtonView -> cartSummaryAction(loadingButtonView) }
            }
        }

        binding?.fragmentCartRecyclerView?.apply {
            // The decoration is added to the RecyclerView created for this view, so each new view
            // gets exactly one.
            addItemDecoration(StickyFooterItemDecoration())
            layoutManager = LinearLayoutManager(context)
            adapter = this@CartFragment.adapter
        }

        // From here on updateMenu may redraw the toolbar.
        isToUpdateTitle = true
        addMenuProvider(this)
        // Tied to the view's disposable, so the billing listener is registered again for each new
        // view.
        addOnBillingUpdatedObservable()
    }

    override fun onStart() {
        super.onStart()
        // Reset on every start, so the checkout title comes back after returning from another
        // screen.
        mainCallbacks?.setNavigationTitle(R.string.lb_checkout.idToString(context))
    }

    override fun onDestroyView() {
        // Clears the toolbar items this screen drew and stops updateMenu from drawing into a menu
        // that no longer belongs to a live view.
        menu?.clear()
        isToUpdateTitle = false
        super.onDestroyView()
    }

    /**
     * Returning false reports that this screen does not handle scroll-to-top.
     */
    override fun scrollToTop(): Boolean = false

    override fun onDestroy() {
        super.onDestroy()
        // Releases the sign-in tab's service when the fragment itself goes away, not just its
        // view.
        galvoToTab?.unBindService()
        galvoToTab = null
    }

//region MainFragmentCallback methods
    override val isPrivate: Boolean = false

    /**
     * Any CartFragment counts as this screen being already open, regardless of its state.
     */
    override fun isCurrentlyOpen(newFragment: SuperFragment): Boolean {
        return newFragment is CartFragment
    }
//endregion

//region Toolbar MenuProvider
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // Keeps the menu and inflater for later redraws, then draws the icon that matches the
        // current mode.
        this.menu = menu
        inflater = menuInflater
        if (isModeRemove) {
            drawMenu(R.menu.menu_save_icon)
        } else {
            drawMenu(R.menu.menu_edit)
        }
    }

    /**
     * Both items call updateHolders, which flips isModeRemove: edit swaps in the save icon and
     * puts rows into remove mode, save swaps the edit icon back and leaves it.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.actionEdit -> {
                drawMenu(R.menu.menu_save_icon)
                updateHolders()
                true
            }
            R.id.actionSave -> {
                drawMenu(R.menu.menu_edit)
                updateHolders()
                true
            }
            else -> false
        }
    }
//endregion

//region CartDetails
    private fun addCartDetailsObservable() {
        // Runs on every details emission. A cart counts as empty when every group has no items,
        // which also holds for a cart with no groups at all; otherwise the loader replaces the
        // list until recommendations arrive and setScreen rebuilds it.
        val disposable = CartStore.instance.details.observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { cart ->
                val isToShowEmptyCart = cart.groups.all { group -> group.items.isEmpty() }
                if (isToShowEmptyCart) showEmptyCartView()
                else {
                    addLoader()
                    // The banner eligibility request is made only while the user has not closed
                    // the banner; otherwise just bulk recommendations are fetched and the banner
                    // flag is false.
                    if (!CartWrapper.isCartBannerProKitAlreadyClosed()) getIsToShowProKitBannerAndBulks()
                    else getBulkRecommendations()
                }
            }
        // Kept for the fragment's lifetime, so cart changes made while the view is gone still
        // rebuild the adapter.
        onCreateCompositeDisposable?.add(disposable)
    }

    private fun getBulkRecommendations() {
        // On failure the list is still built, only without bulk discount rows.
        CartStore.getBulkRecommendations().addSubscribe(
            onCreateViewCompositeDisposable,
            {
                setScreen(it, false)
            },
            {
                setScreen()
            }
        )
    }

    private fun getIsToShowProKitBannerAndBulks() {
        // Both requests must finish before the list is built. A banner error becomes false, so
        // only a bulk error sends the flow to the fallback, which builds the list with no banners
        // or bulks.
        Single.zip(
            CartStore.getBulkRecommendations(),
            CartStore.isShouldShowPromotionalProKitBannerInCart()
                .onErrorResumeNext { Single.just(false) },
            BiFunction { bulks: List<CartBulkRecommendation>, isToShowBanner: Boolean ->
                Pair(bulks, isToShowBanner)
            }
        ).addSubscribe(
            onCreateCompositeDisposable,
            {
                setScreen(it.first, it.second)
            },
            {
                setScreen()
            }
        )
    }

    /**
     * Rebuilds the whole list from the current details in this order: optional banner, then for
     * each group with items its header, item rows, optional bulk discount and promo row, and
     * finally the summary row. Afterwards the pay view and menu are refreshed and the billing
     * check may insert the address row.
     */
    private fun setScreen(
        cartBulkRecommendations: List<CartBulkRecommendation> = emptyList(),
        isToShowProKitBanner: Boolean = false
    ) {
        val details = CartStore.instance.details.value as CartDetails
        adapter.clear()

        // The banner needs all three conditions. For example, a logged-out user with an eligible
        // banner sees no banner.
        if (
            !CartWrapper.isCartBannerProKitAlreadyClosed()
            && isToShowProKitBanner
            && CartWrapper.mainUser.user != null // only display pro-kit if the user is logged in
        ) {
            adapter.addItem(
                CartBannerProKitHolder(
                    activity,
                    { openProKitCTA() },
                    {
                        // Closing stores the flag first, so later rebuilds skip the banner, then
                        // removes row 0, which is the banner because it is always added first.
                        CartWrapper.updateIsCartBannerProKitAlreadyClosed()
                        activity?.runOnUiThread {
                            adapter.removeItem(0)
                        }
                    }
                )
            )
        }

        // Groups with no items get no rows, not even a header.
        details.groups.forEach {
            if (it.items.isNotEmpty()) {

                adapter.addItem(
                    CartGroupHolder(mainCallbacks, it)
                )

                addCartItemsHolder(it.items, it.cartPaymentSettings)

                // At most one discount row per group: the first recommendation whose sellerId
                // equals the group's profile id.
                val bulkRecommendationForSeller = cartBulkRecommendations.find { recommendation ->
                    recommendation.sellerId == it.profile.id
                }
                bulkRecommendationForSeller?.let { recommendation ->
                    adapter.addItem(CartBulkDiscountHolder(recommendation, it.profile.displayName))
                }
                // Both branches build the same promo row and differ only in the last flag, true
                // when every item of the group has pro-kit applied. The nested profile must be
                // non-null, or the !! throws.
                if (it.isAllTheItemsProKitApplied()) {
                    val cartPromoHolder =
                        CartPromoHolder(mainCallbacks, it.coupon, it.profile.profile!!.id, true)
                    adapter.addItem(cartPromoHolder)
                } else {
                    val cartPromoHolder =
                        CartPromoHolder(mainCallbacks, it.coupon, it.profile.profile!!.id, false)
                    adapter.addItem(cartPromoHolder)
                }
            }
        }

        // The summary row is always the last row.
        adapter.addItem(
            CartSummaryHolder(
                activity = activity,
                cartDetails = details,
                summaryState = summaryState,
                currency = currentCurrencySelected,
                currencies = currencies
            )
        )
        // A filled cart is pinned to the bottom, unlike the empty placeholder, which sits at the
        // top.
        binding?.fragmentCartRecyclerView?.let {
            it.layoutParams = (it.layoutParams as ConstraintLayout.LayoutParams).also { lc ->
                lc.verticalBias = 1f
            }
        }

        // The list was cleared and rebuilt in place, so every current row is reported as changed.
        adapter.notifyItemRangeChanged(0, adapter.currentItems.size)

        binding?.fragmentCartSummaryPayView?.let {
            it.changeVisibility(true)
            it.setViewSummary(
                activity,
                details
            ) { loadingButtonView -> cartSummaryAction(loadingButtonView) }
        }
        // Redraws the toolbar only when a view exists, and then starts the billing check that may
        // add the address row after this method returns.
        updateMenu()
        getBillingIsAlreadyValid()
    }

    /**
     * Used by the empty-cart placeholder action to leave the screen.
     */
    internal fun popBack() {
        mainCallbacks?.popFragment()
    }

    /**
     * Removes the edit menu, shows only the placeholder pinned to the top, and hides the pay view,
     * so nothing can be edited or paid.
     */
    private fun showEmptyCartView() {
        menu?.clear()

        adapter.clear()
        adapter.addItem(MessagePlaceHolder(placeholder, R.dimen.placeholderFullscreenHeight))
        binding?.fragmentCartRecyclerView?.let {
            it.layoutParams = (it.layoutParams as ConstraintLayout.LayoutParams).also { lc ->
                lc.verticalBias = 0f
            }
        }
        binding?.fragmentCartSummaryPayView?.let {
            it.changeVisibility(false)
        }
    }

    /**
     * Negotiation tracks get a CartNegotiationHolder without payment settings, while every other
     * type gets a CartItemHolder with the group's settings. Both carry the current remove mode and
     * currency, a delete callback that removes the item and a callback that opens the item sheet.
     */
    private fun addCartItemsHolder(items: List<CartItem>, cartPaymentSettings: CartPaymentSettings) {
        for (item in items) {
            when (item.type) {
                CartItemType.NEGOTIATION_TRACK -> {
                    adapter.addItem(
                        CartNegotiationHolder(
                            mainCallbacks,
                            item,
                            isModeRemove,
                            currentCurrencySelected,
                            true,
                            deleteCallback = {
                                handleRemoveItemFromCart(item)
                            },
                            moreOptionCallback = {
                                mainCallbacks?.showBottomSheet(
                                    CartItemSheetFragment.newInstance(item)
                                )
                            }
                        )
                    )
                }
                else -> {
                    adapter.addItem(
                        CartItemHolder(
                            mainCallbacks,
                            item,
                            isModeRemove,
                            currentCurrencySelected,
                            true,
                            true,
                            cartPaymentSettings,
                            deleteCallback = {
                                handleRemoveItemFromCart(item)
                            },
                            moreOptionCallback = {
                                mainCallbacks?.showBottomSheet(
                                    CartItemSheetFragment.newInstance(item)
                                )
                            })
                    )
                }
            }
        }
    }

    private fun handleRemoveItemFromCart(cartItem: CartItem) {
        // The loader replaces the list at once, so the row being removed cannot be tapped again
        // while the request runs.
        addLoader()
        val disposable = CartStore
            .removeItemToCart(cartItem.id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The cart the removal answers with is stored, and the details subscriber
                    // rebuilds the list from it (after an error, from the cart held before).
                    CartStore.updateDetails(it)
                },
                { error ->
                    ToastMessageManager.instance.showMessage(
                        activity?.applicationContext,
                        activity?.getCoordinatorLayout(),
                        ToastMessageBuilderHelper
                            .errorMessageBuilder
                            .setTitle(error.getLocalizedMessage(activity))
                    )

                    "CartStore".logE("Error: ${error.message}")
                    // On error the toast and log come first, then the stored details are emitted
                    // again.
                    CartStore.instance.details.update()
                }
            )
        // Tied to the view's disposable, so a pending removal is disposed when the view is
        // destroyed.
        onCreateViewCompositeDisposable?.add(disposable)
    }
//endregion

//region Process Cart
    private fun updatePriceViews(currency: SupportedCurrency? = null) {
        // The currency is stored before subscribing, so rows built from the first emission already
        // use it.
        currentCurrencySelected = currency
        addCartDetailsObservable()
    }

    private fun updateMenu() {
        // Skipped while no view exists, since the menu references may belong to a view that is
        // gone.
        if (!isToUpdateTitle) return

        drawMenu(if (isModeRemove) R.menu.menu_save_icon else R.menu.menu_edit)
    }

    /**
     * Flips the mode and updates existing rows in place with a partial-change payload instead of
     * rebuilding the list. Negotiation rows are notified with the same CartItemHolder payload
     * constant.
     */
    private fun updateHolders() {
        isModeRemove = !isModeRemove
        adapter.apply {
            val cartItems = currentItems.filterIsInstance(CartItemHolder::class.java).toList()
            cartItems.forEach {
                it.updateMode(isModeRemove)
                notifyItemChanged(adapter.getGlobalPositionOf(it), CartItemHolder.PAYLOAD_UPDATE_MODE)
            }

            val negotiationItems = currentItems.filterIsInstance(CartNegotiationHolder::class.java).toList()
            negotiationItems.forEach {
                it.updateMode(isModeRemove)
                notifyItemChanged(adapter.getGlobalPositionOf(it), CartItemHolder.PAYLOAD_UPDATE_MODE)
            }
        }
    }

    private fun drawMenu(menuToInflate: Int) {
        // Clearing first keeps a single icon; inflating alone would add it next to the old one.
        this@CartFragment.menu?.clear()
        inflater?.inflate(menuToInflate, this@CartFragment.menu)
    }

    /**
     * Empties the list and shows only the loader; the next setScreen or empty view replaces it.
     */
    private fun addLoader() {
        adapter.apply {
            clear()
            addItem(loader)
            notifyItemInserted(getGlobalPositionOf(loader))
        }
    }

    private fun addOnPlayTrackObservable() {
        // Track playback from either sheet is only wired when the host activity can play.
        if (activity !is PlayerCallbacks) return
        // Play requests from the two item sheets share one handler.
        val disposable = Observable.merge(
            CartItemSheetFragment.onPlayTrackFromSheet,
            CartNegotiationTrackItemSheetFragment.onPlayTrackFromItemSheet
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { getTrackInfo(it) }
        onCreateCompositeDisposable?.add(disposable)
    }

    /**
     * Resolves the playable for the track id and plays it as a one-item queue; on failure an error
     * toast is shown.
     */
    private fun getTrackInfo(trackId: String) {
        val disposable = CartWrapper.playableTrackImplementation
            .getPlayableTrack(trackId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { playable ->
                    val queue = SimpleQueue(playable.playableId, playable)
                    // The activity is checked again when the result arrives, since the fragment
                    // may have been detached by then.
                    val player = (activity as? PlayerCallbacks) ?: return@subscribe
                    player.playNewQueue(queue)
                },
                { error ->
                    ToastMessageManager.instance.showMessage(
                        context,
                        view,
                        ToastMessageBuilderHelper
                            .errorMessageBuilder
                            .setTitle(error.getLocalizedMessage(context))
                    )
                }
            )
        onCreateViewCompositeDisposable?.add(disposable)
    }

    private fun addRemoveObservableFromSheet() {
        // A removal chosen in the item sheet goes through the same path as the row's delete
        // button.
        CartItemSheetFragment.onRemoveCartItemFromSheet.addObservable(
            onCreateCompositeDisposable
        ) {
            handleRemoveItemFromCart(it)
        }
    }

    private fun addOnCloseObservable() {
        // When the payment status dialog closes its navigation, the cart is popped without
        // animation.
        StatusPaymentNavDialogFragment.onCloseNav.addObservable(
            onCreateCompositeDisposable
        ) {
            mainCallbacks?.popFragmentNoAnimation()
        }
    }

    private fun addUserStatusObservable() {
        // skip(1) drops the first emission, so only later login changes react. They show the
        // loader and hide the pay view.
        val disposable = FragmentsWrapper.mainUser.loginStatus
            .subscribeOn(Schedulers.io())
            .skip(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                addLoader()
                binding?.fragmentCartSummaryPayView?.changeVisibility(false)
            }
        onCreateCompositeDisposable?.add(disposable)
    }

    private fun addOnBillingUpdatedObservable() {
        // Billing dialog results resume the flow they were opened for: the PayPal state runs
        // validation and the wallet state pays by wallet. Other states only refresh the address
        // row.
        BillingAddressCheckoutFragment.onBillingUpdated.addObservable(
            onCreateViewCompositeDisposable
        ) { billingCheckoutState ->
            when (billingCheckoutState) {
                BillingCheckoutState.PAY_WITH_PAYPAL -> handleValidatePaypal()
                BillingCheckoutState.PAY_WITH_WALLET ->  callPaymentWithWallet()
                else -> Unit
            }
            // When an address row exists, it takes the newest address and is rebound with a
            // payload; with no such row the listener returns early.
            adapter.run {
                val cartAddressHolder =
                    currentItems.filterIsInstance(CartAddressHolder::class.java).firstOrNull()
                        ?: return@addObservable

                val cartDetails = CartStore.instance.details.value as CartDetails
                cartAddressHolder.cartAddress = cartDetails.cartAddress
                notifyItemChanged(getGlobalPositionOf(cartAddressHolder), "BILLING_PAYLOAD")
            }
        }
    }

//endregion

//region Subscribe Action
    private fun cartSummaryAction(loadingButtonView: LoadingButtonView?) {
        // The spinner starts at once and is hidden by the chosen flow's success or error path.
        loadingButtonView?.showLoading()
        val cartDetails = CartStore.instance.details.value as CartDetails
        // Carts fully covered by pro-kit are completed without a payment method
        if (cartDetails.groups.all { it.isAllTheItemsProKitApplied() }) {
            proKitProcessFlow(loadingButtonView)
        } else {
            normalProcessFlow(loadingButtonView)
        }
    }

    /**
     * Records analytics, then completes the order for free with the selected currency code,
     * falling back to "USD". The returned id opens the status dialog, and a failure shows a toast
     * and stops the spinner.
     */
    private fun proKitProcessFlow(loadingButtonView: LoadingButtonView?) {
        savePurchaseInfo()
        PaymentStore().cartCompleteProKitProcessFree(
            PaymentInputData(
                false,
                currentCurrencySelected?.currencyCode ?: "USD",
                CartWrapper.config.uuid()
            )
        ).addSubscribe(
            onCreateCompositeDisposable,
            { data ->
                loadingButtonView?.hideLoading()
                showStatusPaymentFragment(data.id)
            },
            { error ->
                ToastMessageManager.instance.showMessage(
                    context,
                    view,
                    ToastMessageBuilderHelper
                        .errorMessageBuilder
                        .setTitle(error.getLocalizedMessage(context))
                )
                loadingButtonView?.hideLoading()
            }
        )
    }

    /**
     * Delegates straight to the payment method fetch.
     */
    private fun normalProcessFlow(loadingButtonView: LoadingButtonView?) {
        getPaymentMethods()
    }
//endregion

//region OnClickedActions
    private fun getPaymentMethods() {
        // The request always uses the USD code from the PayPal library, not the selected currency,
        // and includes the cart's subscription id.
        val cartDetails = (CartStore.instance.details.value as CartDetails)
        val data = PaymentInputData(
            false,
            CurrencyCode.USD.name,
            CartWrapper.config.uuid(),
            cartDetails.subscriptionId
        )
        // Analytics are refreshed before logging the start of checkout, so the event matches the
        // current cart.
        savePurchaseInfo()
        purchaseAnalytics?.let { AnalyticsManager.logStartCheckout(it) }
        paymentStore.getPaymentMethods(data).addSubscribe(
            onCreateViewCompositeDisposable,
            {
                // Stored for all later payment steps, then the options sheet opens with the net
                // amount, or 0.0 when net is null, and the item count.
                paymentMethod = it
                hideLoadingButton()
                mainCallbacks?.showBottomSheet(
                    PaymentSheetOptionsFragment.newInstance(
                        cartDetails.net?.amount ?: 0.0,
                        cartDetails.totalItems,
                        paymentMethod
                    )
                )
            },
            {
                hideLoadingButton()
                ToastMessageManager.instance.showMessage(
                    context,
                    view,
                    ToastMessageBuilderHelper
                        .errorMessageBuilder
                        .setTitle(R.string.lb_something_went_wrong.idToString(context))
                )
            }
        )
    }

    /**
     * An empty order id cannot start a checkout, so it ends with an error toast. Otherwise
     * callbacks are registered before startCheckout, so approval, cancel and error reach this
     * fragment.
     */
    private fun handleResponse(orderId: String) {
        if (orderId.isEmpty()) {
            hideLoadingButton()
            ToastMessageManager.instance.showMessage(
                context,
                view,
                ToastMessageBuilderHelper
                    .errorMessageBuilder
                    .setTitle(R.string.lb_something_went_wrong.idToString(context))
            )
            return
        }

        PayPalCheckout.registerCallbacks(
            OnApprove {
                TAG.logD("approve")
                // Approval passes through the billing check. If the address is missing, the
                // billing dialog opens, and its PAY_WITH_PAYPAL result later runs
                // handleValidatePaypal through the billing listener.
                checkIfBillingIsValid({ handleValidatePaypal() }, BillingCheckoutState.PAY_WITH_PAYPAL)
            },
            null,
            OnCancel {
                hideLoadingButton()
                TAG.logD("cancel")
            },
            OnError {
                hideLoadingButton()
                ToastMessageManager.instance.showMessage(
                    context,
                    view,
                    ToastMessageBuilderHelper.errorMessageBuilder.setTitle(it.reason)
                )
            }
        )

        PayPalCheckout.startCheckout(
            CreateOrder { createOrderActions ->
                createOrderActions.set(orderId)
            }
        )
    }

    internal fun handleValidatePaypal() {
        // The spinner comes back on here because this can run from the billing listener after the
        // dialog had hidden it.
        showLoadingButton()

        savePurchaseInfo()
        paymentStore
            .handleValidatePaypal(paymentMethod?.id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                SuccessAndDisposeSingleObserver(
                    TAG,
                    "handleValidatePaypal",
                    {
                        // The returned id goes to the status dialog, which shows the error toast
                        // itself when the id is null or empty.
                        showStatusPaymentFragment(it)
                    },
                    {
                        hideLoadingButton()
                        ToastMessageManager.instance.showMessage(
                            context,
                            view,
                            ToastMessageBuilderHelper
                                .errorMessageBuilder
                                .setTitle(R.string.lb_something_went_wrong.idToString(context))
                        )
                    }
                )
            )
    }

    internal fun openProKitCTA() {
        mainCallbacks?.showBottomSheet(
            UpgradeProKitSubscriptionSheetFragment.newInstance()
        )
    }

    /**
     * Unbinds any earlier tab before starting a new sign-in, so at most one tab service stays
     * bound.
     */
    private fun showLogin() {
        galvoToTab?.unBindService()
        galvoToTab = null
        galvoToTab = OAuth.signIn(activity, "galvoto-marketplace-oauth://")
    }

    private fun checkIfBillingIsValid(
        action: () -> Unit,
        billingCheckoutState: BillingCheckoutState
    ) {
        // When the address is valid, the action runs now. Otherwise the billing dialog opens with
        // the state that tells the billing listener which payment to resume, and the spinner stops
        // while the user edits.
        CartStore.isCartBillingAddress().addSubscribe(
            onCreateCompositeDisposable,
            { isBillingValid ->
                this.isBillingValid = isBillingValid
                if (isBillingValid) action()
                else {
                    mainCallbacks?.showFragment(
                        CheckoutNavDialogFragment.newInstance(
                            BillingAddressCheckoutFragment.getBundle(
                                billingCheckoutState,
                            paymentMethod?.id ?: ""
                        )
                        )
                    )
                    hideLoadingButton()
                }
            },
            {
                ToastMessageManager.instance.showMessage(
                    context,
                    view,
                    ToastMessageBuilderHelper
                        .errorMessageBuilder
                        .setTitle(it.getLocalizedMessage(context))
                )
            }
        )
    }

    /**
     * After each rebuild, inserts the address row only when billing is valid and a user is logged
     * in. Each setScreen clears the adapter first, so at most one address row exists.
     */
    private fun getBillingIsAlreadyValid() {
        CartStore.isCartBillingAddress().addSubscribe(
            onCreateCompositeDisposable,
            {
                val cartDetails = CartStore.instance.details.value as CartDetails

                // The address goes right after the pro-kit banner when it is shown
                val index =
                    adapter.currentItems.filterIsInstance(CartBannerProKitHolder::class.java)
                        .firstOrNull()
                        ?.let {
                            1
                        } ?: 0

                if (it && CartWrapper.mainUser.user != null) {
                    adapter.addItem(
                        index,
                        CartAddressHolder(
                            cartDetails.cartAddress
                        ) {
                            // Tapping the address opens the billing dialog in the PayPal state, so
                            // its result resumes PayPal validation.
                            mainCallbacks?.showFragment(
                                CheckoutNavDialogFragment.newInstance(
                                    BillingAddressCheckoutFragment.getBundle(
                                        BillingCheckoutState.PAY_WITH_PAYPAL,
                                        paymentMethod?.id ?: ""
                                    )
                                )
                            )
                        }
                    )
                }
                isBillingValid = it
            },
            {
                ToastMessageManager.instance.showMessage(
                    context,
                    view,
                    ToastMessageBuilderHelper
                        .errorMessageBuilder
                        .setTitle(it.getLocalizedMessage(context))
                )
            }
        )
    }

    private fun callPaymentWithWallet() {
        // Without a loaded payment method id, nothing happens and the spinner is left as it is.
        paymentMethod?.id?.let {
            showLoadingButton()
            savePurchaseInfo()
            paymentStore.payWithWallet(it).addSubscribe(
                onCreateCompositeDisposable,
                { paymentStatus ->
                    showStatusPaymentFragment(paymentStatus.id)
                },
                { error ->
                    TAG.logE("Error: ${error.message}")
                    ToastMessageManager.instance.showMessage(
                        context,
                        view,
                        ToastMessageBuilderHelper
                            .errorMessageBuilder
                            .setTitle(error.getLocalizedMessage(context))
                    )
                    hideLoadingButton()
                }
            )
        }
    }

    /**
     * A null or empty id ends with an error toast; either way the spinner stops before anything
     * else is shown.
     */
    private fun showStatusPaymentFragment(paymentRequestId: String?) {
        if (paymentRequestId.isNullOrEmpty()) {
            hideLoadingButton()
            ToastMessageManager.instance.showMessage(
                context,
                view,
                ToastMessageBuilderHelper
                    .errorMessageBuilder
                    .setTitle(R.string.lb_something_went_wrong.idToString(context))
            )
        } else {
            hideLoadingButton()
            mainCallbacks?.showFragment(
                StatusPaymentNavDialogFragment.newInstance(
                    paymentRequestId,
                    isFromCart = false,
                    purchaseAnalytics = purchaseAnalytics
                )
            )
        }
    }
//endregion

//region Helpers
    private fun savePurchaseInfo() {
        // Builds analytics from the current details, so it must run after the cart is final for
        // this payment.
        val cartDetails = CartStore.instance.details.value as CartDetails
        purchaseAnalytics = cartDetails.getPurchaseEventParams(context = context)
    }

    private fun hideLoadingButton() {
        // Reaches the button inside the pay view; when any part of the chain is null, nothing
        // happens.
        binding?.fragmentCartSummaryPayView?.binding?.viewCartSummaryPayButtonView?.hideLoading()
    }

    private fun showLoadingButton() {
        binding?.fragmentCartSummaryPayView?.binding?.viewCartSummaryPayButtonView?.showLoading()
    }
//endregion

//region PaymentSheets
    private fun addPaymentSheetObservable() {
        // Each choice from the options sheet restarts the spinner. Wallet goes through the billing
        // check first, PayPal creates an order with the method id ("" when none), and web opens
        // the browser checkout.
        PaymentSheetOptionsFragment.onPaymentClicked.addObservable(
            onCreateCompositeDisposable
        ) {
            showLoadingButton()
            when (it.type) {
                MethodDataType.WALLET ->
                    checkIfBillingIsValid(
                        { callPaymentWithWallet() },
                        BillingCheckoutState.PAY_WITH_WALLET
                    )

                MethodDataType.PAY_PAL -> handlePaypalCheckout(paymentMethod?.id ?: "")
                MethodDataType.WEB -> handleWebCheckout()
                else -> Unit
            }
        }
    }

    private fun addCreditCardPaymentObserver() {
        // Any emission starts the billing check followed by PayPal validation; the emitted value
        // is not read.
        onCreditCardPayment.addObservable(
            onCreateCompositeDisposable
        ) {
            checkIfBillingIsValid(
                { handleValidatePaypal() },
                BillingCheckoutState.PAY_WITH_PAYPAL
            )
        }
    }

    private fun handlePaypalCheckout(contingencies: String) {
        // Creates the order asynchronously; its id goes to handleResponse, and a failure shows a
        // toast and stops the spinner.
        paymentStore
            .paypalCheckoutAsync(contingencies, false)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                SuccessAndDisposeSingleObserver(
                    TAG,
                    "handlePaypalCheckout",
                    { handleResponse(it) },
                    {
                        ToastMessageManager.instance.showMessage(
                            context,
                            view,
                            ToastMessageBuilderHelper
                                .errorMessageBuilder
                                .setTitle(R.string.lb_something_went_wrong.idToString(context))
                        )
                        hideLoadingButton()
                    }
                )
            )
    }

    /**
     * Builds the web checkout address from the base address's scheme and authority plus query
     * parameters taken from the loaded payment method. The access token is appended only when one
     * exists, and nothing happens without a payment method.
     */
    private fun handleWebCheckout() {

        val webpage = Uri.parse("https://payments.example/")
        paymentMethod?.let { method ->
            val token = CartWrapper.mainUser.getAccessToken()
            val clientDetails = JSONObject()
            clientDetails.put("clientId", method.clientId)
            // clientDetails is wrapped as a nested object next to merchantIds and sent as one JSON
            // string parameter.
            val multipartySessionData = JSONObject(
                mapOf(
                    "clientDetails" to clientDetails,
                    "merchantIds" to method.merchantIds
                )
            ).toString()
            val uri = Uri.Builder()
                .scheme(webpage.scheme)
                .authority(webpage.authority)
                .appendQueryParameter("paypalMultipartySessionData", multipartySessionData)
                .appendQueryParameter("currency", method.currencyCode)
                .appendQueryParameter("paymentId", method.id)
                .appendQueryParameter("callbackUrl", "galvoto://marketplace-cart/credit-card")
                .appendQueryParameter("paymentSessionId", method.sessionId)

            token?.let {
                uri.appendQueryParameter("access_token", token)
            }

            val url = uri.build().toString()

            // The spinner stops before leaving the app, since the result comes back by deep link
            // and not through this method.
            hideLoadingButton()

            activity?.openWebPage(url)
        }
    }
//endregion

    companion object {
        private const val TAG = "CART_FRAG"
        private const val NAME = "CartScreen"

        val onShowGalvoToSubscriptionsOnStudio: PublishSubject<Context> = PublishSubject.create()
        /**
         * Emitted outside this class; addCreditCardPaymentObserver turns each emission into a
         * billing check followed by PayPal validation.
         */
        val onCreditCardPayment: PublishSubject<Boolean> = PublishSubject.create()

        fun newInstance() = CartFragment()
    }
    override val tagName: String = TAG

    override val propertyName: String = NAME

    /**
     * Shown by showEmptyCartView; its action leaves the cart screen through popBack.
     */
    override var placeholder: Placeholder =
        Placeholder(
            drawableRes = R.drawable.ic_shopping_bag_01_line_24,
            title = R.string.lb_your_cart_is_empty,
            subtitle = R.string.txt_cart_is_empty,
            actionLabelData = LabelData(
                labelRes = R.string.lb_back_to_exploring_beats
            ),
            action = { popBack() }
        )
}
