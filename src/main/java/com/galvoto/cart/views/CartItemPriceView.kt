/*
 * Shows the price area of one cart item: a license label, a main price label, a struck-through
 * original price and a bulk-exclusion note. update stores the item, settings and flags in fields,
 * then picks one of four display branches: free sound kit, other free item, discounted, or regular
 * price. Every shown amount goes through calculateRateValue, so a missing rate leaves the amount
 * unchanged. onClick reads the stored fields later, and before the first update both flags are
 * false, so clicks then do nothing.
 */
package com.galvoto.cart.views

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.fragment.app.DialogFragment

import com.galvoto.cart.CartWrapper
import com.galvoto.cart.R
import com.galvoto.cart.databinding.ViewItemPriceBinding
import com.galvoto.cart.models.CartItem
import com.galvoto.cart.models.CartItemType
import com.galvoto.cart.models.CartPaymentSettings
import com.galvoto.cart.utils.calculateRateValue
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.global.extensions.tintColor
import com.galvoto.global.extensions.toMoneyFormat
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.models.payments.SupportedCurrency
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class CartItemPriceView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : LinearLayout(context, attributeSet), View.OnClickListener {
    companion object {
        const val TAG = "CART_ITEM_PRICE_VIEW"
    }

    /**
     * Inflated with attachToParent true, so the child views exist and belong to this layout from
     * construction.
     */
    private val binding: ViewItemPriceBinding =
        ViewItemPriceBinding.inflate(context.layoutInflater, this, true)

    /**
     * Replaced on every update and used only to open the license selector from a click.
     */
    private var mainActivity: MainActivityCallbacks? = null
    /**
     * Gates the license click; it starts false, so a license click before update is ignored.
     */
    private var isPossibleToEdit = false

    private var cartItem: CartItem? = null
    private var cartPaymentSettings: CartPaymentSettings? = null
    /**
     * Decides both whether the info icon is drawn and whether a discount-label click opens the
     * pricing dialog.
     */
    private var isCheckout = false
    /**
     * Copied from cartItem.id in update and handed to the license selector on click.
     */
    private var mediaId = ""

    /**
     * Both labels share this view as their listener, and onClick tells them apart by view id.
     */
    init {
        binding.viewItemPriceLicenseTextView.setOnClickListener(this)
        binding.viewItemPriceDiscountTextView.setOnClickListener(this)
    }

    /**
     * Must run before clicks can do anything, since onClick and openDialog read only the fields
     * set here. Calling it again on the same view fully redraws the price state for the new item.
     */
    fun update(
        mainActivity: MainActivityCallbacks?,
        cartItem: CartItem,
        cartPaymentSettings: CartPaymentSettings,
        supportedCurrency: SupportedCurrency? = null,
        isPossibleToEdit: Boolean = true,
        isCheckout: Boolean = false
    ) {
        mediaId = cartItem.id
        this.mainActivity = mainActivity
        this.isPossibleToEdit = isPossibleToEdit
        this.cartItem = cartItem
        this.isCheckout = isCheckout
        this.cartPaymentSettings = cartPaymentSettings

        // The label's visibility comes from the content's own license check, while the trailing
        // edit icon depends only on isPossibleToEdit; a null drawable clears the icon.
        binding.viewItemPriceLicenseTextView.run {
            text = cartItem.contentCart.subtitle
            changeVisibility(cartItem.contentCart.isAbleToEditLicense())
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                if (isPossibleToEdit) R.drawable.ic_edit_02_solid_24.idToDrawable(this.context)
                    ?.tintColor(R.color.appSecondaryColor.idToColor(this.context)) else null,
                null
            )
        }

        // This test must come before the general free case, or free sound kits would take the
        // "free" label branch. Example: a free sound kit priced 10.0 with rate 2.0 shows 0.0 in
        // the main label and 20.0 struck through.
        if (cartItem.isItemFree && cartItem.type == CartItemType.SOUND_KIT) {
            binding.viewItemPriceDiscountTextView.run {
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_percent_circle_solid_24.idToDrawable(this.context),
                    null,
                    null,
                    null
                )
                // Shows a formatted zero in the item's currency rather than the free text.
                text = 0.0.toMoneyFormat(supportedCurrency?.currencyCode)
                isSelected = true
                setBackgroundResource(R.drawable.view_background_prokit)
            }

            binding.viewItemPriceTextView.run {
                changeVisibility(true)
                // ORs the flag into the existing flags, so other paint flags on the label are
                // kept.
                paintFlags = binding.viewItemPriceTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                text =
                    calculateRateValue(
                        cartItem.price.amount,
                        supportedCurrency?.rate
                    ).toMoneyFormat(supportedCurrency?.currencyCode)
            }
        } else if (cartItem.isItemFree) {
            // Other free items show the free text with a tag icon and an info icon, and hide the
            // original price.
            binding.viewItemPriceDiscountTextView.run {
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_tag_price_solid_24.idToDrawable(this.context),
                    null,
                    R.drawable.ic_info_line_24.idToDrawable(this.context),
                    null
                )
                text = R.string.lb_free.idToString(this.context)
                isSelected = true
                setBackgroundResource(R.drawable.view_background_discount)
            }

            binding.viewItemPriceTextView.run {
                changeVisibility(false)
            }
        } else if (cartItem.salePrice.amount != cartItem.price.amount) {   // DISCOUNT
            binding.viewItemPriceDiscountTextView.run {
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_percent_circle_solid_24.idToDrawable(this.context),
                    null,
                    if (isCheckout)
                        R.drawable.ic_info_line_24.idToDrawable(this.context)
                    else null,
                    null
                )
                setBackgroundResource(R.drawable.view_background_discount)
                text =
                    calculateRateValue(
                        cartItem.salePrice.amount,
                        supportedCurrency?.rate
                    ).toMoneyFormat(supportedCurrency?.currencyCode)
            }

            binding.viewItemPriceTextView.run {
                changeVisibility(true)
                paintFlags = binding.viewItemPriceTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                text =
                    calculateRateValue(
                        cartItem.price.amount,
                        supportedCurrency?.rate
                    ).toMoneyFormat(supportedCurrency?.currencyCode)
            }
        } else {
            // Regular price
            binding.viewItemPriceDiscountTextView.run {
                // Clears any discount background left by an earlier update of this same view.
                background = null
                // Uses the resource-id overload, where 0 means no drawable in that position.
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    if (isCheckout) R.drawable.ic_info_line_24
                    else 0,
                    0
                )
                text =
                    calculateRateValue(
                        cartItem.price.amount,
                        supportedCurrency?.rate
                    ).toMoneyFormat(supportedCurrency?.currencyCode)
            }

            binding.viewItemPriceTextView.run {
                changeVisibility(false)
            }
        }

        // Set after the branches, so it applies to every price case.
        binding.viewItemPriceExcludedBulkTextView.run {
            changeVisibility(cartItem.excludeFromBulkDiscount)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.viewItemPriceLicenseTextView -> {
                if (isPossibleToEdit)
                    // The selector is keyed by the mediaId stored in the last update.
                    mainActivity?.showFragment(CartWrapper.loadSelectLicense(mediaId) as DialogFragment)
            }
            R.id.viewItemPriceDiscountTextView -> {
                // Comparing with false skips free items and also skips the case where cartItem is
                // still null, because null == false is false.
                if (isCheckout && cartItem?.isItemFree == false) openDialog()
            }
        }
    }

    /**
     * Shows the payment settings message in a dialog with a single button; a null listener lets
     * that button just dismiss it.
     */
    private fun openDialog() {
        context?.let {
            val message = cartPaymentSettings?.message
            // A null or empty message opens no dialog at all.
            if (message.isNullOrEmpty()) return
            MaterialAlertDialogBuilder(it, R.style.appMaterialAlertDialog).apply {
                setTitle(R.string.lb_pricing_information)
                setMessage(message)
                setPositiveButton(R.string.lb_got_it, null)
                show()
            }
        }
    }
}
