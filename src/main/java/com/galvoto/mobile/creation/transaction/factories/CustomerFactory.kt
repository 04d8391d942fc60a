/*
 * Builds a Customer from a CustomerAPI, turning missing contact and address fields into empty
 * strings and attaching the account from CustomerAccountFactory.initWithSafe.
 */
package com.galvoto.mobile.creation.transaction.factories

import com.galvoto.api.transactions.models.CustomerAPI
import com.galvoto.transactions.models.Customer

class CustomerFactory {
    companion object {

        /**
         * Without a name, the full name comes from firstName and lastName, and a null part appears
         * as the text null.
         */
        fun initWith(
            customerAPI: CustomerAPI
        ): Customer = Customer(
            customerAPI.name ?: "${customerAPI.firstName} ${customerAPI.lastName}",
            customerAPI.phoneNumber ?: "",
            customerAPI.email,
            customerAPI.unitOrNumber ?: "",
            customerAPI.streetAddress ?: "",
            customerAPI.city ?: "",
            customerAPI.state ?: "",
            customerAPI.zip ?: "",
            customerAPI.country ?: "",
            CustomerAccountFactory.initWithSafe(customerAPI.account)
        )
    }
}
