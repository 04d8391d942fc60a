/*
 * Shows the wallet amount as either on hold or ready to withdraw, with a withdraw button. setView
 * swaps the title, description and icon between the two looks, formats the amount and configures
 * the button. Button presses go to the companion subject onWithdrawPressed, which is shared by
 * every instance, so a subscriber cannot tell which card was pressed. showLoader and removeLoader
 * toggle the button's loading state, and each setView call hides any loading.
 */
package com.galvoto.wallet.views

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.global.extensions.toMoneyFormat
import com.galvoto.models.transactions.Money
import com.galvoto.wallet.R
import com.galvoto.wallet.databinding.ViewWalletCardBinding
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Currency

class WalletCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {
    val binding = ViewWalletCardBinding.inflate(context.layoutInflater, this, true)

    companion object {
        // One PublishSubject for all cards. Subscribers only receive presses emitted after they
        // subscribe, and each emission is simply true.
        val onWithdrawPressed = PublishSubject.create<Boolean>()
    }

    /**
     * A null isOnHold is treated as not on hold, because every check compares against true.
     */
    fun setView(value: Money, isOnHold: Boolean? = false) {
        if (isOnHold == true) {
            binding.viewWalletCardTitleTextView.text = R.string.lb_on_hold.idToString(context)
            binding.viewWalletCardDescriptionTextView.text = R.string.txt_wallet_on_hold.idToString(context)
            binding.viewWalletCardIcon.apply {
                setBackgroundResource(R.drawable.bt_app_warning_silent_circle)
                setImageResource(R.drawable.ic_lock_01_line_24)
                setColorFilter(ContextCompat.getColor(context, R.color.appWarningColor), PorterDuff.Mode.SRC_IN)
            }
        } else {
            binding.viewWalletCardTitleTextView.text = R.string.lb_to_withdraw.idToString(context)
            binding.viewWalletCardDescriptionTextView.text = R.string.txt_wallet_withdraw.idToString(context)
            binding.viewWalletCardIcon.apply {
                setBackgroundResource(R.drawable.bt_app_interactive_silent_circle)
                setImageResource(R.drawable.ic_wallet_line_24)
                setColorFilter(ContextCompat.getColor(context, R.color.appInteractiveColor), PorterDuff.Mode.SRC_IN)
            }
        }
        // Currency.getInstance throws if value.currency is not a supported currency.
        binding.viewWalletCardValueTextView.text = value.amount.toMoneyFormat(Currency.getInstance(value.currency))
        binding.walletWithdrawButton.apply {
            // INVISIBLE rather than GONE keeps the button's space in the layout, so the card does
            // not reflow when it goes on hold.
            visibility = if (isOnHold == true) View.INVISIBLE else View.VISIBLE
            // Amounts below 1, such as 0.99, disable the button; 1 or more enable it. The same
            // test drives setActionEnabled.
            isEnabled = value.amount >= 1
            setActionEnabled(value.amount >= 1)
            hideLoading()
            // The action is replaced on every setView call, and it emits no amount or card
            // reference.
            setAction {
                onWithdrawPressed.onNext(true)
            }
        }
    }

    /**
     * Only hides the loading state; the enabled state from setView is left as it was.
     */
    fun removeLoader() {
        binding.walletWithdrawButton.hideLoading()
    }

    fun showLoader() {
        binding.walletWithdrawButton.showLoading()
    }
}
