/*
 * Pairs each status filter with its lowercase string value, with no pending case.
 */
package com.galvoto.transactions.models

enum class TransactionStatus(val value: String) {
    ALL("all"),
    SUCCESSFUL("successful"),
    CANCELLED("cancelled"),
    ;
}
