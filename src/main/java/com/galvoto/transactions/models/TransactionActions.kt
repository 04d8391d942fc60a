/*
 * Pairs each transaction action with its lowercase string value.
 */
package com.galvoto.transactions.models

enum class TransactionActions(val value: String) {
    TRANSACTIONS("transactions"),
    DOWNLOAD_TRANSACTIONS("download_transactions"),
    ;
}
