package com.galvoto.mainuser.store

import com.galvoto.api.app.enums.App
import com.galvoto.mainuser.MainUserWrapper
import com.galvoto.models.auth.AbFeature
import com.galvoto.models.auth.AsyncFnState
import com.galvoto.models.auth.User
import com.galvoto.models.notifications.Notification
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The signed-in user's data from the server: the user, the features on for everybody, and the
 * live updates of the user, its notifications and its long running tasks.
 */
class MainUserStore {

    private val requests
        get() = MainUserWrapper.subscribeAccountRequestStore

    fun getUser(): Single<User> = requests.fetchFullUser().subscribeOn(Schedulers.io())

    fun getAbFeatures(): Single<List<AbFeature>> = requests.getAbFeatures().subscribeOn(Schedulers.io())

    fun subscribeUser(accessToken: String): Observable<User> =
        requests.subscribeUser(accessToken).toObservable().subscribeOn(Schedulers.io())

    fun subscribeNotification(accessToken: String, app: App): Observable<Notification> =
        requests.subscribeNotification(accessToken, app).toObservable()

    fun subscribeAsyncFnState(accessToken: String): Observable<AsyncFnState> =
        requests.subscribeAsyncFn(accessToken).toObservable()
}
