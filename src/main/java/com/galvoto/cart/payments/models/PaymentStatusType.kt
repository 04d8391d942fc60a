/*
 * Lists payment states, parses them from text and groups them by two yes-or-no checks.
 */
package com.galvoto.cart.payments.models

enum class PaymentStatusType(status: String) {
    AUTHORISED("AUTHORISED"),
    CANCELED("CANCELED"),
    CAPTURED("CAPTURED"),
    DRAFT("DRAFT"),
    ERROR("ERROR"),
    IN_DISPUTE("IN_DISPUTE"),
    PAID("PAID"),
    PENDING("PENDING"),
    REFUNDED("REFUNDED"),
    REFUSED("REFUSED");

    companion object {
        /**
         * Compares the text with each constant's name case-sensitively and returns null rather
         * than throwing for unknown text, so "PAID" gives PAID while "paid" gives null.
         */
        fun initWith(value: String): PaymentStatusType? {
            return when (value) {
                PaymentStatusType.AUTHORISED.name -> PaymentStatusType.AUTHORISED
                PaymentStatusType.CANCELED.name -> PaymentStatusType.CANCELED
                PaymentStatusType.CAPTURED.name -> PaymentStatusType.CAPTURED
                PaymentStatusType.DRAFT.name -> PaymentStatusType.DRAFT
                PaymentStatusType.ERROR.name -> PaymentStatusType.ERROR
                PaymentStatusType.IN_DISPUTE.name -> PaymentStatusType.IN_DISPUTE
                PaymentStatusType.PAID.name -> PaymentStatusType.PAID
                PaymentStatusType.PENDING.name -> PaymentStatusType.PENDING
                PaymentStatusType.REFUNDED.name -> PaymentStatusType.REFUNDED
                PaymentStatusType.REFUSED.name -> PaymentStatusType.REFUSED
                else -> null
            }
        }
    }

    /**
     * True for ERROR, PAID, CANCELED, REFUNDED, IN_DISPUTE and REFUSED; AUTHORISED, CAPTURED,
     * DRAFT and PENDING give false.
     */
    fun stopRequest(): Boolean {
        return when (this) {
            ERROR, PAID, CANCELED, REFUNDED, IN_DISPUTE, REFUSED -> true
            else -> false
        }
    }

    /**
     * Covers the same six states as stopRequest, so both return the same result for every
     * constant; editing one set without the other makes them differ.
     */
    fun refreshCart() =
        when (this) {
            PAID, ERROR, CANCELED, REFUNDED, REFUSED, IN_DISPUTE -> true
            else -> false
        }
}
