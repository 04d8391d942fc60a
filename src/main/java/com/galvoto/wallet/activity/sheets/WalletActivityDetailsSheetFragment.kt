/*
 * Shows a bottom sheet with the details of one wallet invoice, looked up by id. The id goes from
 * newInstance into the fragment arguments and is read back in onCreate. Once the view exists,
 * getData asks WalletStore for the invoice. On success it keeps the result in the invoice field
 * and loadScreen fills the layout rows. On failure it shows an error toast and closes the sheet.
 * The export button reads the same stored invoice to open its download URL.
 */
package com.galvoto.wallet.activity.sheets

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.global.extensions.convertValueToDouble
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.getCoordinatorLayout
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.openWebPage
import com.galvoto.global.extensions.toDateMediumFormat
import com.galvoto.global.extensions.toMoneyFormat
import com.galvoto.sheets.fragments.SuperBottomSheetDialogFragment
import com.galvoto.views.components.figma.LabelAndValueHorizontalView
import com.galvoto.wallet.R
import com.galvoto.wallet.activity.models.WalletInvoice
import com.galvoto.wallet.databinding.FragmentActivityDetailsSheetBinding
import com.galvoto.wallet.store.WalletStore
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class WalletActivityDetailsSheetFragment : SuperBottomSheetDialogFragment(), View.OnClickListener {

    companion object {
        private const val Tag = "WALLET_ACT_DET_SHEET"
        private const val Name = "WalletActivityDetailSheet"

        /**
         * Argument key under which newInstance stores the invoice id and onCreate reads it back.
         */
        private const val KEY_ID = "ID_KEY"

        /**
         * The id goes in the arguments Bundle instead of a constructor parameter, since Android
         * restores arguments when it recreates a fragment.
         */
        fun newInstance(id: String): WalletActivityDetailsSheetFragment {
            val fragment = WalletActivityDetailsSheetFragment()

            val args = Bundle()
            args.putString(KEY_ID, id)
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * Set in onCreateView. Later UI code reaches it through binding?.apply, so that code does
     * nothing while this is null.
     */
    private var binding: FragmentActivityDetailsSheetBinding? = null
    override val tagName: String = Tag
    override val propertyName: String = Name

    private var store = WalletStore()
    /**
     * The empty string is replaced in onCreate by the argument value. That value is null when no
     * id was passed, and then getData returns without fetching.
     */
    private var invoiceId: String? = ""

    /**
     * Null until the fetch succeeds. Until then onClick ignores export taps and loadScreen returns
     * at once.
     */
    private var invoice: WalletInvoice? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentActivityDetailsSheetBinding.inflate(inflater, container, false)
        // binding was assigned on the line above, so the non-null assertion holds here.
        return binding!!.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Open the sheet fully expanded, skipping the collapsed state
        dialog.setOnShowListener {
            // If the sheet's container view is not found, the listener returns and the dialog
            // keeps its default bottom sheet behaviour.
            val bottomSheet = dialog.findViewById<FrameLayout?>(com.google.android.material.R.id.design_bottom_sheet) ?: return@setOnShowListener
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read here, before onViewCreated runs, so that getData already has the id when it is
        // called.
        this.invoiceId = arguments?.getString(KEY_ID)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            walletActivityExportPdfButton.setOnClickListener(this@WalletActivityDetailsSheetFragment)
        }

        // The request starts only after the click listener is set and the binding exists. The
        // success path writes into that binding.
        getData()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.walletActivityExportPdfButton -> {
                // The tap is dropped when the invoice is not loaded yet or has no download URL. It
                // is also dropped when the fragment is not attached to an activity.
                val stringUrl = invoice?.downloadUrl ?: return
                val activity = activity ?: return
                activity.openWebPage(stringUrl)
            }
        }
    }

    private fun getData() {
        val invoiceId = invoiceId ?: return

        // observeOn moves both callbacks to the main thread, which they need because both touch
        // views or dismiss the dialog.
        store.getActivityInvoice(invoiceId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ invoiceResult ->
                this.invoice = invoiceResult
                loadScreen()
            }, { throwable ->
                ToastMessageManager.instance.showMessage(
                    context, activity?.getCoordinatorLayout(),
                    ToastMessageBuilderHelper.getErrorMessageBuilder()
                        .setTitle(throwable.getLocalizedMessage(context))
                )

                // The sheet closes after a failed load, so it never stays on the progress state
                // with no data.
                dismiss()
            }).apply {
                // The subscription is registered with the inherited onCreateCompositeDisposable
                // when that is non-null.
                onCreateCompositeDisposable?.add(this)
            }
    }

    private fun loadScreen() {
        val invoice = invoice ?: return
        // One currency formats every money row below, including the line items.
        val currency = invoice.data.currency

        binding?.apply {
            // Built from the localized invoice label, a "#" and the invoice id, for example
            // "Invoice #123" when the label reads "Invoice".
            this.walletActivityInvoiceIdTextView.text =
                "${R.string.lb_invoice.idToString(context)} #${invoice.data.invoiceId}"

            this.walletActivityBadgeTextView.setBadge(badgeData = invoice.data.status.getBadgeData())

            this.walletActivityInvoiceDateView.setData(
                titleText = R.string.lb_invoice_date.idToString(context),
                valueText = invoice.data.date?.toDateMediumFormat()
            )

            // The invoice amount row shows the invoice total.
            this.walletActivityInvoiceAmountView.setData(
                titleText = R.string.lb_invoice_amount.idToString(context),
                valueText = invoice.data.total.convertValueToDouble().toMoneyFormat(currency)
            )

            // The period runs from the invoice date to the dateTo of the first line item.
            // getOrNull gives null instead of throwing when there are no line items.
            this.walletActivityBillingPeriodView.setData(
                titleText = R.string.lb_billing_period.idToString(context),
                valueText = String.format(
                    R.string.lb_x_to_x.idToString(context),
                    invoice.data.date?.toDateMediumFormat(),
                    invoice.data.lineItems.getOrNull(0)?.dateTo?.toDateMediumFormat()
                )
            )

            this.walletActivityCustomerIDView.setData(
                titleText = R.string.lb_customer_id.idToString(context),
                valueText = invoice.data.customerId
            )

            this.walletActivityStatusView.setData(
                titleText = R.string.lb_status.idToString(context),
                valueText = invoice.data.status.getTitle(context)
            )

            this.walletActivityDescriptionsList.apply {
                // Adds one LabelAndValueHorizontalView per line item, in list order, each with a
                // bottom border.
                invoice.data.lineItems.forEach {
                    LabelAndValueHorizontalView(context).apply {
                        this.setData(
                            titleText = it.description,
                            valueText = it.amount.convertValueToDouble().toMoneyFormat(currency),
                            addBottomBorder = true
                        )
                    }.also { this.addView(it) }
                }
            }

            this.walletActivitySubtotalView.apply {
                // The subtotal row is shown only when subtotal and total differ. For example,
                // subtotal 100 and total 90 shows it, while 100 and 100 hides it. The value is set
                // either way.
                val show = invoice.data.subTotal != invoice.data.total
                this.changeVisibility(show)
                this.setData(
                    titleText = R.string.lb_subtotal.idToString(this.context),
                    valueText = invoice.data.subTotal.convertValueToDouble().toMoneyFormat(currency)
                )
            }

            this.walletActivityDiscountsView.apply {
                // The row is shown only for a positive discount, and its value carries a leading
                // minus. A discount of 5 is shown as "-" followed by 5 in money format.
                val show = invoice.data.discount > 0
                this.changeVisibility(show)
                this.setData(
                    titleText = R.string.lb_discounts.idToString(this.context),
                    valueText = "-${invoice.data.discount.convertValueToDouble().toMoneyFormat(currency)}"
                )
            }

            this.walletActivityTaxesView.apply {
                // As with discounts, the taxes row is hidden when taxes are zero or less.
                val show = invoice.data.taxes > 0
                this.changeVisibility(show)
                this.setData(
                    titleText = R.string.lb_tax.idToString(this.context),
                    valueText = invoice.data.taxes.convertValueToDouble().toMoneyFormat(currency)
                )
            }

            this.walletActivityTotalView.setData(
                titleText = R.string.lb_total.idToString(context),
                valueText = invoice.data.total.convertValueToDouble().toMoneyFormat(currency)
            )

            this.walletActivityAmountPaidView.setData(
                titleText = R.string.lb_amount_paid.idToString(context),
                valueText = invoice.data.amountPaid.convertValueToDouble().toMoneyFormat(currency)
            )

            this.walletActivityAmountDueView.setData(
                titleText = R.string.lb_amount_due.idToString(context),
                valueText = invoice.data.amountDue.convertValueToDouble().toMoneyFormat(currency)
            )

            // The payment date fills the placeholder of the localized "paid on" string. If the
            // date is null, toDateMediumFormat is skipped and null is passed to format.
            this.walletActivityPaidAtTextView.text =
                R.string.lb_paid_on_x.idToString(context)
                    .format(invoice.data.paymentDate?.toDateMediumFormat())

            // The progress bar is swapped for the content only after every row is filled, so the
            // sheet never shows half-filled rows.
            walletActivityProgressBar.visibility = View.GONE
            walletActivitySheetContentContainer.visibility = View.VISIBLE
        }
    }
}
