/*
 * Opens transaction details from either a web receipt link or an app transaction link. Both feed
 * one private helper, which passes the captured id on as a string with no Int parse and no prefix.
 */
package com.galvoto.mobile.deeplinking

import com.galvoto.global.extensions.logD
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.mobile.transaction.TransactionDetailsFragment

class TransactionsDeepLinkManager {

    companion object {

        private const val TAG = "TRANSACTIONS_DEEP_LINK"

        fun handleTransactionWebLink(mainActivityCallbacks: MainActivityCallbacks?, stringUri: String): Boolean {
            val regex = "your-orders/receipt/([a-zA-Z0-9_]*)$"
            return handleTransaction(mainActivityCallbacks, regex.toRegex(), stringUri)
        }

        fun handleTransactionLink(mainActivityCallbacks: MainActivityCallbacks?, stringUri: String): Boolean {
            val regex = "transaction/([a-zA-Z0-9_]*)$"
            return handleTransaction(mainActivityCallbacks, regex.toRegex(), stringUri)
        }

        private fun handleTransaction(mainActivityCallbacks: MainActivityCallbacks?, regex: Regex, stringUri: String): Boolean {

            // find results
            val result = regex.find(stringUri) ?: return false

            // get transaction id
            val id = result.groupValues.lastOrNull() ?: return false

            // push
            logD(TAG, "handleTransaction: $id")
            mainActivityCallbacks?.pushFragment(TransactionDetailsFragment.newInstance(id))
            return true

        }

    }

}
