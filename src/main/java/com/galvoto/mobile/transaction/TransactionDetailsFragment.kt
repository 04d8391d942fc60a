/*
 * Shows the details of one transaction and offers to open its purchased tracks in Voloco. The
 * companion object packs an invoice number and an optional ad flag into the argument bundle.
 * onCreate subscribes to the continue and onboarding events, while onViewCreated adds list
 * dividers and subscribes to the open-Voloco and record-button events. Tracks come from each
 * transaction item, or from each sub-item of an album or negotiation deal. A logged-in user gets a
 * link opened straight away; otherwise the chosen track is stored in VolocoUtils and the
 * get-started flow runs until its continue event comes back here.
 */
package com.galvoto.mobile.transaction

import android.os.Bundle
import android.view.View
import com.galvoto.api.app.enums.LoginStatus
import com.galvoto.global.extensions.addObservable
import com.galvoto.global.extensions.getCoordinatorLayout
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.openWebPage
import com.galvoto.mobile.R
import com.galvoto.mobile.common.extensions.pausePlayer
import com.galvoto.mobile.global.stores.MainUser
import com.galvoto.mobile.player.utils.VolocoUtils
import com.galvoto.mobile.voloco.VolocoGetStartedFragment
import com.galvoto.mobile.voloco.VolocoGetStartedNavFragment
import com.galvoto.models.auth.AbFeature
import com.galvoto.models.auth.VolocoFromType
import com.galvoto.models.transactions.TransactionType
import com.galvoto.onboarding.listener.fragments.OnBoardingListenerNavDialogFragment
import com.galvoto.transactions.TransactionFragment
import com.galvoto.transactions.TransactionWrapper
import com.galvoto.transactions.decorators.TransactionItemDividerDecoration
import com.galvoto.transactions.decorators.TransactionsDividerDecoration
import com.galvoto.transactions.holders.OrderSummaryHolder
import com.galvoto.transactions.interfaces.GalvoToTransactionItem
import com.galvoto.transactions.models.VolocoTrack
import com.galvoto.transactions.sheets.WhatIsVolocoSheetFragment
import com.galvoto.views.holders.LoaderHolder
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager

/**
 * Fills in the hooks of TransactionFragment and wires the Voloco entry points to this screen's
 * items.
 */
class TransactionDetailsFragment : TransactionFragment() {
    companion object {
        const val TAG = "MKT_TX_DETAILS"
        fun newInstance(extras: Bundle): TransactionDetailsFragment {
            return TransactionDetailsFragment().apply { arguments = extras }
        }

        fun newInstance(
            transactionId: String,
            showAd: Boolean? = false
        ): TransactionDetailsFragment {
            return newInstance(getExtras(transactionId, showAd))
        }

        /**
         * The invoice number is stored under INVOICE_NUMBER_KEY even when it arrives as
         * transactionId; a null showAd leaves SHOW_AD_KEY out of the bundle entirely, rather than
         * storing false.
         */
        fun getExtras(invoiceNumber: String, showAd: Boolean? = false): Bundle {
            return Bundle().apply {
                putString("INVOICE_NUMBER_KEY", invoiceNumber)
                showAd?.let { putBoolean("SHOW_AD_KEY", showAd) }
            }
        }
    }

    override var loader: LoaderHolder = LoaderHolder(R.color.appMainBackgroundColor)

    override val isPrivate: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Two decorations are stacked, so an item gets the fixed-height item divider and the
        // transaction divider together; previousState is always passed as 0.
        fragmentRecyclerView?.apply {
            val dividerHeight = R.dimen.transactionItemDivider.idToDimen(context)
            val previousState = 0
            addItemDecoration(TransactionItemDividerDecoration(context, dividerHeight, previousState))
            addItemDecoration(TransactionsDividerDecoration(context))
        }

        onOpenVolocoObserver()
        onRecordButtonObserver()
    }

    /**
     * These two subscriptions use the create-lifetime disposable, not the view one, so they are
     * registered once per fragment instance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onContinueToVolocoObserver()
        onBoardingCompletedObserver()
    }

    override fun addViewItems() {
        drawView()
    }

    /**
     * Returns an empty list unless the user has the VOLOCO_P2 feature. Otherwise it flattens every
     * item, so one track item plus a three-track album gives up to four tracks.
     */
    override fun List<GalvoToTransactionItem>.getVolocoTracks(): List<VolocoTrack> {
        return if (!TransactionWrapper.mainUser.hasAnyAbFeature(AbFeature.VOLOCO_P2)) {
            listOf()
        } else {
            mutableListOf<VolocoTrack>().also { tracks ->
                forEach { item ->
                    tracks.addAll(buildSelectionList(item))
                }
            }
        }
    }

    /**
     * A TRACK adds at most itself, and an ALBUM or NEGOTIATION_DEAL adds one entry per sub-item,
     * carrying the parent's title and type. Any other type adds nothing. A null from
     * VolocoTrack.newInstance is skipped.
     */
    private fun buildSelectionList(transactionItem: GalvoToTransactionItem): List<VolocoTrack> {
        val tracks = mutableListOf<VolocoTrack>()
        val product = transactionItem.product
        val productType = product.productType

        when (productType) {
            TransactionType.TRACK -> {
                VolocoTrack.newInstance(transactionItem)?.let { tracks.add(it) }
            }

            TransactionType.ALBUM, TransactionType.NEGOTIATION_DEAL -> {
                product.productTransactionItems.forEach { item ->
                    VolocoTrack.newInstance(item, product.productTitle, productType)?.let { tracks.add(it) }
                }
            }

            else -> {
                return emptyList()
            }
        }

        return tracks
    }

    private fun onOpenVolocoObserver() {
        // A true value shows the explanatory sheet, whose record button leads back into
        // openSelectTracksVolocoFragment through the observer at 143. A false value goes there
        // directly.
        OrderSummaryHolder.onOpenVoloco.addObservable(onCreateViewCompositeDisposable) { shouldOpenSheet ->
            if (shouldOpenSheet) {
                mainCallbacks?.showBottomSheet(WhatIsVolocoSheetFragment.newInstance())
            } else {
                openSelectTracksVolocoFragment()
            }
        }
    }

    private fun openSelectTracksVolocoFragment() {
        // firstOrNull is safe to call before the emptiness check, because it returns null on an
        // empty list.
        val singleTrack = volocoTracks.firstOrNull()

        if (volocoTracks.isEmpty()) return

        // The direct path needs exactly one track with exactly one file type. A single track
        // offered as WAV and one other type still goes to the selection screen.
        if (volocoTracks.size == 1 && singleTrack != null && singleTrack.types.size == 1) {
            val fileType = singleTrack.types.firstOrNull() ?: return
            handleRecordButtonClick(singleTrack, fileType == VolocoTrack.VolocoFileType.WAV)
        } else {
            mainCallbacks?.pushFragment(SelectTracksVolocoFragment.newInstance(SelectTracksVolocoFragment.getBundle(volocoTracks)))
        }
    }

    private fun onRecordButtonObserver() {
        WhatIsVolocoSheetFragment.onRecordButtonClicked.addObservable(onCreateViewCompositeDisposable) {
            openSelectTracksVolocoFragment()
        }
    }

    private fun handleRecordButtonClick(volocoTrack: VolocoTrack, isWav: Boolean) {
        // When connected, the token passed to the getOTT callback is ignored and the link is built
        // from the track. A null link shows the "something went wrong" toast; a null activity does
        // nothing.
        if (MainUser.getInstance().loginStatus.value == LoginStatus.Connected) {
            VolocoUtils.getOTT { _ ->
                VolocoUtils.generateVolocoLinkByVolocoTrack(volocoTrack, isWav)?.let { link ->
                    activity?.let {
                        it.pausePlayer()
                        it.openWebPage(link)
                    }
                } ?: run {
                    ToastMessageManager.instance.showMessage(context, activity?.getCoordinatorLayout(), ToastMessageBuilderHelper.getInformationMessageBuilder().setTitle(R.string.lb_something_went_wrong))
                }
            }
        } else {
            // The track and format are stored before the get-started flow opens; the continue
            // handler later builds its link with the no-argument generateVolocoLinkByVolocoTrack.
            VolocoUtils.setVolocoTrackUtils(volocoTrack, isWav)
            mainCallbacks?.showFragment(VolocoGetStartedNavFragment.newInstance(VolocoFromType.TRANSACTIONS))
        }
    }

    private fun onContinueToVolocoObserver() {
        // Events from other sources are dropped. If the user is still not connected when the event
        // arrives, nothing happens.
        VolocoGetStartedFragment.onContinueToVoloco.addObservable(onCreateCompositeDisposable) { (_, fromType) ->
            if (fromType != VolocoFromType.TRANSACTIONS) return@addObservable

            if (MainUser.getInstance().loginStatus.value == LoginStatus.Connected) {
                VolocoUtils.getOTT { _ ->
                    VolocoUtils.generateVolocoLinkByVolocoTrack()?.let { link ->
                        activity?.let {
                            it.pausePlayer()
                            it.openWebPage(link)
                        }
                    } ?: run {
                        ToastMessageManager.instance.showMessage(context, activity?.getCoordinatorLayout(), ToastMessageBuilderHelper.getInformationMessageBuilder().setTitle(R.string.lb_something_went_wrong))
                    }
                }
            }
        }
    }

    private fun onBoardingCompletedObserver() {
        // Completing onboarding from the transactions source reopens the get-started flow, which
        // can then emit the continue event handled above.
        OnBoardingListenerNavDialogFragment.completedOnBoarding.addObservable(onCreateCompositeDisposable) { fromType ->
            if (fromType != VolocoFromType.TRANSACTIONS) return@addObservable

            mainCallbacks?.showFragment(VolocoGetStartedNavFragment.newInstance(fromType))
        }
    }
}
