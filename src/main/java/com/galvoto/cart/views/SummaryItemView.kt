/*
 * Fills a cart summary panel from a CartDetails: the title, currency selector, subtotal, discount,
 * tax, service fee, total and wallet credit rows. setViewSummary does all the work in one pass. It
 * converts each Money by the chosen currency's rate and formats it with toLabelData. It then shows
 * or hides each row based on the SummaryState, the TAX_CART feature flag and the amounts. The tax
 * and service fee rows get callbacks that open an InformationSheetFragment through
 * MainActivityCallbacks, which does nothing if the activity doesn't implement that interface.
 * SummaryState also supplies the title and total labels.
 */
package com.galvoto.cart.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.galvoto.cart.CartWrapper
import com.galvoto.cart.R
import com.galvoto.cart.databinding.ViewCartSummaryBinding
import com.galvoto.cart.models.CartDetails
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.global.extensions.quantityFormatter
import com.galvoto.global.extensions.toMoneyFormat
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.models.auth.AbFeature
import com.galvoto.models.forms.LabelData
import com.galvoto.models.payments.SupportedCurrency
import com.galvoto.models.transactions.Money
import com.galvoto.sheets.fragments.InformationSheetFragment
import com.galvoto.sheets.model.DataInformationSheet

class SummaryItemView : LinearLayout {
    constructor(context: Context) : super(context)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    /**
     * Inflated and attached to this view during construction, so every row exists before
     * setViewSummary is called.
     */
    val binding = ViewCartSummaryBinding.inflate(context.layoutInflater, this, true)
    private var activity: Activity? = null

    fun setViewSummary(
        activity: Activity?,
        cartDetails: CartDetails,
        summaryState: SummaryState = SummaryState.CART,
        currency: SupportedCurrency? = null,
        currencies: List<SupportedCurrency> = emptyList()
    ) {
        this.activity = activity
        val mainActivity = activity as? MainActivityCallbacks

        // With no currency the rate is 1.0, so amounts show unconverted; with a rate of 0.5, an
        // amount of 10.0 shows as 5.00.
        val rate = currency?.rate ?: 1.0

        val mainUser = CartWrapper.mainUser
        // TAX_CART counts as enabled if it is on for the user or globally; getCartTotalLabel
        // repeats the same check on its own.
        val hasTaxCart = mainUser.hasAbFeature(AbFeature.TAX_CART)
            || mainUser.globalAbFeatures.contains(AbFeature.TAX_CART)

        // all returns true for an empty group list, so a cart with no groups is treated as free.
        val isTheCartFree = cartDetails.groups.all { it.isAllTheItemsProKitApplied() }

        binding.apply {
            viewCartSummaryTitleTextview.text = summaryState.getCartTitleLabel(context)

            viewCartSummaryCurrencyView.apply {
                // The currency row shows only in CART state when a currency is passed, but it is
                // updated even when hidden.
                val shouldVisible = summaryState.isCart() && currency != null
                changeVisibility(shouldVisible)
                updateViewWithSupportCurrency(mainActivity, currency, currencies)
            }


            viewCartSummaryGrossView.apply {
                // Subtotal is hidden when gross equals net, which includes both being null.
                val shouldVisible = cartDetails.gross?.amount != cartDetails.net?.amount
                changeVisibility(shouldVisible)
                updateView(
                    amountTypeLabel = LabelData(R.string.lb_subtotal),
                    amountValueLabel = cartDetails.gross.toLabelData(rate, currency?.currencyCode)
                )
            }

            viewCartSummaryDiscountView.apply {
                // The minus sign is prefixed to whatever label comes back, including the free
                // label or an empty string, so the visibility check below is what keeps those from
                // showing.
                updateView(
                    amountTypeLabel = LabelData(R.string.lb_discount),
                    amountValueLabel = "-${cartDetails.discount.toLabelData(rate, currency?.currencyCode)}"
                )
                changeVisibility(visible = (cartDetails.discount?.amount ?: 0.0) > 0)
            }

            viewCartSummaryTaxView.apply {
                updateView(
                    amountTypeLabel = LabelData(R.string.lb_tax, drawableIcon = R.drawable.ic_info_line_24),
                    amountValueLabel = cartDetails.tax.toLabelData(rate, currency?.currencyCode),
                ) {
                    mainActivity?.showBottomSheet(
                        InformationSheetFragment.newInstance(
                            dataInformationSheet = DataInformationSheet(
                                titleInformation = R.string.lb_transparency_about_taxes,
                                bodyMessage = R.string.txt_transparency_about_taxes
                            )
                        )
                    )
                }
                // Tax shows only when all three hold: the feature flag is on, the state is
                // CHECKOUT, and the tax is positive; a null tax counts as 0.0.
                val shouldVisible =
                    hasTaxCart && summaryState.isCheckOut() && (cartDetails.tax?.amount
                        ?: 0.0) > 0.0
                changeVisibility(shouldVisible)
            }

            viewCartSummaryServiceFeeView.apply {
                changeVisibility(visible = (cartDetails.serviceFee?.amount ?: 0.0) > 0)
                updateView(
                    amountTypeLabel = LabelData(
                        R.string.lb_service_fee,
                        drawableIcon = R.drawable.ic_info_line_24
                    ),
                    amountValueLabel = cartDetails.serviceFee.toLabelData(
                        rate,
                        currency?.currencyCode
                    ),
                ) {
                    mainActivity?.showBottomSheet(
                        InformationSheetFragment.newInstance(
                            dataInformationSheet = DataInformationSheet(
                                titleInformation = R.string.lb_what_is_service_fee,
                                bodyMessage = R.string.txt_what_is_service_fee
                            )
                        )
                    )
                }
            }

            // The total row's label switches to "before taxes" wording in some states; see
            // getCartTotalLabel.
            val cartTotalLabel = summaryState.getCartTotalLabel(
                isTheCartFree = isTheCartFree,
                totalItems = cartDetails.totalItems,
                context = context
            )

            viewCartSummaryTotalView.apply {
                updateView(
                    amountTypeLabel = LabelData(label = cartTotalLabel),
                    amountValueLabel = cartDetails.net.toLabelData(rate, currency?.currencyCode)
                )
                setViewTextColor(
                    when {
                        // Positive color at checkout or when the tax feature is off; the primary
                        // color marks a CART or LOADING total that is still before taxes.
                        summaryState.isCheckOut() || !hasTaxCart -> R.color.appPositiveColor
                        else -> R.color.appPrimaryColor
                    }
                )
            }

            viewCartSummaryWalletCreditView.apply {
                // The wallet credit row is always hidden here, whatever the cart holds.
                changeVisibility(false)
            }
        }
    }

    // A zero amount is shown as the "free" label, a missing amount as an empty string.
    private fun Money?.toLabelData(rate: Double = 1.0, currencyCode: String?): String = when {
        // A null Money yields null here, which the trailing elvis turns into an empty string.
        this == null -> null

        // Any nonzero amount, including a negative one, is converted and formatted with 2
        // decimals: 12.5 at rate 2.0 formats 25.0.
        amount != 0.0 -> (amount * rate).toMoneyFormat(currencyCode, 2)

        else -> R.string.lb_free.idToString(context).uppercase()
    } ?: ""

    /**
     * Drives the title, which shows the calculating label only in LOADING state, and decides which
     * rows and total wording apply.
     */
    enum class SummaryState {
        CHECKOUT, CART, LOADING;

        fun isCheckOut() = this == CHECKOUT

        fun isLoading() = this == LOADING

        fun isCart() = this == CART

        fun getCartTitleLabel(context: Context) = when (this) {
            LOADING -> R.string.lb_calculating
            else -> R.string.lb_cart_summary
        }.idToString(context)

        fun getCartTotalLabel(
            isTheCartFree: Boolean,
            totalItems: Int,
            context: Context
        ): String {
            val mainUser = CartWrapper.mainUser
            val hasTax = mainUser.hasAbFeature(AbFeature.TAX_CART)
                || mainUser.globalAbFeatures.contains(AbFeature.TAX_CART)
            return when {
                // The "before taxes" wording applies only when the tax feature is on, the cart
                // isn't free and the state is CART or LOADING. quantityFormatter chooses the
                // singular or plural resource from totalItems, so 1 item uses the singular form.
                isTheCartFree || isCheckOut() || !hasTax -> totalItems.quantityFormatter(
                    context = context,
                    singularRes = R.string.lb_total_x_item,
                    pluralRes = R.string.lb_total_x_items
                )

                else -> totalItems.quantityFormatter(
                    context = context,
                    singularRes = R.string.lb_total_before_taxes_x_item,
                    pluralRes = R.string.lb_total_before_taxes_x_items
                )
            }
        }
    }

    companion object {
        const val TAG = "SUMMARY_ITEM_VIEW"
    }
}
