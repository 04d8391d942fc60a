/*
 * Loads one negotiation offer by id through NegotiationStore and shows its conversation as a list
 * of message cards, with a more-options menu whose contents depend on the offer status.
 * onViewCreated prepares the list, subscribes to three action streams and then calls getData,
 * which stores the result in offer and rebuilds menu and cards in populateScreen. Every card
 * button, sheet option and cancel-dialog result is routed into handleAction or a reload, so the
 * screen is refreshed from the store after a change. The menu and inflater are kept from
 * onCreateMenu so the menu can be redrawn whenever the offer arrives, before or after the menu is
 * created.
 */
package com.galvoto.negotiations

import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuProvider
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.api.negotiations.NegotiationsRequests
import com.galvoto.api.negotiations.requests.AcceptRequest
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.fragments.FilteredFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.fragments.extensions.addMenuProvider
import com.galvoto.fragments.extensions.enablePullToRefresh
import com.galvoto.fragments.extensions.stopRefreshing
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToString
import com.galvoto.models.negotiations.Action
import com.galvoto.models.negotiations.Status
import com.galvoto.negotiations.decorations.MessageCardArrowDecoration
import com.galvoto.negotiations.dialogs.CancelOfferDialogFragment
import com.galvoto.negotiations.holders.CancelledMessageCardHolder
import com.galvoto.negotiations.holders.ExpiredMessageCardHolder
import com.galvoto.negotiations.holders.PaidMessageCardHolder
import com.galvoto.negotiations.holders.StandardMessageCardHolder
import com.galvoto.negotiations.holders.WaitingMessageCardHolder
import com.galvoto.negotiations.models.NegotiationOffer
import com.galvoto.negotiations.models.OfferMessageType
import com.galvoto.negotiations.sheets.NegotiationOptionsSheetFragment
import com.galvoto.negotiations.store.NegotiationStore
import com.galvoto.negotiations.views.OfferActionsView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class NegotiationFragment : FilteredFragment<NegotiationOffer, NegotiationsRequests.Params>(), MenuProvider {

    companion object {
        private const val KEY_OFFER_ID = "OFFER_ID_KEY"
        private const val TAG = "NEGOTIATION_FRAG"
        private const val NAME = "CurrentNegotiationScreen"

        /**
         * The offer id is stored in the arguments under KEY_OFFER_ID, and onCreate later copies it
         * into superParams.id for every store request.
         */
        fun newInstance(offerID: Int): NegotiationFragment {
            return NegotiationFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_OFFER_ID, offerID)
                }
            }
        }
    }

    override val tagName: String = TAG
    override val propertyName: String = NAME
    override val mainLayoutIDs: Array<Int> = arrayOf(
            StandardMessageCardHolder.LAYOUT_ID,
            CancelledMessageCardHolder.LAYOUT_ID,
            ExpiredMessageCardHolder.LAYOUT_ID,
            PaidMessageCardHolder.LAYOUT_ID
    )
    override val mainLayout: Layouts = Layouts.PULL_REFRESH

    /**
     * Built once with an empty builder and then mutated: onCreate sets id and
     * handleAcceptOfferAction sets acceptRequest, and this same object is passed to every store
     * call.
     */
    override val superParams: NegotiationsRequests.Params = NegotiationsRequests.Params.build { }
    private var offer: NegotiationOffer? = null
    private var store: NegotiationStore = NegotiationStore()
    /**
     * Kept together with inflater from onCreateMenu so drawMenu can rebuild the menu when an offer
     * loads after the menu already exists.
     */
    private var menu: Menu? = null
    private var inflater: MenuInflater? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With null arguments the id falls back to -1; a bundle without the key gives 0 from
        // getInt.
        superParams.id = arguments?.getInt(KEY_OFFER_ID) ?: -1
        adapter = GalvoToAdapter(emptyList())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Drops cards left from an earlier view, so the list holds only what the getData call
        // below produces.
        adapter?.clear()

        mainCallbacks?.setNavigationTitle(R.string.lb_deal_offer.idToString(context))

        fragmentPullRefresh?.enablePullToRefresh(this)

        fragmentRecyclerView?.apply {
            setBackgroundColor(R.color.appMainBackgroundColor.idToColor(context))
            addItemDecoration(MessageCardArrowDecoration(context))
        }

        fragmentContainer?.setBackgroundColor(R.color.appMainBackgroundColor.idToColor(context))

        // The three subscriptions are made before getData, so actions and cancel results emitted
        // after the first load are already handled.
        addMenuProvider(this)
        addOfferCancelledObservable()
        addOfferActionsFromViewObservable()
        addOfferActionsFromSheetObservable()
        getData()
    }

    override fun onRefresh() {
        // Clears the current data before requesting again, so a pull to refresh rebuilds the whole
        // list.
        clearData()
        getData()
    }

    override fun getData() {
        val superParams = superParams ?: return

        // The request runs on the io scheduler and its result is handled on the main thread;
        // success and failure both stop the refresh spinner, and a failure leaves the previous
        // offer in place.
        val disposable = store.getOffer(superParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                { offer ->
                    this.offer = offer

                    populateScreen()
                    fragmentPullRefresh?.stopRefreshing()
                },
                { error ->
                    ToastMessageManager.instance.showMessage(
                            context,
                            view,
                            ToastMessageBuilderHelper.errorMessageBuilder.setTitle(error.getLocalizedMessage(context))
                    )
                    fragmentPullRefresh?.stopRefreshing()
                }
        )

        // Requests go into onCreateCompositeDisposable, while the event subscriptions below go
        // into onCreateViewCompositeDisposable.
        onCreateCompositeDisposable?.add(disposable)
    }

    override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
        this.menu = menu
        this.inflater = inflater

        // If no offer has loaded yet the menu stays empty until populateScreen calls drawMenu.
        menu.clear()
        offer?.let { drawMenu(it) }
    }

    override fun onMenuItemSelected(item: MenuItem): Boolean {
        // Before the first successful load no menu item is handled.
        val offer = offer ?: return false
        return when (item.itemId) {
            R.id.actionMore -> {
                // A PAID offer offers only the PAID action; otherwise the actions of the last
                // conversation entry are used, and null or missing conversations give an empty
                // list. For example, three messages whose last allows COUNTER and ACCEPT open a
                // sheet with those two options.
                val actions = when (offer.status) {
                    Status.PAID -> listOf(Action.PAID)
                    else -> this.offer?.conversations?.lastOrNull()?.actions ?: emptyList()
                }
                // The option chosen in the sheet comes back through
                // onOfferActionPerformedFromSheet and reaches handleAction.
                mainCallbacks?.showBottomSheet(NegotiationOptionsSheetFragment.newInstance(offer.id, actions))
                true
            }
            else -> false
        }
    }

    private fun populateScreen() {
        val offer = offer ?: return

        drawMenu(offer)

        adapter?.apply {
            clear()

            // Each conversation entry becomes one card chosen by its type; EXPIRED cards take the
            // raw entry, every other card takes a display model built with the offer id and local
            // expiry time, and unlisted types fall back to the standard card, which also receives
            // this fragment.
            offer.conversations?.map {
                when (it.type) {
                    OfferMessageType.CANCELED -> CancelledMessageCardHolder(it.getDisplayNegotiation(context, offer.id, offer.localExpiresTimestamp))
                    OfferMessageType.WAITING -> WaitingMessageCardHolder(it.getDisplayNegotiation(context, offer.id, offer.localExpiresTimestamp))
                    OfferMessageType.PAID -> PaidMessageCardHolder(it.getDisplayNegotiation(context, offer.id, offer.localExpiresTimestamp))
                    OfferMessageType.EXPIRED -> ExpiredMessageCardHolder(it)
                    else -> StandardMessageCardHolder(this@NegotiationFragment, it.getDisplayNegotiation(context, offer.id, offer.localExpiresTimestamp))
                }
            }?.let { items ->
                if (items.isNotEmpty()) {
                    addItems(0, items)
                    notifyItemRangeChanged(0, currentItems.size)
                }
            }
        }
    }

    private fun addOfferCancelledObservable() {
        // A failed cancellation is ignored; a successful one removes the offer from the cart, when
        // that handler is set, and reloads the offer.
        val disposable = CancelOfferDialogFragment.onOfferCancelled.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe { (id, success) ->
            if (success) {
                NegotiationsWrapper.handleRemoveFromCart?.invoke(id)
                getData()
            }
        }

        onCreateViewCompositeDisposable?.add(disposable)
    }

    private fun addOfferActionsFromViewObservable() {
        // Buttons on the cards and options in the sheet share handleAction, so both paths behave
        // the same way.
        val disposable = OfferActionsView.onOfferActionPerformedFromView.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
            handleAction(it)
        }

        onCreateViewCompositeDisposable?.add(disposable)
    }

    private fun addOfferActionsFromSheetObservable() {
        val disposable = NegotiationOptionsSheetFragment.onOfferActionPerformedFromSheet.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
            handleAction(it)
        }

        onCreateViewCompositeDisposable?.add(disposable)
    }

    /**
     * Actions other than the five listed are ignored.
     */
    private fun handleAction(action: Action) = when (action) {
        Action.COUNTER -> handleCounterOfferAction()
        Action.PAY -> handlePayOfferAction()
        Action.ACCEPT -> handleAcceptOfferAction()
        Action.CANCEL -> handleCancelOfferAction()
        Action.PAID -> handlePaidOfferAction()
        else -> {
            // do nothing
        }
    }

    private fun handlePaidOfferAction() {
        val invoice = offer?.encryptedInvoiceNumber ?: return
        // Without an invoice number nothing happens.
        mainCallbacks?.pushFragment(NegotiationsWrapper.handleTransaction.invoke(invoice))
    }

    private fun handleAcceptOfferAction() {
        val superParams = superParams ?: return
        val id = offer?.id ?: return
        // Both an offer and its id are required; the accept request is placed on the shared params
        // object before the call.
        superParams.acceptRequest = AcceptRequest(id)
        val disposable = store.accept(superParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                {
                    ToastMessageManager.instance.showMessage(
                            context,
                            view,
                            ToastMessageBuilderHelper.successMessageBuilder.setTitle(R.string.lb_successful)
                    )
                    // Reloads so the cards and menu reflect the offer's new state.
                    getData()
                },
                {
                    ToastMessageManager.instance.showMessage(
                            context,
                            view,
                            ToastMessageBuilderHelper.errorMessageBuilder.setTitle(it.getLocalizedMessage(context))
                    )
                }
        )

        onCreateCompositeDisposable?.add(disposable)
    }

    private fun handleCancelOfferAction() {
        val id = offer?.id ?: return
        // The dialog reports its outcome through onOfferCancelled, handled in
        // addOfferCancelledObservable.
        mainCallbacks?.showFragment(CancelOfferDialogFragment.newInstance(id))
    }

    private fun handleCounterOfferAction() {
        Log.d(TAG, "handleCounterOfferAction")
        val offer = offer ?: return
        // The counter-offer screen starts from the offer's current deal and id.
        mainCallbacks?.pushFragment(CounterOfferFragment.newInstance(offer.currentDeal, offer.id))
    }

    private fun handlePayOfferAction() {
        Log.d(TAG, "handlePayOfferAction")
        val offer = offer ?: return

        // An offer already in the cart gets an error toast instead of being added a second time;
        // if handleAddToCart is null nothing happens.
        if (NegotiationsWrapper.isItemInCart(offer.id)) {
            ToastMessageManager.instance.showMessage(
                    context,
                    view,
                    ToastMessageBuilderHelper.errorMessageBuilder.setTitle(R.string.lb_item_added_to_cart)
            )
        } else {
            NegotiationsWrapper.handleAddToCart?.invoke(offer, activity)
        }
    }

    /**
     * Expired and cancelled offers get an empty menu. Other offers are cleared before inflating,
     * so repeated calls from onCreateMenu and from each load do not duplicate items; before
     * onCreateMenu has run, menu and inflater are null and nothing is drawn.
     */
    private fun drawMenu(offer: NegotiationOffer) = when (offer.status) {
        Status.EXPIRED, Status.CANCELED -> menu?.clear()
        else -> {
            menu?.clear()
            inflater?.inflate(R.menu.menu_more_options, menu)
        }
    }
}
