/*
 * Declares the operations that contract stores rely on: conversions from raw strings and GraphQL
 * fragment data into model types, filter building, and fetches and mutations that return RxJava
 * Single values. ContractsStore reaches an implementation through
 * LicensesWrapper.contractsStoreCallbacks and passes its arguments straight through. The list
 * methods return PaginationContent, so one result carries both the items and the paging state.
 */
package com.galvoto.licenses.stores

import com.apollographql.apollo3.api.Fragment
import com.galvoto.PaginationContent
import com.galvoto.licenses.create.interfaces.ContractFormInterface
import com.galvoto.licenses.create.models.category.ContractForm
import com.galvoto.licenses.models.Category
import com.galvoto.licenses.models.ContentItemData
import com.galvoto.licenses.models.ContractReview
import com.galvoto.licenses.models.ContractStatus
import com.galvoto.licenses.models.ContractType
import com.galvoto.licenses.models.Deliverable
import com.galvoto.licenses.params.ContractStoreParams

import io.reactivex.rxjava3.core.Single

interface ContractsStoreCallbacks {
    /**
     * These two conversions are synchronous. They map a raw string to an enum-like model and
     * return no Single.
     */
    fun getContractCategory(contractCategory: String): Category
    fun getContractDeliverable(deliverable: String): Deliverable
    fun getTrackContracts(trackId: String, page: Int, size: Int): Single<PaginationContent<ContractReview>>
    /**
     * ContractsStore takes both list and pagination from the returned PaginationContent.
     */
    fun getInventoryContracts(type: ContractType, page: Int, size: Int, filters: Map<String, String>): Single<PaginationContent<ContractReview>>
    fun getInventoryContractReview(contractId: String): Single<ContractReview>
    fun getInventoryContractForm(contractId: String): Single<ContractForm>
    /**
     * This is a synchronous conversion from Apollo fragment data, with no network call of its own.
     */
    fun getContractReview(contract: Fragment.Data): ContractReview
    /**
     * Every argument may be null. The result has the same String-to-String map type that
     * getInventoryContracts takes as filters.
     */
    fun getFilters(contractStatus: ContractStatus?, contractCategory: Category?, keyword: String?): Map<String, String>
    fun restoreContract(contractId: String): Single<ContractReview>
    fun toggleContractFeatured(contractID: String, flag: Boolean): Single<ContractReview>
    fun deleteContract(id: String): Single<String>
    fun updateContractDeliverables(callbackId: String, contractId: String, deliverables: List<Deliverable>): Single<String>
    /**
     * This call takes the whole ContractStoreParams instead of separate page, size and filter
     * arguments.
     */
    fun getContractAttachedContents(contractStoreParams: ContractStoreParams): Single<PaginationContent<ContentItemData>>
    fun countIneligibleAttachments(contractId: String): Single<Long>
    fun attachContentContract(contractId: String, contentId: String, price: Double): Single<String>
    fun detachContentContract(contractId: String, contentId: String): Single<String>
    fun createContract(
        category: Category,
        type: ContractType,
    ): Single<ContractForm>
    fun updateContract(
        form: ContractFormInterface,
    ): Single<ContractForm>
    fun publishContract(
        contractId: String,
    ): Single<ContractForm>
}
