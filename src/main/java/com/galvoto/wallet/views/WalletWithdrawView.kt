/*
 * A view that inflates its own layout and shows three wallet balances as formatted amounts, each
 * with its label. Every tap on the withdraw button emits true on onWithdrawPressed, which lives in
 * the companion and is shared by all instances. The amounts are filled in only when setView is
 * called with a Wallet.
 */
package com.galvoto.wallet.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.global.extensions.toMoneyFormat
import com.galvoto.wallet.R
import com.galvoto.wallet.databinding.ViewWalletWithdrawBinding
import com.galvoto.wallet.models.Wallet
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The wallet's three balances (beatcoins, promote credits, revenue to withdraw) and the withdraw
 * button, whose taps go to onWithdrawPressed.
 */
class WalletWithdrawView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * attachToParent is true, so the inflated layout becomes a child of this FrameLayout during
     * construction.
     */
    private val binding = ViewWalletWithdrawBinding.inflate(context.layoutInflater, this, true)

    init {
        binding.walletWithdrawButton.setOnClickListener { onWithdrawPressed.onNext(true) }
    }

    fun setView(wallet: Wallet) {
        // Only the plain amount is formatted; unlike the withdraw review row, no currency is
        // passed to toMoneyFormat.
        binding.beatcoinsHorizontalView.setView(wallet.beatcoinsBalance.amount.toMoneyFormat(), R.string.txt_beatcoins)
        binding.promoCreditsHorizontalView.setView(wallet.promoBalance.amount.toMoneyFormat(), R.string.lb_promote_credits)
        binding.revenueHorizontalView.setView(wallet.revenueBalance.amount.toMoneyFormat(), R.string.lb_to_withdraw)
    }

    companion object {
        val onWithdrawPressed: PublishSubject<Boolean> = PublishSubject.create()
    }
}
