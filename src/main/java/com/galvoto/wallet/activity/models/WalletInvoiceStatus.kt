/*
 * Parses lower-case invoice-status strings into one of six constants and derives display text from
 * them. getTitle returns text resolved through a Context, while badgeData returns a label paired
 * with a BadgeState. Both lookups use the same string resource for each constant, so a new
 * constant needs matching branches in initWith, getTitle and badgeData.
 */
package com.galvoto.wallet.activity.models

import android.content.Context
import com.galvoto.global.extensions.idToString
import com.galvoto.models.enums.BadgeState
import com.galvoto.models.forms.LabelData
import com.galvoto.models.views.BadgeTextViewData
import com.galvoto.wallet.R

enum class WalletInvoiceStatus(var value: String) {
    PAID("paid"),
    POSTED("posted"),
    PAYMENT_DUE("payment_due"),
    NOT_PAID("not_paid"),
    VOIDED("voided"),
    PENDING("pending");

    companion object {
        /**
         * The comparison is case-sensitive against the lower-case values. "pending" gives PENDING,
         * but "Pending", "PAID", null or an unknown value all fall back to PAID.
         */
        fun initWith(value: String?): WalletInvoiceStatus {
            return when {
                value == POSTED.value -> POSTED
                value == PAYMENT_DUE.value -> PAYMENT_DUE
                value == NOT_PAID.value -> NOT_PAID
                value == VOIDED.value -> VOIDED
                value == PENDING.value -> PENDING
                else -> PAID
            }
        }
    }

    /**
     * The label is resolved with idToString using the given context, which may be null. PENDING is
     * reached only through else and gets the same label that badgeData uses.
     */
    fun getTitle(context: Context?): String {
        return when(this) {
            PAID -> R.string.lb_paid.idToString(context)
            POSTED -> R.string.lb_posted.idToString(context)
            PAYMENT_DUE -> R.string.lb_payment_due.idToString(context)
            NOT_PAID -> R.string.lb_not_paid.idToString(context)
            VOIDED -> R.string.lb_voided.idToString(context)
            else -> R.string.lb_pending.idToString(context)
        }
    }

    /**
     * Only PAID is POSITIVE and only PAYMENT_DUE is NEGATIVE. POSTED, NOT_PAID, VOIDED and PENDING
     * all share WARNING, so among those four the label is the only visual difference.
     */
    val badgeData: BadgeTextViewData
        get() {
            return when(this) {
                PAID -> BadgeTextViewData(LabelData(R.string.lb_paid), BadgeState.POSITIVE)
                POSTED -> BadgeTextViewData(LabelData(R.string.lb_posted), BadgeState.WARNING)
                PAYMENT_DUE -> BadgeTextViewData(LabelData(R.string.lb_payment_due), BadgeState.NEGATIVE)
                NOT_PAID -> BadgeTextViewData(LabelData(R.string.lb_not_paid), BadgeState.WARNING)
                VOIDED -> BadgeTextViewData(LabelData(R.string.lb_voided), BadgeState.WARNING)
                else -> BadgeTextViewData(LabelData(R.string.lb_pending), BadgeState.WARNING)
            }
        }
}
