/*
 * Parses an operation string into one of these constants.
 */
package com.galvoto.wallet.models

enum class TransactionOperation(val value: String) {
    CREDIT("CREDIT"),
    DEBIT("DEBIT"),
    RETAIN("RETAIN"),
    SET("SET");

    companion object {
        /**
         * RETAIN is never returned. An exact, case-sensitive match is required; null or any
         * unrecognized string gives null.
         */
        fun initWith(operation: String?): TransactionOperation? {
            // Retained operations are treated as credits
            return if(operation == RETAIN.value || operation == CREDIT.value) {
                CREDIT
            } else if(operation == DEBIT.value) {
                DEBIT
            } else if(operation == SET.value) {
                SET
            } else {
                null
            }
        }
    }

}
