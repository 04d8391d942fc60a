/*
 * Keeps a list of supported currencies refreshed while a user is signed in, and publishes the
 * user's chosen currency through onSupportedCurrency. initialize builds the single instance once,
 * which follows the login status: Connected starts a polling chain and Disconnected disposes it.
 * In the chain, a BehaviorSubject of delays in seconds drives timers, and each timer tick runs
 * CurrencyListLoader. Each result picks the next delay from the earliest expiry and pushes it back
 * into the subject, so every load schedules the next one. An error ends the chain, and a coroutine
 * rebuilds it five seconds later. getInstance throws until initialize has run.
 */
package com.galvoto.mainuser

import com.galvoto.api.app.enums.LoginStatus
import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.global.helpers.Variable
import com.galvoto.models.payments.SupportedCurrency
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CurrencyManager private constructor() {
    companion object {
        const val TAG = "CURRENCY_MANAGER"

        private var manager: CurrencyManager? = null
        private val initialized = AtomicBoolean()
        @Throws(AppExceptions::class)
        fun getInstance(): CurrencyManager {
            val instance = manager
            if (instance != null)
                return instance

            throw AppExceptions(
                    -2024,
                    "CurrencyManager.instance.get()",
                    message = "Error 2024, You need initialize this Global Store properly."
            )
        }

        val onSupportedCurrency: Variable<SupportedCurrency> = Variable(SupportedCurrency())


        /**
         * getAndSet lets only the first call build the manager and start following the login
         * status. Later calls do nothing.
         */
        fun initialize(): Unit = if (!initialized.getAndSet(true)) {
            manager = CurrencyManager().also { it.followLoginStatus() }
        } else Unit
    }

    var listCurrencies: List<SupportedCurrency> = listOf()
    var currencyDisposable: Disposable? = null

    /**
     * This is synchronized on the instance together with clearCurrencyObservable, because it runs
     * both from login-status events and from the retry coroutine.
     */
    @Synchronized
    private fun initializeCurrencyHandler() {
        // Without a request implementation or a signed-in user, nothing is started, and a retry in
        // that state simply stops here.
        val api = MainUserWrapper.currencyRequestImplementation ?: return
        if (MainUserWrapper.mainUser.user == null) return
        // The previous chain is disposed first, so at most one polling chain runs.
        currencyDisposable?.dispose()
        currencyDisposable = null

        val currenciesWatcher = BehaviorSubject.create<Long>()

        // switchMap drops a pending timer when a new delay arrives, so only the latest delay is
        // used.
        currencyDisposable = currenciesWatcher.switchMap { checkDelay ->
            Observable.timer(checkDelay, TimeUnit.SECONDS)
        }.flatMap {
            CurrencyListLoader(api)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ result ->
            listCurrencies = result
            val currencyCode: String = MainUserWrapper.mainUser.user?.accountPreferences?.currencyCode ?: "USD"
            // The currency is chosen in this order: the one matching the preference code ("USD"
            // when no preference is set), else the last one in the list, else an empty
            // SupportedCurrency.
            val currency = result.firstOrNull { it.currencyCode == currencyCode } ?: result.lastOrNull() ?: SupportedCurrency()
            onSupportedCurrency.value = currency
            onSupportedCurrency.update()
            // The earliest expiry in milliseconds is used. A null expires counts as 0, and an
            // empty list gives 0.
            val expire = result.map { it.expires ?: 0 }.minOrNull() ?: 0
            // For example, an expiry 120,000 ms away gives (120000 + 1) / 1000 = 120 seconds. An
            // expiry already past, or 3660 seconds or more away, gives 360.
            val secondsToNextExecution = if (expire - Date().time > 0) {
                val tmpDelay = (expire - Date().time + 1) / 1000
                if (tmpDelay < 3660)
                    tmpDelay
                else
                    360

            } else {
                360
            }
            currenciesWatcher.onNext(secondsToNextExecution)
        }, {
            // An error ends the subscription, so the chain is only restarted by this retry.
            retryConnection()
        })
        // The first load starts after one second.
        currenciesWatcher.onNext(1)
    }

    /**
     * The currencies load while a user is signed in and stop when nobody is.
     */
    private fun followLoginStatus() {
        MainUserWrapper.mainUser.loginStatus.subscribe { status ->
            when (status) {
                LoginStatus.Connected -> initializeCurrencyHandler()
                LoginStatus.Disconnected -> clearCurrencyObservable()
                else -> Unit
            }
        }
    }

    @Synchronized
    private fun clearCurrencyObservable() {
        currencyDisposable?.dispose()
        currencyDisposable = null
    }

    private fun retryConnection() {
        // After five seconds the handler is rebuilt off the main thread, and its own checks decide
        // whether loading resumes.
        GlobalScope.launch {
            delay(5000)
            initializeCurrencyHandler()
        }

    }


}
