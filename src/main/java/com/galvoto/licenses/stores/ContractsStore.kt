/*
 * Wraps the contract operations of LicensesWrapper.contractsStoreCallbacks in a store that can be
 * paged through StoreCallbacks, and offers fixed option lists for building filters and choices.
 * Listing runs from fetchDataAsyncSingle into getInventoryContracts, which reads the constructor
 * params and writes the returned pagination back into the pagination field. Callers should read
 * pagination only after that Single emits. Every other instance method passes its arguments
 * through unchanged and returns the callback's Single as is.
 */
package com.galvoto.licenses.stores

import com.galvoto.api.app.Pagination
import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.global.testing.TestingStoreCallbacks
import com.galvoto.licenses.LicensesWrapper
import com.galvoto.licenses.create.interfaces.ContractFormInterface
import com.galvoto.licenses.create.models.ContractDownloadRequirement
import com.galvoto.licenses.create.models.category.ContractForm
import com.galvoto.licenses.models.Category
import com.galvoto.licenses.models.ContractReview
import com.galvoto.licenses.models.ContractStatus
import com.galvoto.licenses.models.ContractType
import com.galvoto.licenses.models.Deliverable
import com.galvoto.licenses.params.ContractStoreParams
import com.galvoto.models.interfaces.StoreCallbacks

import io.reactivex.rxjava3.core.Single

class ContractsStore(
    override val params: ContractStoreParams? = null,
    override var testingMethod: String? = null,
) : TestingStoreCallbacks,
    StoreCallbacks<ContractReview, ContractStoreParams> {
    /**
     * This is the starting value, and the first successful list fetch in getInventoryContracts
     * replaces it.
     */
    override var pagination: Pagination? = Pagination(-1, 20, 1, false)
    override fun fetchDataAsyncSingle(): Single<List<ContractReview>> {
        return this.getInventoryContracts()
    }
    fun toggleContractFeatured(contractID: String, flag: Boolean): Single<ContractReview> {
        return LicensesWrapper.contractsStoreCallbacks.toggleContractFeatured(
            contractID = contractID,
            flag = flag
        )
    }
    fun deleteContract(id: String): Single<String> {
        return LicensesWrapper.contractsStoreCallbacks.deleteContract(
            id
        )
    }
    /**
     * The null check runs when the method is called, before any Single exists. Missing params
     * therefore throw AppExceptions with code -2007 straight to the caller instead of arriving as
     * an error signal in the stream.
     */
    private fun getInventoryContracts(): Single<List<ContractReview>> {
        val params = params ?: throw AppExceptions(
            -2007,
            "ContractsStore::getItemContracts",
            message = "Invalid request params"
        )
        // params is a read-only property, so every call on one instance asks for the same type,
        // page, size and filters. The pagination field is never fed back into the request.
        return LicensesWrapper.contractsStoreCallbacks.getInventoryContracts(
            type = params.type,
            page = params.page,
            size = params.size,
            filters = params.filters
        ).map {
            // This side effect runs only when the fetch succeeds. On an error, pagination keeps
            // whatever value it held before.
            pagination = it.pagination
            it.list
        }
    }
    fun getInventoryContractReview(contractId: String): Single<ContractReview> {
        return LicensesWrapper.contractsStoreCallbacks.getInventoryContractReview(
            contractId = contractId
        )
    }
    fun restoreContract(contractId: String): Single<ContractReview> {
        return LicensesWrapper.contractsStoreCallbacks.restoreContract(
            contractId = contractId
        )
    }
    fun getInventoryContractForm(contractId: String): Single<ContractForm> {
        return LicensesWrapper.contractsStoreCallbacks.getInventoryContractForm(
            contractId = contractId
        )
    }
    fun createContract(
        category: Category,
        type: ContractType,
    ): Single<ContractForm> {
        return LicensesWrapper.contractsStoreCallbacks.createContract(
            category = category,
            type = type
        )
    }
    fun updateContract(
        form: ContractFormInterface,
    ): Single<ContractForm> {
        return LicensesWrapper.contractsStoreCallbacks.updateContract(
            form = form
        )
    }
    fun publishContract(
        contractId: String,
    ): Single<ContractForm> {
        return LicensesWrapper.contractsStoreCallbacks.publishContract(
            contractId = contractId
        )
    }
    companion object {
        const val TAG = "LICENSE_STORE"
        val mp3Files: List<Deliverable> = listOf(
            Deliverable.MP3_TAGGED, Deliverable.MP3, Deliverable.MP3_WAV, Deliverable.MP3_WAV_STEMS
        )
        /**
         * This list is private and exposed only through fetchDownloadRequirementOptions. That
         * method returns this same instance on every call, while the filter methods below build a
         * new list each time.
         */
        private val downloadRequirements: List<ContractDownloadRequirement> = listOf(
            ContractDownloadRequirement.ANONYMOUS, ContractDownloadRequirement.EMAIL, ContractDownloadRequirement.SOCIAL
        )
        fun fetchDownloadRequirementOptions(): List<ContractDownloadRequirement> {
            return downloadRequirements
        }
        fun fetchStatusFilters(): List<ContractStatus> {
            return listOf(
                ContractStatus.DRAFT, ContractStatus.PUBLISHED, ContractStatus.ARCHIVED,
            )
        }
        /**
         * Album filters offer REGULAR and EXCLUSIVE but not FREE.
         */
        fun fetchCategoryAlbumFilters(): List<Category> {
            return listOf(
                Category.REGULAR, Category.EXCLUSIVE,
            )
        }
        /**
         * Track filters offer all three categories used here, adding FREE to the album set.
         */
        fun fetchCategoryTrackFilters(): List<Category> {
            return listOf(
                Category.REGULAR, Category.EXCLUSIVE, Category.FREE,
            )
        }
        /**
         * Sound kit filters offer REGULAR and FREE but leave out EXCLUSIVE.
         */
        fun fetchCategorySoundKitFilters(): List<Category> {
            return listOf(
                Category.REGULAR, Category.FREE,
            )
        }
    }
}
