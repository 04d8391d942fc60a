package com.galvoto.mainuser

import com.galvoto.models.payments.SupportedCurrency
import com.galvoto.profile.account.interfaces.AccountRequestStore
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer

/**
 * One load of the currencies the user can pay in, with their rates to the dollar.
 */
class CurrencyListLoader(private val api: AccountRequestStore) : ObservableSource<List<SupportedCurrency>> {
    override fun subscribe(observer: Observer<in List<SupportedCurrency>>) {
        api.getSupportedCurrencies().toObservable().subscribe(observer)
    }
}
