/*
 * Fetches and changes the contents attached to a contract by delegating to
 * LicensesWrapper.contractsStoreCallbacks and returning each result as a Single.
 * fetchDataAsyncSingle is the paged read: it needs params, and it saves the response's pagination
 * while mapping the response to its list. The attach, detach, deliverables and count methods pass
 * their ids straight through and ignore params and pagination.
 */
package com.galvoto.licenses.stores

import com.galvoto.api.app.Pagination
import com.galvoto.licenses.LicensesWrapper
import com.galvoto.licenses.models.ContentItemData
import com.galvoto.licenses.models.Deliverable
import com.galvoto.licenses.params.ContractStoreParams
import com.galvoto.models.interfaces.StoreCallbacks
import io.reactivex.rxjava3.core.Single

class ContractContentStore(override val params: ContractStoreParams? = null) : StoreCallbacks<ContentItemData, ContractStoreParams> {
    /**
     * Set only when a fetch Single emits successfully, so it holds the latest page info; errors
     * and fetches made without params leave it unchanged.
     */
    override var pagination: Pagination? = null

    override fun fetchDataAsyncSingle(): Single<List<ContentItemData>> {
        return getContractContents()
    }

    private fun getContractContents(): Single<List<ContentItemData>> {
        return params?.let { storeParams ->
            LicensesWrapper.contractsStoreCallbacks.getContractAttachedContents(storeParams)
                .map {
                    pagination = it.pagination
                    it.list
                }
        } ?: Single.just(emptyList())
    }

    fun attachContentContract(contractId: String, contentId: String, price: Double): Single<String> {
        return LicensesWrapper.contractsStoreCallbacks.attachContentContract(contractId, contentId, price)
    }

    fun detachContentContract(contractId: String, contentId: String): Single<String> {
        return LicensesWrapper.contractsStoreCallbacks.detachContentContract(contractId, contentId)
    }

    fun updateContractDeliverables(callbackId: String, contractId: String, deliverables: List<Deliverable>): Single<String> {
        return LicensesWrapper.contractsStoreCallbacks.updateContractDeliverables(callbackId, contractId, deliverables)
    }

    fun countIneligibleAttachments(contractId: String): Single<Long> {
        return LicensesWrapper.contractsStoreCallbacks.countIneligibleAttachments(contractId)
    }
    companion object {
        const val TAG = "TRACKS_CONTRACT_STORE"
    }
}
