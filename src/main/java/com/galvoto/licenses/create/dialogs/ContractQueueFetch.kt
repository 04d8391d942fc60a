/*
 * Supplies the fetch function for contract queues: it builds a new ContractContentStore from the
 * given params and keeps only the items valid to display.
 */
package com.galvoto.licenses.create.dialogs

import com.galvoto.api.SuperParams
import com.galvoto.licenses.params.ContractStoreParams
import com.galvoto.licenses.stores.ContractContentStore
import com.galvoto.models.player.Playable

import io.reactivex.rxjava3.core.Single

// Loads the queue for contract params; any other params give an empty queue.
internal object ContractQueueFetch
    : ((SuperParams) -> Single<List<Playable>>)
{
    override fun invoke(params: SuperParams): Single<List<Playable>> =
        (params as? ContractStoreParams)?.let {
            ContractContentStore(it)
                .fetchDataAsyncSingle()
                .map<List<Playable>> { list -> list.filter { item -> item.isValidToDisplay } }
        } ?: Single.just(listOf())
}
