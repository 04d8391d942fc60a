/*
 * Shows one wallet transaction as rows in a bottom sheet that opens fully expanded, and turns a
 * tap on a clickable row into navigation. newInstance puts the transaction into the arguments,
 * onCreate reads it back, and loadOptions builds the rows from it, or no rows if it is missing. A
 * click either emits the in-app link on onOpenTransactionDetails or opens the web link with the
 * user's token added, and then closes the sheet.
 */
package com.galvoto.wallet.sheets

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.galvoto.global.extensions.openWebPage
import com.galvoto.global.extensions.toMoneyFormat
import com.galvoto.sheets.fragments.SimpleOptionsSheetFragment
import com.galvoto.sheets.holders.SectionSheetHolder
import com.galvoto.views.holders.InformationWithActionHolder
import com.galvoto.views.models.InformationModel
import com.galvoto.wallet.R
import com.galvoto.wallet.WalletWrapper
import com.galvoto.wallet.holders.WalletTransactionItemHolder
import com.galvoto.wallet.holders.WalletTransactionSheetInfoHolder
import com.galvoto.wallet.models.WalletTransaction
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

class WalletTransactionDetailsSheetFragment : SimpleOptionsSheetFragment() {

    companion object {
        private const val TAG = "WALLET_TX_DETAILS_SHEET_FRAG"
        private const val NAME = "WalletTransactionDetailsSheet"
        private const val KEY_TRANSACTION = "WALLET_TRANSACTION"

        /**
         * Shared by every instance and emits only the transaction's appLink; as a PublishSubject
         * it passes on nothing sent before a listener subscribes.
         */
        val onOpenTransactionDetails = PublishSubject.create<String>()

        /**
         * The transaction goes in as a Parcelable argument so it is restored with the fragment;
         * onCreate reads it from the same key.
         */
        fun newInstance(transaction: WalletTransaction): WalletTransactionDetailsSheetFragment {
            val frag = WalletTransactionDetailsSheetFragment()
            val bundle = Bundle()
            bundle.putParcelable(KEY_TRANSACTION, transaction)
            frag.arguments = bundle
            return frag
        }

    }

    override val tagName: String = TAG
    override val propertyName: String = NAME

    private var transaction: WalletTransaction? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        transaction = arguments?.getParcelable(KEY_TRANSACTION)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The sheet view exists only once the dialog is shown, so the behavior is set here;
        // STATE_EXPANDED opens the sheet fully, and skipCollapsed keeps it from resting half open.
        dialog.setOnShowListener {
            val bottomSheet =
                dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout?
            bottomSheet ?: return@setOnShowListener

            val b = BottomSheetBehavior.from(bottomSheet)
            b.skipCollapsed = true
            b.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onTransactionReferenceClickObserver()
    }

    override fun loadOptions(): MutableList<IFlexible<*>> {
        val list = mutableListOf<IFlexible<*>>()
        val trans = transaction ?: return list

        // A missing fee or tax counts as 0.0, so only a positive amount adds its row; for example,
        // a fee of 1.5 and no tax shows the gross and fee rows but no taxes row.
        val hasFee = (trans.fee?.amount ?: 0.0) > 0.0
        val hasTax = (trans.tax?.amount ?: 0.0) > 0.0
        val hasGross = hasFee || hasTax
        // An appLink alone enables the invoice row; without one, a non-blank web link is needed.
        // This mirrors the click handler, which tries appLink first and then link.
        val hasInvoiceLink = if (trans.appLink == null) !trans.link.isNullOrBlank() else true

        val headerItems = listOf<IFlexible<*>>(
            WalletTransactionItemHolder(trans, showDescription = false, emitClick = false),
            SectionSheetHolder(),
            WalletTransactionSheetInfoHolder(R.string.lb_transaction_details),
            WalletTransactionSheetInfoHolder(R.string.lb_payment_status, trans.getPaymentStatusValue(context))
        )

        list.addAll(headerItems)

        if (hasGross) {
            list.add(WalletTransactionSheetInfoHolder(R.string.lb_gross, trans.gross?.amount.toMoneyFormat()))
        }
        if (hasFee) {
            list.add(WalletTransactionSheetInfoHolder(R.string.lb_fee, "-${trans.fee?.amount.toMoneyFormat()}"))
        }
        list.add(WalletTransactionSheetInfoHolder(R.string.lb_net, trans.amount.amount.toMoneyFormat()))
        if (hasTax) {
            list.add(WalletTransactionSheetInfoHolder(R.string.lb_taxes, trans.tax?.amount.toMoneyFormat()))
        }
        if (hasInvoiceLink) {
            list.add(WalletTransactionSheetInfoHolder(R.string.lb_invoice_id, trans.reference, canClick = true))
        }

        // If the retention label can't be built, the list is returned as it is, which only drops
        // this last information row.
        if (trans.isRetained()) {
            val txtValue = trans.retentionValue?.getDescriptionLabel(trans.retentionUnit, requireContext())
                ?: return list
            val holder = InformationWithActionHolder(
                InformationModel(type = InformationModel.Type.INFORMATION, titleText = txtValue)
            )
            list.add(holder)
        }


        return list
    }

    /**
     * Reacts to every emission of the holders' shared click stream, not just clicks from this
     * sheet's rows, and handles each one on the main thread.
     */
    private fun onTransactionReferenceClickObserver() {
        val disposable = WalletTransactionSheetInfoHolder.onTransactionSheetInfoClick
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val tx = transaction ?: return@subscribe
                // Both branches return Unit, so the elvis chain reaches return only when appLink
                // and link are both null; then the sheet stays open, otherwise it is dismissed.
                tx.appLink?.let {
                    onOpenTransactionDetails.onNext(it)
                } ?: tx.link?.let {
                    goToMarketplaceLink(it)
                } ?: return@subscribe
                dismiss()
            }

        // If the base class's composite is null, this disposable is added nowhere.
        onCreateCompositeDisposable?.add(disposable)
    }

    private fun goToMarketplaceLink(link: String) {
        // Adds the main user's access token, a fixed refresh_token value and the token's
        // expiration date to the link as query parameters.
        val token = WalletWrapper.getMainUser().token
        val builder = Uri.parse(link)
            .buildUpon()
            .appendQueryParameter(
                "access_token",
                token?.accessToken
            )
            .appendQueryParameter("refresh_token", "not_available")
            .appendQueryParameter("expiration_date", token?.expirationDateForWebView.toString())

        activity?.openWebPage(builder.build().toString())
    }
}
