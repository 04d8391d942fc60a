/*
 * Models one wallet transaction and derives how it is shown: a signed amount string, a colour, a
 * list icon and a payment status, all decided by whether the transaction is retained and whether
 * its operation is DEBIT. Icon choice first branches on the target, then the per-target helper
 * checks retention before debit. The class is also Parcelable: writeToParcel and
 * CREATOR.createFromParcel must handle the fields in exactly the same order, and each nullable
 * enum, number or flag is preceded by a 0/1 presence int.
 */
package com.galvoto.wallet.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.toMoneyFormat
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.models.transactions.Money
import com.galvoto.wallet.R
import java.util.Date

class WalletTransaction(

    val id: Long,
    val title: String,
    val subtitle: String?,
    val date: Date?,
    val type: WalletTransactionType?,
    val operation: TransactionOperation?,
    val target: TransactionTarget?,
    val amount: Money,
    val fee: Money?,
    val gross: Money?,
    val tax: Money?,

    val appLink: String?,
    val link: String?,
    val reference: String?,

    val retentionValue: ChronoType? = null,
    val retentionUnit: Long? = null,

    private val retained: Boolean?

) : Parcelable, Identifiable {

    /**
     * Long.hashCode folds the high 32 bits into the low 32 bits with xor, so two different ids can
     * produce the same identifier.
     */
    override val identifier: Int get() = id.hashCode()

    /**
     * A null retained flag counts as not retained.
     */
    fun isRetained(): Boolean = retained == true

    private fun getTransactionAmount(): String = amount.amount.toMoneyFormat()

    /**
     * The asterisk marks a retained amount and the minus sign marks a debit, so a formatted amount
     * S becomes "-S*" for a retained debit, "S*" for a retained credit, "-S" for a plain debit and
     * "S" otherwise.
     */
    fun getTitleString(): String = if (isRetained() && this.operation == TransactionOperation.DEBIT) {
        "-%s*".format(this.getTransactionAmount())
    } else if (isRetained()) {
        "%s*".format(this.getTransactionAmount())
    } else if (this.operation == TransactionOperation.DEBIT) {
        "-" + this.getTransactionAmount()
    } else {
        this.getTransactionAmount()
    }

    /**
     * Every non-DEBIT operation, including a null one, gets the positive colour.
     */
    fun getTitleTextColor() = when (operation) {
        TransactionOperation.DEBIT -> R.color.appNegativeColor
        else -> R.color.appPositiveColor
    }

    /**
     * A null target, or any target other than the three listed, uses the wallet icons.
     */
    fun getListDrawable(): Int = when (target) {
        TransactionTarget.BANK_ACCOUNT -> getBankAccountDrawable(operation)
        TransactionTarget.PAYPAL -> getPaypalDrawable(operation)
        TransactionTarget.STRIPE -> getStripeDrawable(operation)
        else -> getWalletDrawable(operation)
    }

    fun getPaymentStatusValue(context: Context?): String =
        (if (isRetained()) R.string.lb_on_hold else R.string.lb_paid).idToString(context)

    // region private

    private fun getBankAccountDrawable(
        operation: TransactionOperation?
    ): Int = when {
        // Retention is checked first, so a retained debit shows the retain icon rather than the
        // debit icon; the same order holds in all four icon helpers.
        isRetained() -> R.drawable.ic_bank_retain_40
        operation == TransactionOperation.DEBIT -> R.drawable.ic_bank_debit_40
        else -> R.drawable.ic_bank_credit_40
    }

    private fun getPaypalDrawable(
        operation: TransactionOperation?
    ): Int = when {
        isRetained() -> R.drawable.ic_paypal_retain_40
        operation == TransactionOperation.DEBIT -> R.drawable.ic_paypal_debit_40
        else -> R.drawable.ic_paypal_credit_40
    }

    private fun getStripeDrawable(
        operation: TransactionOperation?
    ): Int = when {
        isRetained() -> R.drawable.ic_stripe_retain_40
        operation == TransactionOperation.DEBIT -> R.drawable.ic_stripe_debit_40
        else -> R.drawable.ic_stripe_credit_40
    }

    private fun getWalletDrawable(
        operation: TransactionOperation?
    ): Int = when {
        isRetained() -> R.drawable.ic_wallet_retain_40
        operation == TransactionOperation.DEBIT -> R.drawable.ic_wallet_debit_40
        else -> R.drawable.ic_wallet_credit_40
    }

    // endregion

    // region Parcelable

    override fun describeContents(): Int = 0

    /**
     * The write order here is the contract with createFromParcel; adding, removing or reordering a
     * field on only one side shifts every later read.
     */
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeLong(id)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        // The date goes in as a Serializable and is read back with a cast, so a null date stays
        // null.
        parcel.writeSerializable(date)
        // The presence int is followed by the type's own parcel form, which is its constant name.
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            type.writeToParcel(parcel, flags)
        }
        if (operation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Enums are written by constant name, and the reading side uses valueOf, which throws
            // if that name no longer exists.
            parcel.writeString(operation.name)
        }
        if (target == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(target.name)
        }
        // The amount is required, because the reading side asserts it non-null with !!, while fee,
        // gross and tax may be null.
        parcel.writeParcelable(amount, flags)
        parcel.writeParcelable(fee, flags)
        parcel.writeParcelable(gross, flags)
        parcel.writeParcelable(tax, flags)
        parcel.writeString(appLink)
        parcel.writeString(link)
        parcel.writeString(reference)
        if (retentionValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(retentionValue.name)
        }
        if (retentionUnit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(retentionUnit)
        }
        // The nullable Boolean takes two ints: one for presence and one for the value, 1 for true
        // and 0 for false.
        if (retained == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (retained) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<WalletTransaction> {
        override fun createFromParcel(
            parcel: Parcel
        ): WalletTransaction {
            // Kotlin evaluates the arguments left to right, so each inline readInt presence check
            // is consumed just before the value it guards, matching the write order.
            return WalletTransaction(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readSerializable() as Date?,
                if (parcel.readInt() == 0) null else WalletTransactionType.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else TransactionOperation.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else TransactionTarget.valueOf(parcel.readString()!!),
                parcel.readParcelable(WalletTransaction::class.java.classLoader)!!,
                parcel.readParcelable(WalletTransaction::class.java.classLoader),
                parcel.readParcelable(WalletTransaction::class.java.classLoader),
                parcel.readParcelable(WalletTransaction::class.java.classLoader),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ChronoType.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        /**
         * The array is created with all slots null, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<WalletTransaction?> {
            return arrayOfNulls(size)
        }
    }

    // endregion
}
