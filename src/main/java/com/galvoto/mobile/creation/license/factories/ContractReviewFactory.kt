/*
 * Maps three API contract fragments onto the one ContractReview model, and holds the category,
 * type and deliverable mappings that ContractFormFactory also uses. The three builders differ in
 * their defaults. A missing or unknown status becomes DRAFT for the inventory review and PUBLISHED
 * for the simple fragment, while the item contract is always PUBLISHED. A missing id throws a
 * ParsingException in all three.
 */
package com.galvoto.mobile.creation.license.factories

import com.galvoto.fragment.ContractFormFragment
import com.galvoto.fragment.ContractSimpleFragment
import com.galvoto.fragment.InventoryContractReviewFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.licenses.models.Category
import com.galvoto.licenses.models.ContractReview
import com.galvoto.licenses.models.ContractStatus
import com.galvoto.licenses.models.ContractType
import com.galvoto.licenses.models.Deliverable
import com.galvoto.type.ContractCategory
import com.galvoto.type.ContractDeliverable
import com.galvoto.type.ContractType as ApiContractType

/**
 * Builds the ContractReview a contracts list row shows from the contract fragments of the API.
 */
class ContractReviewFactory {
    companion object {

        /**
         * offerOnly is fixed at false for this review whatever the contract is. The status is
         * matched by name against the API's raw value.
         */
        fun initWith(fragment: InventoryContractReviewFragment?): ContractReview {
            val review = fragment ?: throw ParsingException.decodingException(fragment.toString(), "InventoryContractReviewFragment is null")
            return ContractReview(
                id = review.id ?: throw ParsingException.decodingException(review.toString(), "Contract id is null"),
                title = review.title.orEmpty(),
                isFeatured = review.isFeatured == true,
                isEnabled = review.enabled == true,
                category = categoryOf(review.category),
                type = typeOf(review.type),
                status = review.status?.let { status -> ContractStatus.entries.firstOrNull { it.name == status.rawValue } }
                    ?: ContractStatus.DRAFT,
                price = review.price,
                deliverables = deliverablesOf(review.deliverables),
                offerOnly = false
            )
        }

        /**
         * An item's contract (the item's own contracts list); it is published, as only published
         * contracts are attached to items.
         */
        fun initWith(fragment: ContractFormFragment?, type: ContractType): ContractReview {
            val contract = fragment ?: throw ParsingException.decodingException(fragment.toString(), "ContractFormFragment is null")
            // The price falls back to the default price, so a contract with price null and
            // defaultPrice 30 shows 30.
            return ContractReview(
                id = contract.id ?: throw ParsingException.decodingException(contract.toString(), "Contract id is null"),
                title = contract.title.orEmpty(),
                isFeatured = contract.isFeatured == true,
                isEnabled = contract.enabled == true,
                category = categoryOf(contract.category),
                type = type,
                status = ContractStatus.PUBLISHED,
                price = contract.price ?: contract.defaultPrice,
                deliverables = deliverablesOf(contract.deliverables),
                offerOnly = contract.offerOnly == true
            )
        }

        /**
         * The fragment is non-null, so only the id can throw. Featured is fixed at false and
         * enabled at true, since this fragment is not read for them.
         */
        fun initWith(fragment: ContractSimpleFragment): ContractReview =
            ContractReview(
                id = fragment.id ?: throw ParsingException.decodingException(fragment.toString(), "Contract id is null"),
                title = fragment.title.orEmpty(),
                isFeatured = false,
                isEnabled = true,
                category = categoryOf(fragment.category),
                type = typeOf(fragment.type),
                status = fragment.status?.let { status -> ContractStatus.entries.firstOrNull { it.name == status.rawValue } }
                    ?: ContractStatus.PUBLISHED,
                price = fragment.price,
                deliverables = deliverablesOf(fragment.deliverables),
                offerOnly = fragment.offerOnly == true
            )

        /** An unknown category reads as regular. */
        fun categoryOf(category: ContractCategory?): Category =
            Category.entries.firstOrNull { it.name == category?.rawValue } ?: Category.REGULAR

        /** The API names sound kits SOUNDKIT; an unknown type reads as a track. */
        fun typeOf(type: ApiContractType?): ContractType = when (type) {
            // Only ALBUM, SERVICE and SOUNDKIT have their own case; TRACK, null and any other API
            // value read as ContractType.TRACK.
            ApiContractType.ALBUM -> ContractType.ALBUM
            ApiContractType.SERVICE -> ContractType.SERVICE
            ApiContractType.SOUNDKIT -> ContractType.SOUND_KIT
            else -> ContractType.TRACK
        }

        /**
         * The when covers every ContractType value with no else branch, so adding a ContractType
         * value stops compiling until it is mapped here. Together with typeOf, each value
         * round-trips, SOUND_KIT going out as SOUNDKIT and coming back.
         */
        fun apiTypeOf(type: ContractType): ApiContractType = when (type) {
            ContractType.ALBUM -> ApiContractType.ALBUM
            ContractType.SERVICE -> ApiContractType.SERVICE
            ContractType.SOUND_KIT -> ApiContractType.SOUNDKIT
            ContractType.TRACK -> ApiContractType.TRACK
        }

        /** Deliverables the app doesn't know are left out. */
        fun deliverablesOf(deliverables: List<ContractDeliverable?>?): List<Deliverable> =
            deliverables.orEmpty().mapNotNull { deliverable -> Deliverable.entries.firstOrNull { it.name == deliverable?.rawValue } }
    }
}
