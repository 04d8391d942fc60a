/*
 * Implements the contract store callbacks by calling the contract and contents request objects,
 * then mapping their answers to the licences models with ContractReviewFactory,
 * ContractFormFactory and ContentItemDataFactory. Answers from ContractsRequestsApollo go through
 * toV3 before they are mapped, while the ContractContentsRequests calls are returned as they come.
 * The class keeps no state of its own, so its methods can be called in any order.
 * getInventoryContractForm and publishContract each make a second request for the review, because
 * the form answer alone does not give the contract's type. Categories, deliverables and filter
 * values travel as enum names, so the app enums and the API must use the same spelling.
 */
package com.galvoto.mobile.creation.license

import com.apollographql.apollo3.api.Fragment
import com.galvoto.PaginationContent
import com.galvoto.api.app.Pagination
import com.galvoto.api.licenses.ContractContentsRequests
import com.galvoto.api.licenses.ContractsRequestsApollo
import com.galvoto.fragment.ContractSimpleFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.licenses.create.interfaces.ContractFormInterface
import com.galvoto.licenses.create.models.category.ContractForm
import com.galvoto.licenses.models.Category
import com.galvoto.licenses.models.ContentItemData
import com.galvoto.licenses.models.ContractReview
import com.galvoto.licenses.models.ContractStatus
import com.galvoto.licenses.models.ContractType
import com.galvoto.licenses.models.DataContractFilters
import com.galvoto.licenses.models.Deliverable
import com.galvoto.licenses.params.ContractStoreParams
import com.galvoto.licenses.stores.ContractsStoreCallbacks
import com.galvoto.mobile.creation.license.factories.ContentItemDataFactory
import com.galvoto.mobile.creation.license.factories.ContractFormFactory
import com.galvoto.mobile.creation.license.factories.ContractReviewFactory
import com.galvoto.type.ContractCategory

import io.reactivex.rxjava3.core.Single

/**
 * The seller's licence contracts: the contract requests (ContractsRequestsApollo) turned into the
 * licences models with the factories, and a contract's contents (ContractContentsRequests).
 */
class ContractsStoreImplementation : ContractsStoreCallbacks {

    /**
     * Matches the exact, case-sensitive enum name. An unknown or differently cased name throws
     * ParsingException instead of falling back to a default.
     */
    override fun getContractCategory(contractCategory: String): Category =
        Category.entries.firstOrNull { it.name == contractCategory }
            ?: throw ParsingException.enumDecodingException(contractCategory, "Category is invalid")

    /**
     * Follows the same rule as getContractCategory: the exact enum name, or a thrown
     * ParsingException.
     */
    override fun getContractDeliverable(deliverable: String): Deliverable =
        Deliverable.entries.firstOrNull { it.name == deliverable }
            ?: throw ParsingException.enumDecodingException(deliverable, "Deliverable is invalid")

    /**
     * The track's contracts of every category, as one page (the request asks for the first of
     * each category).
     */
    override fun getTrackContracts(trackId: String, page: Int, size: Int): Single<PaginationContent<ContractReview>> =
        ContractsRequestsApollo.getItemContracts(trackId).toV3().map { contracts ->
            val list = contracts.values.flatten().map { ContractReviewFactory.initWith(it, ContractType.TRACK) }
            // The requested page is echoed back, totalElements is the list size, totalPages is 1
            // and last is true, so callers always see one final page. For example, two categories
            // holding one contract each give Pagination(page, 2, 1, true).
            PaginationContent(Pagination(page, list.size, 1, true), list)
        }

    /**
     * The response's own page number, totals and last flag go into Pagination. Entries that are
     * null or lack the inventory review fragment are dropped, so a page can hold fewer items than
     * the request's size.
     */
    override fun getInventoryContracts(
        type: ContractType,
        page: Int,
        size: Int,
        filters: Map<String, String>
    ): Single<PaginationContent<ContractReview>> =
        ContractsRequestsApollo.getInventoryContracts(
            ContractsRequestsApollo.Params.build {
                // pointer receives the page number as is; no offset is computed from page and
                // size.
                pointer = page
                limit = size
                // this. is required here and on the next line: unqualified, type and filters would
                // name the function parameters, which cannot be assigned.
                // ContractReviewFactory.apiTypeOf is the same mapping used by
                // getContractAttachedContents and createContract.
                this.type = ContractReviewFactory.apiTypeOf(type)
                // getFilters builds a map of this shape, keyed by the DataContractFilters names.
                this.filters = filters
            }
        ).toV3().map { response ->
            PaginationContent(
                Pagination(response.number, response.totalElements.toInt(), response.totalPages, response.last),
                response.content.orEmpty().mapNotNull { it?.fragments?.inventoryContractReviewFragment }
                    .map { ContractReviewFactory.initWith(it) }
            )
        }

    /**
     * Called on its own, and also as the follow-up request in getInventoryContractForm and
     * publishContract.
     */
    override fun getInventoryContractReview(contractId: String): Single<ContractReview> =
        ContractsRequestsApollo.getInventoryContractReview(contractId).toV3().map { ContractReviewFactory.initWith(it) }

    /**
     * The contract's form, with its type and whether it is published read from its review.
     */
    override fun getInventoryContractForm(contractId: String): Single<ContractForm> =
        Single.zip(
            ContractsRequestsApollo.getInventoryContractForm(contractId).toV3(),
            getInventoryContractReview(contractId)
        ) { form, review ->
            ContractFormFactory.initWith(form, review.type, review.status == ContractStatus.PUBLISHED)
        }

    /**
     * A contract as the marketplace requests read it (ContractSimpleFragment); any other fragment
     * is no contract.
     */
    override fun getContractReview(contract: Fragment.Data): ContractReview =
        (contract as? ContractSimpleFragment)?.let { ContractReviewFactory.initWith(it) }
            ?: throw ParsingException.decodingException(contract.toString(), "Fragment is no ContractSimpleFragment")

    /**
     * The filters the inventory contracts request takes: the status and category names and the
     * keyword; the ones not given are left out.
     */
    override fun getFilters(contractStatus: ContractStatus?, contractCategory: Category?, keyword: String?): Map<String, String> =
        listOfNotNull(
            contractStatus?.let { DataContractFilters.STATUS to it.name },
            contractCategory?.let { DataContractFilters.CATEGORY to it.name },
            keyword?.takeIf { it.isNotBlank() }?.let { DataContractFilters.KEYWORD to it },
        ).toMap()

    /**
     * The restore answer is mapped to a review in the same way as the other review calls.
     */
    override fun restoreContract(contractId: String): Single<ContractReview> =
        ContractsRequestsApollo.restoreContract(contractId).toV3().map { ContractReviewFactory.initWith(it) }

    /**
     * The answer is mapped to a review, so the caller gets the contract's state after the toggle.
     */
    override fun toggleContractFeatured(contractID: String, flag: Boolean): Single<ContractReview> =
        ContractsRequestsApollo.toggleContractFeatured(
            ContractsRequestsApollo.ToggleParams.build {
                // As in getInventoryContracts, this. tells the builder property apart from the
                // function parameter of the same name.
                this.contractID = contractID
                this.flag = flag
            }
        ).toV3().map { ContractReviewFactory.initWith(it) }

    /**
     * Whatever String the delete request returns is passed through unchanged.
     */
    override fun deleteContract(id: String): Single<String> =
        ContractsRequestsApollo.deleteContract(ContractsRequestsApollo.CRUDParams.build { contractID = id }).toV3()

    /**
     * Deliverables are sent by enum name, the same names getContractDeliverable reads back. This
     * request already yields the RxJava 3 Single the store returns, so toV3 is not applied.
     */
    override fun updateContractDeliverables(callbackId: String, contractId: String, deliverables: List<Deliverable>): Single<String> =
        ContractContentsRequests.updateDeliverables(callbackId, contractId, deliverables.map { it.name })

    /**
     * One page of the contents of the params' type the contract may be attached to, found by the
     * params' keyword and eligibility.
     */
    override fun getContractAttachedContents(contractStoreParams: ContractStoreParams): Single<PaginationContent<ContentItemData>> =
        ContractContentsRequests.getContents(
            contractStoreParams.contractId,
            ContractReviewFactory.apiTypeOf(contractStoreParams.type).rawValue,
            contractStoreParams.page,
            contractStoreParams.size,
            contractStoreParams.searchKeyword?.takeIf { it.isNotBlank() },
            contractStoreParams.eligible
        ).map { response ->
            val contents = response.content.orEmpty().map { ContentItemDataFactory.initWith(it) }
            // Missing paging fields fall back as follows: the page to the requested page,
            // totalElements to the number of contents received, totalPages to 1 and last to true.
            // For example, three contents with no paging data on page 0 become Pagination(0, 3, 1,
            // true).
            PaginationContent(
                Pagination(
                    response.page ?: contractStoreParams.page,
                    response.totalElements ?: contents.size,
                    response.totalPages ?: 1,
                    response.last ?: true
                ),
                contents
            )
        }

    /**
     * The count comes straight from ContractContentsRequests as a Long.
     */
    override fun countIneligibleAttachments(contractId: String): Single<Long> =
        ContractContentsRequests.countIneligible(contractId)

    /**
     * Attaching and detaching use the same update request. The isEnable flag sets the direction,
     * and only the attach call sends a price.
     */
    override fun attachContentContract(contractId: String, contentId: String, price: Double): Single<String> =
        ContractsRequestsApollo.updateAttachContract(
            ContractsRequestsApollo.AttachParams.build {
                contractID = contractId
                itemID = contentId
                this.price = price
                // true marks an attach; detachContentContract sends false through the same
                // builder.
                isEnable = true
            }
        ).toV3()

    override fun detachContentContract(contractId: String, contentId: String): Single<String> =
        ContractsRequestsApollo.updateAttachContract(
            ContractsRequestsApollo.AttachParams.build {
                contractID = contractId
                itemID = contentId
                isEnable = false
            }
        ).toV3()

    /**
     * The category reaches the API through ContractCategory.safeValueOf(category.name), so
     * Category and ContractCategory must share names. A newly created contract's form is always
     * built as unpublished.
     */
    override fun createContract(category: Category, type: ContractType): Single<ContractForm> =
        ContractsRequestsApollo.createContractByCategory(
            ContractCategory.safeValueOf(category.name),
            ContractReviewFactory.apiTypeOf(type)
        ).toV3().map { ContractFormFactory.initWith(it, type, false) }

    /**
     * The type and published flag for the result come from the form that was sent, not from the
     * update answer.
     */
    override fun updateContract(form: ContractFormInterface): Single<ContractForm> =
        ContractsRequestsApollo.updateContract(
            ContractsRequestsApollo.CRUDParams.build {
                contractID = form.contractId
                // ContractFormFactory builds the request input from the form and also reads the
                // answer back, so both directions must agree on the form's shape.
                contract = ContractFormFactory.getContractInput(form)
            }
        ).toV3().map { ContractFormFactory.initWith(it, form.type, form.isPublished) }

    /**
     * The published contract's form, with its type read from its review once it is published.
     */
    override fun publishContract(contractId: String): Single<ContractForm> =
        ContractsRequestsApollo.publishContract(contractId).toV3().flatMap { form ->
            getInventoryContractReview(contractId).map { review -> ContractFormFactory.initWith(form, review.type, true) }
        }

    /**
     * The contract requests answer on RxJava 2; the licences stores take RxJava 3. Disposing the
     * result disposes the request.
     */
    private fun <T : Any> io.reactivex.Single<T>.toV3(): Single<T> = Single.create { emitter ->
        val disposable = subscribe({ emitter.onSuccess(it) }, { emitter.tryOnError(it) })
        // tryOnError drops an error that arrives after the downstream has been disposed, instead
        // of reporting it to the global RxJava error handler.
        emitter.setCancellable { disposable.dispose() }
    }
}
