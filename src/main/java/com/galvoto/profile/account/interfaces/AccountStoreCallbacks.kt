package com.galvoto.profile.account.interfaces

import com.galvoto.models.Stats
import com.galvoto.models.auth.User
import io.reactivex.rxjava3.core.Single

/**
 * What the account sheet asks of the account store (a test may hand in its own).
 */
interface AccountStoreCallbacks {

    fun fetchUserStats(user: User): Single<Stats>
}
