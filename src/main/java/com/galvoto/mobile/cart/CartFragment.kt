/*
 * Shows the shopping cart as a list that is rebuilt from scratch on each emission of the cart
 * details stream. For each group it adds a header, the group's items or negotiation offers, an
 * optional bulk-discount row and a promo row, then one checkout row at the end. An options menu
 * toggles a remove mode, which is pushed into the item and negotiation holders. Pressing checkout
 * gathers billing data and the wallet for a signed-in user and opens the payment options sheet.
 * Two streams on that sheet's class then drive navigation: a chosen payment opens the checkout
 * dialog, and a completed payment pushes the transaction details screen.
 */
package com.galvoto.mobile.cart

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import com.galvoto.fragments.StaticListFragment
import com.galvoto.fragments.SuperFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.global.extensions.idToString
import com.galvoto.mobile.R
import com.galvoto.mobile.cart.decorators.CartItemSingleLineDecoration
import com.galvoto.mobile.cart.holders.CartBulkDiscountHolder
import com.galvoto.mobile.cart.holders.CartCheckoutHolder
import com.galvoto.mobile.cart.holders.CartGroupHolder
import com.galvoto.mobile.cart.holders.CartItemHolder
import com.galvoto.mobile.cart.holders.CartNegotiationHolder
import com.galvoto.mobile.cart.holders.CartPromoHolder
import com.galvoto.mobile.cart.models.CartItem
import com.galvoto.mobile.cart.models.PaymentOptionsTransaction
import com.galvoto.mobile.cart.sheets.CartItemOptionsSheetFragment
import com.galvoto.mobile.cart.sheets.CartPaymentOptionsSheetFragment
import com.galvoto.mobile.checkout.CheckoutNavDialogFragment
import com.galvoto.mobile.checkout.models.PayPalToken
import com.galvoto.mobile.global.stores.CartStore
import com.galvoto.mobile.global.stores.MainUser
import com.galvoto.mobile.transaction.TransactionDetailsFragment
import com.galvoto.models.Placeholder
import com.galvoto.negotiations.models.NegotiationOffer
import com.galvoto.analytics.AnalyticsManager
import com.galvoto.views.holders.MessagePlaceHolder
import com.galvoto.wallet.store.WalletStore
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers

class CartFragment : StaticListFragment() {
    override val tagName: String = TAG
    override val mainLayout: Layouts = Layouts.SIMPLE

    /**
     * Kept from onCreateOptionsMenu so drawMenu can swap menu resources later. Until that callback
     * runs, both are null and drawMenu does nothing.
     */
    private var menu: Menu? = null
    private var inflater: MenuInflater? = null
    /**
     * Shared by the menu, which shows the save icon while true, and by every item and negotiation
     * holder built in addCartDetailsObservable. Holders created on a later rebuild therefore start
     * in the current mode.
     */
    private var isModeRemove: Boolean = false


    companion object {
        private const val NAME = "CartScreen"
        private const val TAG = "CART_FRAG"

        fun newInstance() = CartFragment()
    }

    override val propertyName: String = NAME

    /**
     * Checkout reads billing data through this field, but the details subscription reads
     * CartStore.instance directly.
     */
    internal var cartStore = CartStore.instance
    internal val walletStore = WalletStore()

    override val isPrivate: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    /**
     * All three stream subscriptions are created here and added to
     * onCreateViewCompositeDisposable, so each new view gets its own set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fragmentRecyclerView?.let {
            it.addItemDecoration(
                CartItemSingleLineDecoration(
                    R.color.appBackground,
                    it.context,
                    listOf(CartPromoHolder.ViewHolder::class)
                )
            )
        }

        addBillingAddressObservable()
        addPaymentObservable()
        addCartDetailsObservable()
    }

    override fun isCurrentlyOpen(newFragment: SuperFragment): Boolean = newFragment is CartFragment

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        this.menu = menu
        this.inflater = inflater
        // Draws from the stored flag rather than a fixed resource, so a recreated menu still
        // matches the current mode.
        if (isModeRemove)
            drawMenu(R.menu.menu_save_icon)
        else
            drawMenu(R.menu.menu_edit)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Each menu action swaps the icon and then flips the mode in updateHolders. Edit leads to
        // save and remove mode on; save leads back to edit and remove mode off. Returns true only
        // for these two ids.
        when (item.itemId) {
            R.id.actionEdit -> {
                drawMenu(R.menu.menu_save_icon)
                updateHolders()
            }
            R.id.actionSave -> {
                drawMenu(R.menu.menu_edit)
                updateHolders()
            }
            else -> return false
        }
        return true
    }

    // Toggles remove mode and refreshes every item and negotiation holder
    private fun updateHolders() {
        isModeRemove = !isModeRemove
        // Only CartItemHolder and CartNegotiationHolder rows react. Headers, discount, promo and
        // checkout rows are left unchanged. Each changed row is refreshed at its own global
        // position instead of redrawing the whole list.
        adapter.currentItems.forEach {
            when (it) {
                is CartItemHolder -> {
                    it.updateMode(isModeRemove)
                    adapter.notifyItemChanged(adapter.getGlobalPositionOf(it))
                }
                is CartNegotiationHolder -> {
                    it.updateMode(isModeRemove)
                    adapter.notifyItemChanged(adapter.getGlobalPositionOf(it))
                }
            }
        }
    }

    // A billing agreement id, a PayPal token or neither (wallet) decides the checkout flow
    private fun addBillingAddressObservable() {
        // The emission is destructured into two nullable parts and checked in order. A non-null
        // first part wins even if a token is also present, so a pair holding both opens the
        // billing agreement flow.
        val disposable = CartPaymentOptionsSheetFragment.checkoutPayment.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (addressId: String?, payPalToken: PayPalToken?) ->
                if (addressId != null) {
                    mainCallbacks?.showFragment(
                        CheckoutNavDialogFragment.newInstance(
                            PaymentOptionsTransaction.CHECKOUT_WITH_BILLING_AGREEMENT,
                            addressId
                        )
                    )
                } else if (payPalToken != null) {
                    mainCallbacks?.showFragment(
                        CheckoutNavDialogFragment.newInstance(
                            PaymentOptionsTransaction.PAY_WITH_PAYPAL,
                            payPalToken = payPalToken
                        )
                    )
                } else {
                    mainCallbacks?.showFragment(
                        CheckoutNavDialogFragment.newInstance(
                            PaymentOptionsTransaction.PAY_WITH_WALLET
                        )
                    )
                }
            }
        onCreateViewCompositeDisposable?.add(disposable)
    }

    private fun addCartDetailsObservable() {
        // Each emission replaces the whole list. Nothing from the previous list is kept apart from
        // the isModeRemove flag.
        val disposable = CartStore.instance.details.observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The title is formatted with the cart's totalItems, so it refreshes on every
                // emission, including an empty cart.
                mainCallbacks?.setNavigationTitle(
                    String.format(
                        idToString(R.string.lb_your_cart_value, context),
                        it.totalItems
                    )
                )

                // The adapter is read once into a local, so clear, the adds and the final notify
                // all act on the same adapter instance.
                val adapter = this.adapter

                adapter.clear()

                // An empty groups list shows only a full-screen placeholder whose action pops this
                // screen. No checkout row is added in that case.
                if (it.groups.isEmpty()) {
                    adapter.addItem(
                        MessagePlaceHolder(
                            Placeholder(
                                R.drawable.ic_empty_cart,
                                title = R.string.lb_your_cart_is_empty,
                                actionTitle = R.string.lb_back_to_exploring_beats,
                                action = { popBack() }
                            ),
                            R.dimen.placeholderFullscreenHeight
                        )
                    )
                } else {
                    it.groups.forEach { group ->
                        adapter.addItem(CartGroupHolder(mainCallbacks, group))
                        group.items.forEach { item ->
                            if (item.data is NegotiationOffer) {
                                // If the cast fails, the item is skipped, and the loop carries on
                                // with the rest of the group.
                                val negotiation = item as? CartItem<*> ?: return@forEach
                                // Negotiation rows get only an options callback. Plain item rows
                                // also get a remove callback that calls CartStore.removeItem.
                                val holder = CartNegotiationHolder(activity, mainCallbacks, negotiation, isModeRemove) {
                                    mainCallbacks?.showBottomSheet(CartItemOptionsSheetFragment.newInstance(item))
                                }
                                adapter.addItem(holder)
                            } else {
                                val holder = CartItemHolder(
                                    mainCallbacks,
                                    item,
                                    isModeRemove,
                                    {
                                        CartStore.removeItem(activity, item)
                                    },
                                    {
                                        mainCallbacks?.showBottomSheet(CartItemOptionsSheetFragment.newInstance(item))
                                    })
                                adapter.addItem(holder)
                            }
                        }

                        // Only the first bulk discount of a group is shown, labelled with the
                        // group musician's display name.
                        if (!group.bulkDiscounts.isNullOrEmpty()) {
                            val discount = group.bulkDiscounts.first()
                            val name = group.musician.displayName
                            adapter.addItem(CartBulkDiscountHolder(discount, name))
                        }

                        // Every group ends with a promo row built from that group's coupon, even
                        // when the coupon is absent.
                        adapter.addItem(CartPromoHolder(mainCallbacks, group.coupon))
                    }

                    // A single checkout row follows all groups. Its callback shows loading on the
                    // pressed view, and every path below hides it before opening the sheet.
                    adapter.addItem(CartCheckoutHolder(activity, it) { view ->
                        view?.showLoading()

                        // A signed-in user waits for three loads. A guest goes straight to the
                        // sheet, with no address, agreements or balance.
                        if (MainUser.user != null) {
                            // Billing address, agreements and wallet are loaded together before showing payment options
                            val disposable = Single.zip(
                                cartStore.billingAddress
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .onErrorResumeNext { Single.just(null) },
                                cartStore.billingAgreements
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .onErrorResumeNext { Single.just(emptyList()) },
                                walletStore.wallet.observeOn(AndroidSchedulers.mainThread()),
                                Function3 { address, agreements, wallet ->
                                    Triple(address, agreements, wallet)
                                })
                                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                                    { (address, pendingAgreements, wallet) ->
                                        view?.hideLoading()
                                        // The start of checkout is logged with the same four
                                        // totals on the success path, the error path and the guest
                                        // path.
                                        AnalyticsManager.logStartCheckout(
                                            it.totalAmount,
                                            it.totalItems,
                                            it.totalGross,
                                            it.discountAmount
                                        )

                                        // The two balances are added, and each missing amount
                                        // counts as zero. For example, 12.5 beatcoins with no
                                        // revenue balance gives 12.5, and a null wallet gives 0.0.
                                        val walletBalance = (wallet?.beatcoinsBalance?.amount
                                            ?: 0.0) + (wallet?.revenueBalance?.amount ?: 0.0)

                                        mainCallbacks?.showBottomSheet(
                                            CartPaymentOptionsSheetFragment.newInstance(
                                                address,
                                                pendingAgreements,
                                                walletBalance,
                                                it.totalItems,
                                                it.totalAmount,
                                                it.paymentMethodsAvailable
                                            )
                                        )
                                    }, { throwable ->
                                        view?.hideLoading()
                                        AnalyticsManager.logStartCheckout(
                                            it.totalAmount,
                                            it.totalItems,
                                            it.totalGross,
                                            it.discountAmount
                                        )

                                        // On failure the sheet still opens, with address,
                                        // agreements and balance all set to null, so the user can
                                        // still choose a payment method.
                                        mainCallbacks?.showBottomSheet(
                                            CartPaymentOptionsSheetFragment.newInstance(
                                                null,
                                                null,
                                                null,
                                                it.totalItems,
                                                it.totalAmount,
                                                it.paymentMethodsAvailable
                                            )
                                        )
                                    }
                                )

                            // This subscription goes to onCreateCompositeDisposable, not the
                            // view-scoped set that holds the three stream subscriptions.
                            onCreateCompositeDisposable?.add(disposable)
                        } else {
                            view?.hideLoading()
                            AnalyticsManager.logStartCheckout(
                                it.totalAmount,
                                it.totalItems,
                                it.totalGross,
                                it.discountAmount
                            )

                            mainCallbacks?.showBottomSheet(
                                CartPaymentOptionsSheetFragment.newInstance(
                                    null,
                                    null,
                                    null,
                                    it.totalItems,
                                    it.totalAmount,
                                    it.paymentMethodsAvailable
                                )
                            )
                        }
                    })
                }

                // A single full refresh after the rebuild, because the clear and the adds above
                // are not announced one by one.
                adapter.notifyDataSetChanged()
            }
        onCreateViewCompositeDisposable?.add(disposable)
    }

    private fun addPaymentObservable() {
        // A completed payment pushes the transaction details screen for the emitted value on top
        // of the cart.
        val disposable = CartPaymentOptionsSheetFragment.paymentCompleted.subscribeOn(
            Schedulers.io()
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                mainCallbacks?.pushFragment(TransactionDetailsFragment.newInstance(it))
            }
        onCreateViewCompositeDisposable?.add(disposable)
    }

    /**
     * The menu is cleared first, so the newly inflated resource replaces the edit or save item
     * instead of adding to it.
     */
    private fun drawMenu(menuToInflate: Int) {
        menu?.clear()
        inflater?.inflate(menuToInflate, menu)
    }

    /**
     * Used by the empty-cart placeholder's action to leave this screen.
     */
    internal fun popBack() {
        mainCallbacks?.popFragment()
    }
}
