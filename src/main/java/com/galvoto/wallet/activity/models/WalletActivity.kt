package com.galvoto.wallet.activity.models

/**
 * One entry of the wallet's billing activity, by the id its invoice is fetched with. The backend
 * requests for the activity list are not made by this version of the app.
 */
class WalletActivity(val id: String)
