/*
 * Holds the signed-in user and the transaction request interface in one process-wide slot. The
 * host builds the values through Builder and passes it to init once. After that, the companion
 * getters read through the stored instance.
 */
package com.galvoto.transactions

import android.util.Log
import com.galvoto.mainuser.SuperMainUser
import com.galvoto.transactions.interfaces.TransactionRequestInterface

/**
 * Process-wide holder of what the orders and receipt screens take from the host app: the signed-in
 * user and the backend requests. Filled once by the application.
 */
class TransactionWrapper private constructor(
    private val mainUser: SuperMainUser,
    private val transactionRequestInterface: TransactionRequestInterface
) {
    companion object {
        const val TAG = "TRANSACTION_WRAPPER"

        lateinit var instance: TransactionWrapper

        /**
         * A second call logs a warning and returns without calling build. Its builder is ignored
         * and the first values stay in place.
         */
        fun init(builder: Builder) {
            if (::instance.isInitialized) {
                Log.w(TAG, "$TAG was already created.")
                return
            }
            instance = builder.build()
        }

        /**
         * Reading this or transactionRequestInterface before init throws
         * UninitializedPropertyAccessException from the lateinit instance.
         */
        val mainUser: SuperMainUser
            get() = instance.mainUser

        val transactionRequestInterface: TransactionRequestInterface
            get() = instance.transactionRequestInterface
    }

    class Builder {
        private lateinit var mainUser: SuperMainUser
        private lateinit var transactionRequestInterface: TransactionRequestInterface

        /**
         * Returns the builder itself so the setters can be chained.
         */
        fun setMainUser(mainUser: SuperMainUser) = apply { this.mainUser = mainUser }

        fun setTransactionRequestInterface(transactionRequestInterface: TransactionRequestInterface) =
            apply { this.transactionRequestInterface = transactionRequestInterface }

        /**
         * Both setters must run first; if either field is unset, build throws
         * UninitializedPropertyAccessException.
         */
        fun build() = TransactionWrapper(mainUser, transactionRequestInterface)
    }
}
