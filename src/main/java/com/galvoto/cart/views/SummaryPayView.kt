/*
 * Renders the cart checkout summary: a pay button, a refund-policy and terms line, and a sign-in
 * prompt for guests. setViewSummary fills all three from a CartDetails and keeps the activity that
 * the policy links open pages from. The sign-in prompt calls loginAction when tapped, and it reads
 * that callback only at tap time, so setLogin may be called before or after setViewSummary.
 */
package com.galvoto.cart.views

import android.app.Activity
import android.content.Context
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.widget.LinearLayout
import com.galvoto.cart.CartWrapper
import com.galvoto.cart.R
import com.galvoto.cart.databinding.ViewCartSummaryPayBinding
import com.galvoto.cart.models.CartDetails
import com.galvoto.cart.models.CartGroup
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.global.extensions.openWebPage
import com.galvoto.global.extensions.setSpannableDoubleStringWithClick
import com.galvoto.global.extensions.toMoneyFormat
import com.galvoto.views.components.LoadingButtonView
import me.gujun.android.span.span

class SummaryPayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {
    /**
     * Stays null until setViewSummary runs; while null, tapping a policy link does nothing.
     */
    private var activity: Activity? = null

    val binding = ViewCartSummaryPayBinding.inflate(context.layoutInflater, this, true)
    internal var loginAction: (() -> Unit)? = null

    init {
        // Without LinkMovementMethod, the clickable spans set on these text views would not react
        // to taps.
        binding.viewCartSummaryRefundPolicyTextView.movementMethod = LinkMovementMethod.getInstance()
        binding.viewCartSummaryLoginTextView.movementMethod = LinkMovementMethod.getInstance()
    }

    fun setViewSummary(activity: Activity?, cartDetails: CartDetails, action: (LoadingButtonView) -> Unit = {}) {

        this.activity = activity

        // An empty group list counts as all pro kit, because all() is true on an empty collection.
        val allProKit = cartDetails.groups.all { cartGroup: CartGroup ->
            cartGroup.isAllTheItemsProKitApplied()
        }

        // Button
        with(binding.viewCartSummaryPayButtonView) {
            setAction(action)
            // The download label is chosen only when every item is pro kit and net is exactly 0.0.
            // A null net fails the equality check and falls through to the pay label.
            setText(if (allProKit && cartDetails.net?.amount == 0.0) {
                // For example, two free items give the plural download label and one free item
                // gives the singular.
                if (cartDetails.totalItems > 1) {
                    R.string.lb_download_sound_kits.idToString(context)
                } else {
                    R.string.lb_download_sound_kit.idToString(context)
                }
            } else {
                String.format(R.string.lb_pay_x.idToString(context), cartDetails.net?.amount.toMoneyFormat())
            })
        }

        // Policy and Terms
        with(binding.viewCartSummaryRefundPolicyTextView) {
            text = formatPolicyText()
        }

        // Guest Checkout
        with(binding.viewCartSummaryLoginTextView) {
            // The guest sign-in prompt is visible only when no main user is set.
            changeVisibility(CartWrapper.mainUser.user == null)
            text = formatGuestText()
        }
    }

    fun setLogin(loginAction: () -> Unit) {
        this.loginAction = loginAction
    }

    private fun formatPolicyText(): SpannableString {
        // Passing "%s" as the second and third format arguments keeps those slots as literal %s
        // after formatting.
        return String.format(R.string.txt_cart_check_refund_policy_and_terms.idToString(context), R.string.lb_pay.idToString(context), "%s", "%s").setSpannableDoubleStringWithClick(
                context,
                R.string.lb_refund_policy,
                R.string.lb_galvoto_terms_of_service,
                R.color.appInteractiveColor,
                { activity?.openWebPage("https://help.shop.example/hc/en-us/articles/206090118-Refund-Policy") },
                { activity?.openWebPage("https://www.shop.example/terms-of-service") })
    }

    private fun formatGuestText(): CharSequence {
        return span {
            span {
                text = R.string.lb_continue_guest_sign_in.idToString(context)
            }
            span {
                text = " "
            }
            span {
                text = R.string.lb_sign_in.idToString(context)
                textColor = R.color.appInteractiveColor.idToColor(context)
                // A null loginAction makes this tap do nothing.
                onClick = {
                    loginAction?.invoke()
                }
            }
        }
    }

    companion object {
        const val TAG = "SUMMARY_ITEM_VIEW"
    }
}
