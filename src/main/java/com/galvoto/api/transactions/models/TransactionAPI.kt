/*
 * Maps a marketplace purchase from the purchases API's JSON onto data classes that Moshi fills.
 * TransactionAPI holds the invoice, totals and status, and nests the customer with its account,
 * the sellers, the items and the merchandise orders. Each item holds its product, payments and raw
 * download links, and a product can itself hold further items. Every field has a default, so
 * missing keys give empty strings, zeros, empty lists or null. Two typealiases let other code name
 * the customer types without the outer class.
 */
package com.galvoto.api.transactions.models

import com.galvoto.api.auth.responses.ProfileAPI
import com.galvoto.api.models.AvatarAPI
import com.squareup.moshi.Json

/**
 * A marketplace purchase as the purchases API returns it: the invoice, the buyer, the items (each
 * with its product, payments to the sellers and download links), merchandise orders and totals.
 */
data class TransactionAPI(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "invoice_number") val invoiceNumber: String = "",
    @Json(name = "encrypted_invoice_number") val encryptedInvoiceNumber: String = "",
    @Json(name = "total_amount") val totalAmount: Double = 0.0,
    @Json(name = "customer") val customer: CustomerAPI = CustomerAPI(),
    @Json(name = "items") val items: List<ItemAPI> = emptyList(),
    @Json(name = "merchandise_orders") val merchandiseOrders: List<MerchandiseAPI> = emptyList(),
    @Json(name = "status") val statusType: String? = null,
    @Json(name = "timestamp") val timestamp: Long = 0,
    @Json(name = "sellers") val sellers: List<SellerAPI>? = null,
    @Json(name = "gross_amount") val grossAmount: Double? = null,
    @Json(name = "discount_amount") val discountAmount: Double? = null,
    @Json(name = "shipping_amount") val shippingAmount: Double? = null,
    @Json(name = "processing_fee") val processingFee: Double? = null,
    @Json(name = "tax_amount") val taxAmount: Double? = null,
    @Json(name = "credits") val credits: CreditsAPI? = null
) {
    /**
     * Holds the credits spent on the purchase, null when absent.
     */
    data class CreditsAPI(
        @Json(name = "credits_used") val creditsUsed: Int? = null
    )

    /**
     * Buyer contact and shipping address; the name parts and unit may be null, the other text
     * fields default to empty strings, and account links to the buyer's profile when present.
     */
    data class CustomerAPI(
        @Json(name = "name") val name: String? = null,
        @Json(name = "first_name") val firstName: String? = null,
        @Json(name = "last_name") val lastName: String? = null,
        @Json(name = "phone_number") val phoneNumber: String = "",
        @Json(name = "email") val email: String = "",
        @Json(name = "unit_or_number") val unitOrNumber: String? = null,
        @Json(name = "street_address") val streetAddress: String = "",
        @Json(name = "city") val city: String = "",
        @Json(name = "state") val state: String = "",
        @Json(name = "zip") val zip: String = "",
        @Json(name = "country") val country: String = "",
        @Json(name = "account") val account: CustomerAccountAPI? = null
    )

    /**
     * The buyer's account with its profile; id and version default to 0.
     */
    data class CustomerAccountAPI(
        @Json(name = "id") val id: Int = 0,
        @Json(name = "type") val type: String? = null,
        @Json(name = "version") val version: Int = 0,
        @Json(name = "profile") val profile: ProfileAPI? = null
    )

    /**
     * A seller of the purchase, with a null profile when the key is absent.
     */
    data class SellerAPI(
        @Json(name = "email") val email: String = "",
        @Json(name = "name") val name: String = "",
        @Json(name = "uri") val uri: String = "",
        @Json(name = "id") val id: Int = 0,
        @Json(name = "profile") val profile: ProfileAPI? = null
    )

    /**
     * One bought line: list, sale and discount prices are separate amounts, with the service fees
     * of buyer and seller and receivedAmount beside them; downloadLinks are kept as untyped JSON
     * maps.
     */
    data class ItemAPI(
        @Json(name = "id") val id: Int = 0,
        @Json(name = "product") val product: ItemProductAPI = ItemProductAPI(),
        @Json(name = "list_price") val listPrice: Double = 0.0,
        @Json(name = "sale_price") val salePrice: Double = 0.0,
        @Json(name = "discount_price") val discountPrice: Double = 0.0,
        @Json(name = "payments") val payments: List<ItemPaymentsAPI> = emptyList(),
        @Json(name = "download_links") val downloadLinks: List<Map<String, Any?>> = emptyList(),
        @Json(name = "buyer_service_fee") val buyerServiceFee: Double = 0.0,
        @Json(name = "seller_service_fee") val sellerServiceFee: Double = 0.0,
        @Json(name = "received_amount") val receivedAmount: Double = 0.0
    )

    /**
     * The product of an item; productItems reuses ItemAPI, so a product can hold items whose
     * products hold items again, as deep as the JSON nests.
     */
    data class ItemProductAPI(
        @Json(name = "id") val id: Int = 0,
        @Json(name = "type") val type: String? = null,
        @Json(name = "title") val title: String = "",
        @Json(name = "sellers") val sellers: List<ItemSellerAPI> = emptyList(),
        @Json(name = "artwork") val artwork: AvatarAPI? = null,
        @Json(name = "product_items") val productItems: List<ItemAPI> = emptyList(),
        @Json(name = "seller_id") val sellerId: Int = 0,
        @Json(name = "description") val description: String? = null,
        @Json(name = "musician") val musician: ProfileAPI? = null,
        @Json(name = "is_pro_kit") val isProKit: Boolean? = null,
        @Json(name = "license_id") val licenseId: String? = null
    )

    /**
     * A seller as listed on a product, with every field defaulting to empty or 0.
     */
    data class ItemSellerAPI(
        @Json(name = "id") val id: Int = 0,
        @Json(name = "name") val name: String = "",
        @Json(name = "type") val type: String = "",
        @Json(name = "permalink") val permalink: String = "",
        @Json(name = "relative_uri") val relativeUri: String = "",
        @Json(name = "email") val email: String = ""
    )

    /**
     * One payment of an item; its id is a string, unlike the other ids here.
     */
    data class ItemPaymentsAPI(
        @Json(name = "id") val id: String = "",
        @Json(name = "amount") val amount: Double = 0.0
    )

    /**
     * A merchandise order with its order id, status and optional estimated fulfilment; the seller
     * is given by id only.
     */
    data class MerchandiseAPI(
        @Json(name = "printful_order_id") val printfulOrderId: Int = 0,
        @Json(name = "status") val status: String = "",
        @Json(name = "estimated_fulfillment") val estimatedFulfillment: String? = null,
        @Json(name = "seller_id") val sellerId: Int = 0
    )

    /**
     * Both fields are strings, empty by default.
     */
    data class DownloadHistoryAPI(
        @Json(name = "timestamp") val timestamp: String = "",
        @Json(name = "ip") val ip: String = ""
    )
}

/**
 * Lets CustomerAPI be named without the outer class.
 */
typealias CustomerAPI = TransactionAPI.CustomerAPI

/**
 * The same for CustomerAccountAPI.
 */
typealias CustomerAccountAPI = TransactionAPI.CustomerAccountAPI
