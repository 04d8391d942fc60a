/*
 * Holds three Money balances and passes them between components as a Parcelable. totalBalance is
 * not written to the parcel; it is recomputed from the three balances when one is read back, so
 * any value assigned to it is lost after parceling.
 */
package com.galvoto.wallet.models

import android.os.Parcel
import android.os.Parcelable
import com.galvoto.models.transactions.Money
import java.util.Currency

class Wallet(val beatcoinsBalance: Money, val promoBalance: Money, val revenueBalance: Money) : Parcelable {

    /**
     * Computed once at construction, e.g. 10.0 + 5.0 + 20.0 = 35.0. Later changes come only
     * by assigning totalBalance.
     */
    var totalBalance = beatcoinsBalance.amount + promoBalance.amount + revenueBalance.amount

    /**
     * The wallet's currency is taken from the revenue balance alone, whatever currencies the other
     * two balances use.
     */
    val defaultCurrency: Currency
        get() = Currency.getInstance(revenueBalance.currency)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Written in the order beatcoins, promo, revenue; createFromParcel reads them back
     * positionally in that same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(beatcoinsBalance, flags)
        parcel.writeParcelable(promoBalance, flags)
        parcel.writeParcelable(revenueBalance, flags)
    }

    class Creator : Parcelable.Creator<Wallet> {
        override fun createFromParcel(parcel: Parcel): Wallet {
            // Each balance is required; a null Money in the parcel throws here.
            return Wallet(parcel.readParcelable<Money>(Wallet::class.java.classLoader)!!, parcel.readParcelable<Money>(Wallet::class.java.classLoader)!!, parcel.readParcelable<Money>(Wallet::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<Wallet?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Wallet> = Creator()
    }

}
