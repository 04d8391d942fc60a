package com.galvoto.wallet.activity.models

/**
 * The invoice of a wallet activity entry, with the address of its PDF. The backend requests for
 * it are not made by this version of the app.
 */
class WalletInvoice(val id: String, val downloadUrl: String?)
