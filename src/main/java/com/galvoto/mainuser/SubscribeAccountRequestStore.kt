/*
 * Declares the account data calls that an implementation has to supply. These are one-shot Single
 * fetches for the full user, its fragment data and A/B features, plus Flowable streams of user,
 * async-function state and notification updates that take an access token.
 */
package com.galvoto.mainuser

import com.apollographql.apollo3.api.Fragment
import com.galvoto.api.app.enums.App
import com.galvoto.models.auth.AbFeature
import com.galvoto.models.auth.AsyncFnState
import com.galvoto.models.auth.User
import com.galvoto.models.notifications.Notification
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

interface SubscribeAccountRequestStore {
    /**
     * The default returns an empty list, so implementations without features need not override it.
     */
    fun getAbFeatures(): Single<List<AbFeature>> = Single.just(listOf())
    fun fetchFullUser(): Single<User>
    fun subscribeUser(accessToken: String): Flowable<User>
    fun subscribeAsyncFn(accessToken: String): Flowable<AsyncFnState>
    fun subscribeNotification(accessToken: String, app: App): Flowable<Notification>
    fun getFullUserFragment(): Single<Fragment.Data>
}
