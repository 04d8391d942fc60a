/*
 * Shows one tab of negotiation offers in a pull-to-refresh list, filtered by a status and offer
 * type taken from the fragment arguments. onCreate copies those arguments into the shared
 * superParams, picks the store, and builds the endless-scroll adapter and the empty-state
 * placeholder. onViewCreated styles the list, turns on pull-to-refresh and calls onRefresh, which
 * resets the page to 0 and starts the adapter loading. getData asks the store for offers with
 * superParams and turns the result or error into list rows on the main thread. superParams is a
 * single object reused by every request, so filters and page set on it carry over between calls.
 */
package com.galvoto.negotiations

import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View

import androidx.annotation.StringRes

import com.galvoto.api.negotiations.NegotiationsRequests
import com.galvoto.api.negotiations.models.NegotiationFilterStatus
import com.galvoto.api.negotiations.models.NegotiationOfferType
import com.galvoto.fragments.FilteredFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.fragments.extensions.enablePullToRefresh
import com.galvoto.fragments.extensions.stopRefreshing
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.updateHeightToMatchParent
import com.galvoto.global.extensions.handleObsSuccess
import com.galvoto.models.Placeholder
import com.galvoto.negotiations.holders.NegotiationItemHolder
import com.galvoto.negotiations.models.NegotiationOffer
import com.galvoto.negotiations.store.NegotiationStore
import com.galvoto.negotiations.store.NegotiationStoreCallbacks
import com.galvoto.views.extensions.handleObsError
import com.galvoto.views.holders.LoaderHolder
import com.galvoto.views.holders.MessagePlaceHolder

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class NegotiationsTabFragment :  FilteredFragment<NegotiationOffer, NegotiationsRequests.Params>() {
    override val tagName = TAG
    override val propertyName: String = NAME
    override val mainLayoutIDs = arrayOf(
        NegotiationItemHolder.LAYOUT_ID
    )
    override val mainLayout = Layouts.PULL_REFRESH


    var negotiationsStore: NegotiationStoreCallbacks? = null

    @StringRes
    private var titleRes: Int? = null

    override val superParams: NegotiationsRequests.Params =
        NegotiationsRequests.Params.build { }
    private var filterStatus: NegotiationFilterStatus? = null

    companion object {
        private const val TAG = "NEGOT_TAB_FRAG"
        private const val NAME = "NegotiationsTabScreen"
        private const val KEY_FILTER_STATUS = "FILTER_STATUS_KEY"
        private const val KEY_NEGOTIATION_STATUS = "NEGOTIATION_STATUS_KEY"

        /**
         * Arguments may be null; onCreate then skips its argument block, so negotiationsStore
         * stays null and getData never requests anything.
         */
        fun newInstance(bundle: Bundle? = null): NegotiationsTabFragment {
            val fragment = NegotiationsTabFragment()
            fragment.arguments = bundle
            return fragment
        }

        fun newInstance(
            negotiationFilterStatus: NegotiationFilterStatus,
            negotiationOfferType: NegotiationOfferType
        ): NegotiationsTabFragment = newInstance(getBundle(negotiationFilterStatus, negotiationOfferType))


        /**
         * onCreate reads both values back under these same keys, so a key changed here must also
         * change there.
         */
        fun getBundle(
            negotiationFilterStatus: NegotiationFilterStatus,
            negotiationOfferType: NegotiationOfferType
        ): Bundle = Bundle().apply {
            putParcelable(KEY_FILTER_STATUS, negotiationFilterStatus)
            putParcelable(KEY_NEGOTIATION_STATUS, negotiationOfferType)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.run {
            filterStatus = getParcelable(KEY_FILTER_STATUS)
            val negotiationFilter = getParcelable<NegotiationOfferType>(
                KEY_NEGOTIATION_STATUS
            )

            // Both calls change the same superParams instance in place: apply sets the status, and
            // run sets the offer type on the object that apply returns.
            superParams.apply {
                status = filterStatus
            }.run {
                offerType = negotiationFilter
            }

            // A store passed in the arguments replaces the default one
            negotiationsStore = if (containsKey("TESTING_STORE_KEY")) {
                // The cast allows null, so a null entry leaves the store null, but a non-null
                // value of another type throws ClassCastException.
                getParcelable<Parcelable>("TESTING_STORE_KEY") as NegotiationStoreCallbacks?
            } else {
                NegotiationStore()
            }

            // Every value other than ACTIVE, including a missing status, falls into the inactive
            // branch.
            val resId =
                if (filterStatus == NegotiationFilterStatus.ACTIVE) R.string.lb_active
                else R.string.lb_inactive
            titleRes = resId

        }

        val constructorAdapter = GalvoToAdapter(emptyList())
        constructorAdapter.apply {
            // Apply endless scroll listener on init (the listener is notified when setEndlessScrollThreshold() items from the bottom are reached)
            setLoadingMoreAtStartUp(true)
            setEndlessScrollThreshold(5)
            setEndlessScrollListener(
                this@NegotiationsTabFragment,
                LoaderHolder(R.color.appFill01BackgroundColor)
            )
        }
        adapter = constructorAdapter

        // As with the title, a null filterStatus gets the inactive wording here.
        val noItemString = if (filterStatus == NegotiationFilterStatus.ACTIVE) {
            R.string.lb_you_have_no_active_negotiations.idToString(context)
        } else {
            R.string.txt_no_negotiations_available.idToString(context)
        }

        messagePlaceholder = MessagePlaceHolder(
            placeholder = Placeholder(
                R.drawable.ic_hammer_01_line_24,
                title = noItemString,
                subtitle = R.string.txt_no_negotiations_message
            ),
            isFullHeight = true
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mainCallbacks?.setNavigationTitle(R.string.lb_negotiations.idToString(context))

        fragmentContainer?.setBackgroundColor(R.color.appMainBackgroundColor.idToColor(context))

        fragmentRecyclerView?.apply {
            layoutParams.updateHeightToMatchParent()
            val padding = R.dimen.negotiationRecyclerViewPadding.idToDimen(context)
            setPadding(0, padding, 0, padding)
            // With clipToPadding off, rows scroll through the top and bottom padding instead of
            // being cut at it, so the padding only spaces the first and last rows.
            clipToPadding = false
        }

        // PullToRefresh
        fragmentPullRefresh?.enablePullToRefresh(this@NegotiationsTabFragment)

        // The first page loads as soon as the view exists, through the same reset path that a user
        // pull uses.
        onRefresh()
    }

    override fun onRefresh() {
        // Clearing the data and setting page back to 0 before loadStartUp makes a refresh start
        // again from the first page instead of adding to the current rows.
        clearData()
        superParams.page = 0
        adapter?.loadStartUp()
    }

    override fun getData() {
        // With no store, for example when the fragment had no arguments, this returns before any
        // request is made.
        val getOffers = negotiationsStore?.getOffers(superParams) ?: return

        val disposable = getOffers
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { negotiationOffers ->
                    // Stop spinner
                    fragmentPullRefresh?.stopRefreshing()
                    // The loader row is removed in both the success and the error branch, before
                    // new rows or the error are shown, so the endless-scroll spinner does not stay
                    // at the end of the list.
                    adapter?.removeItemsOfType(
                        LoaderHolder.LAYOUT_ID
                    )

                    // The mapper wraps each received offer in a NegotiationItemHolder, passing
                    // this fragment as its second argument.
                    negotiationOffers.handleObsSuccess(
                        adapter,
                        dataIds,
                        messagePlaceholder,
                        handleHolders = { offers -> offers.map { offer -> NegotiationItemHolder(offer, this@NegotiationsTabFragment) } }
                    )
                },
                {
                    // Stop spinner
                    fragmentPullRefresh?.stopRefreshing()
                    adapter?.removeItemsOfType(
                        LoaderHolder.LAYOUT_ID
                    )
                    Log.e(TAG, "Error Getting Negotiations: ${it.message}")
                    it.handleObsError(adapter, mainLayoutIDs, messagePlaceholder)
                }
            )
        // The subscription is added to onCreateCompositeDisposable so it can be disposed together
        // with that container; when the container is null, the subscription is not kept anywhere.
        onCreateCompositeDisposable?.add(disposable)
    }
}
