/*
 * Models a marketplace purchase with its line items and nested products. It is built from the API
 * model TransactionAPI and passed between Android components as a Parcelable. The companion
 * initWith maps the API object through the customer, merchandise, seller, payment and product
 * factories, and gives each Item only the merchandise orders whose sellerId matches its product's
 * sellerId. MarketplaceTransaction, Item and ItemProduct each write their fields in a fixed order
 * in writeToParcel, and each Creator must read them back in exactly that order. Products hold
 * further Items, which are written inline rather than through writeParcelable. The interface
 * getters turn null amounts into 0.0 and a null status into StatusType.ALL.
 */
package com.galvoto.mobile.transactions.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.galvoto.analytics.AnalyticsManager
import com.galvoto.api.transactions.models.TransactionAPI
import com.galvoto.downloads.DownloadsWrapper
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.global.extensions.localTimeStamp
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.mobile.creation.transaction.factories.CustomerFactory
import com.galvoto.mobile.creation.transaction.factories.MerchandiseFactory
import com.galvoto.mobile.creation.transaction.factories.PaymentFactory
import com.galvoto.mobile.creation.transaction.factories.ProductSellerFactory
import com.galvoto.mobile.creation.transaction.factories.SellerFactory
import com.galvoto.mobile.downloads.DownloadFactory
import com.galvoto.mobile.global.stores.MainUser
import com.galvoto.mobile.global.stores.StorageStore
import com.galvoto.models.downloads.Download
import com.galvoto.models.downloads.DownloadLink
import com.galvoto.models.downloads.DownloadType
import com.galvoto.models.images.Avatar
import com.galvoto.models.musician.Profile
import com.galvoto.models.transactions.TransactionType
import com.galvoto.transactions.extensions.getSingleTitle
import com.galvoto.transactions.extensions.getSubtitle
import com.galvoto.transactions.interfaces.GalvoToTransaction
import com.galvoto.transactions.interfaces.GalvoToTransactionItem
import com.galvoto.transactions.interfaces.GalvoToTransactionItemProduct
import com.galvoto.transactions.models.Customer
import com.galvoto.models.transactions.DownloadHistory
import com.galvoto.models.transactions.Merchandise
import com.galvoto.models.transactions.Payment
import com.galvoto.models.transactions.ProductSeller
import com.galvoto.models.transactions.Seller
import com.galvoto.transactions.models.StatusType
import java.io.File

/**
 * timestamp is private and reaches callers only through localTimestamp and date. The optional
 * amounts default to null. merchandiseOrders keeps every order of the transaction, while each Item
 * keeps only its own seller's share.
 */
class MarketplaceTransaction(var id: Int, var invoiceNumber: String, var encryptedInvoiceNumber: String, var totalAmount: Double, var customer: Customer, var items: List<Item>, var statusType: StatusType?, private var timestamp: Long, var sellers: List<Seller>?, var grossAmount: Double? = null, var discountAmount: Double? = null, var shippingAmount: Double? = null, var processingFeeAmount: Double? = null, var taxValue: Double? = null, var creditsUsed: Int? = null, val merchandiseOrders: List<Merchandise>) : Parcelable, Identifiable, GalvoToTransaction {

    /**
     * Rebuilds a transaction from a Parcel written by writeToParcel below. Every read must match
     * the write order field by field, or later values are taken from the wrong bytes.
     */
    class Creator : Parcelable.Creator<MarketplaceTransaction> {
        override fun createFromParcel(source: Parcel): MarketplaceTransaction {

            val id = source.readInt()
            val invoiceNumber = source.readString()
            val encryptedInvoiceNumber = source.readString()
            // Despite its name, this holds the value written from totalAmount and is passed as the
            // totalAmount argument. The optional gross amount is read further down as
            // subtotalDouble.
            val grossAmount = source.readDouble()
            // customer is non-null when written with writeParcelable, so the !! at construction
            // holds for parcels produced by this class.
            val customer = source.readParcelable<Customer>(MarketplaceTransaction::class.java.classLoader)
            val items = ArrayList<Item>()
            // Items are written inline by Item.writeToParcel with no class name before them, so
            // they are read straight through Item.CREATOR rather than readParcelable. The count
            // comes first, and a count of zero gives an empty list.
            repeat(source.readInt()) {
                val item = Item.CREATOR.createFromParcel(source)
                items.add(item)
            }
            val statusType: StatusType? = source.readParcelable(MarketplaceTransaction::class.java.classLoader)
            val timestamp = source.readLong()
            // A leading 0 marks a null seller list. Otherwise a count and that many sellers
            // follow, so an empty but non-null list comes back empty rather than null.
            val sellers: ArrayList<Seller>? = if(source.readInt() != 0) {
                val array = ArrayList<Seller>()
                repeat(source.readInt()) {
                    val seller = source.readParcelable<Seller>(MarketplaceTransaction::class.java.classLoader)
                    array.add(seller!!)
                }
                array
            } else {
                null
            }
            // Each optional value uses the same pattern: an int flag, then the value only when the
            // flag is non-zero. For example, a discountAmount of 2.5 is written as 1 then 2.5, and
            // a null one as just 0.
            val subtotalDouble: Double? = if(source.readInt() != 0) {
                source.readDouble()
            } else {
                null
            }
            val discountDouble: Double? = if(source.readInt() != 0) {
                source.readDouble()
            } else {
                null
            }
            val shippingDouble: Double? = if(source.readInt() != 0) {
                source.readDouble()
            } else {
                null
            }
            val processingDouble: Double? = if(source.readInt() != 0) {
                source.readDouble()
            } else {
                null
            }
            val taxDouble: Double? = if(source.readInt() != 0) {
                source.readDouble()
            } else {
                null
            }
            // creditsUsed follows the same flag pattern but stores an Int instead of a Double.
            val credits: Int? = if(source.readInt() != 0) {
                source.readInt()
            } else {
                null
            }

            // The merchandise count is always written, so this list is never null, though it may
            // be empty.
            val merchandiseOrders = ArrayList<Merchandise>()
            repeat(source.readInt()) {
                val merchandise = source.readParcelable<Merchandise>(MarketplaceTransaction::class.java.classLoader)
                merchandiseOrders.add(merchandise!!)
            }

            // By position, subtotalDouble fills grossAmount, and the remaining flagged values fill
            // discount, shipping, processing fee, tax and credits in that order.
            return MarketplaceTransaction(id, invoiceNumber!!, encryptedInvoiceNumber!!, grossAmount, customer!!, items, statusType, timestamp, sellers, subtotalDouble, discountDouble, shippingDouble, processingDouble, taxDouble, credits, merchandiseOrders)
        }

        override fun newArray(size: Int): Array<MarketplaceTransaction?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MarketplaceTransaction> = Creator()

        /**
         * Delegates to initWith through AnalyticsManager.runSafelyAndLog and returns the nullable
         * result of that call. initWith itself is declared to throw ParsingException.
         */
        fun initWithSafe(transactionAPI: TransactionAPI?): MarketplaceTransaction? {
            return AnalyticsManager.runSafelyAndLog {
                initWith(transactionAPI)
            }
        }

        @Throws(ParsingException::class)
        fun initWith(transactionAPI: TransactionAPI?): MarketplaceTransaction? {
            return transactionAPI?.let {
                val customer = CustomerFactory.initWith(it.customer)

                // Every order is mapped with no null filtering, so this list has the same size as
                // the API list.
                val merchandiseList = it.merchandiseOrders.map {merchandiseAPI ->
                    MerchandiseFactory.initWith(merchandiseAPI)
                }


                // Sellers go through SellerFactory.initWithSafe, and any null result is dropped. A
                // null API seller list stays null. The API's processingFee, taxAmount and
                // credits.creditsUsed land in processingFeeAmount, taxValue and creditsUsed.
                MarketplaceTransaction(
                    id = it.id,
                    invoiceNumber = it.invoiceNumber,
                    encryptedInvoiceNumber = it.encryptedInvoiceNumber,
                    totalAmount = it.totalAmount,
                    customer = customer,
                    items = it.items.mapNotNull { itemAPI ->
                        // Each item only gets the merchandise orders of its own seller
                        val merchandiseOrders = merchandiseList.filter { merchandise -> merchandise.sellerId == itemAPI.product.sellerId }
                        // mapNotNull drops any item for which Item.initWith returns null, such as
                        // one whose product type TransactionType.initWith cannot map. As a result,
                        // items can be shorter than the API list.
                        Item.initWith(itemAPI, merchandiseOrders)
                    },
                    statusType = StatusType.initWith(it.statusType),
                    timestamp = it.timestamp,
                    sellers = it.sellers?.mapNotNull { sellerAPI ->
                        SellerFactory.initWithSafe(sellerAPI)
                    },
                    grossAmount = it.grossAmount,
                    discountAmount = it.discountAmount,
                    shippingAmount = it.shippingAmount,
                    processingFeeAmount = it.processingFee,
                    taxValue = it.taxAmount,
                    creditsUsed = it.credits?.creditsUsed,
                    merchandiseOrders = merchandiseList
                )
            }
        }
    }

    /**
     * Converts the stored timestamp with the localTimeStamp extension on every read. date returns
     * this value.
     */
    val localTimestamp: Long
        get() {
            return timestamp.localTimeStamp
        }


    /**
     * A single purchased line of the transaction. buyerServiceFee holds whichever fee initWith
     * chose, subtotal holds the API's receivedAmount, and merchandiseOrders holds only the orders
     * of this item's seller.
     */
    class Item(var id: Int, override var product: ItemProduct, var listPrice: Double, var salePrice: Double, var discountPrice: Double, var payments: List<Payment>, var downloadLinks: List<DownloadLink>,
                 var buyerServiceFee: Double,
                 var subtotal: Double,
            var merchandiseOrders: List<Merchandise>) : Parcelable, GalvoToTransactionItem {


        /**
         * Mirrors Item.writeToParcel. The product is read inline through ItemProduct.CREATOR
         * because it was also written inline.
         */
        class Creator : Parcelable.Creator<Item> {
            override fun createFromParcel(source: Parcel): Item {
                val id = source.readInt()
                val product = ItemProduct.CREATOR.createFromParcel(source)
                val listPriceDouble = source.readDouble()
                val salePriceDouble = source.readDouble()
                val discountPriceDouble = source.readDouble()
                val payments = ArrayList<Payment>()
                // Payments and download links are each written as a count followed by
                // writeParcelable entries. The entries are non-null when written, which keeps the
                // !! reads valid.
                repeat(source.readInt()) {
                    val payment = source.readParcelable<Payment>(Item::class.java.classLoader)
                    payments.add(payment!!)
                }
                val downloadLinks = ArrayList<DownloadLink>()
                repeat(source.readInt()) {
                    val downloadLink = source.readParcelable<DownloadLink>(Item::class.java.classLoader)
                    downloadLinks.add(downloadLink!!)
                }
                // This value was written from buyerServiceFee, which may hold the seller fee. It
                // is restored as it is, with no new check against the current user.
                val serviceFeeDouble = source.readDouble()
                val subtotalDouble = source.readDouble()
                val merchandiseOrders = ArrayList<Merchandise>()
                repeat(source.readInt()) {
                    val merchandise = source.readParcelable<Merchandise>(Item::class.java.classLoader)
                    merchandiseOrders.add(merchandise!!)
                }
                return Item(id, product, listPriceDouble, salePriceDouble, discountPriceDouble, payments, downloadLinks, serviceFeeDouble, subtotalDouble, merchandiseOrders)
            }

            override fun newArray(size: Int): Array<Item?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Item> = Creator()

            /**
             * Returns null when the API item is null or when its product cannot be built, and the
             * caller's mapNotNull then drops the item. The same orders list is passed to the
             * product, which hands it on to its nested items.
             */
            fun initWith(itemAPI: TransactionAPI.ItemAPI?, orders: List<Merchandise>): Item? {
                return itemAPI?.let {
                    ItemProduct.initWith(itemAPI.product, orders)?.let { product ->
                        Item(
                            it.id,
                            product,
                            it.listPrice,
                            it.salePrice,
                            it.discountPrice,
                            it.payments.mapNotNull {
                                // Payments and download links whose factories return null are
                                // dropped instead of failing the whole item.
                                PaymentFactory.initWith(it)
                            },
                            it.downloadLinks.mapNotNull {
                                DownloadLink.initWithSafe(it)
                            },
                            // When the current user is one of the sellers, the seller service fee applies
                            buyerServiceFee = if (product.seller.any { it.id == MainUser.instance.userIdV2 }) it.sellerServiceFee else it.buyerServiceFee,
                            subtotal = it.receivedAmount,
                            merchandiseOrders = orders)
                    }
                }
            }
        }

        override fun getItemSubtitle(context: Context?) : String {
            return product.type.getSubtitle(product, context)
        }


        override val headerSubtitle: String get() {
            // Returns an empty string when the product has no musician profile.
            return product.musician?.displayName ?: ""
        }

        override val links: List<DownloadLink> get() {

            // Falls back only when this item has no links of its own. Each nested item applies the
            // same rule, so the search goes down through nested products. For example, an item
            // with no links whose product holds two items with one link each returns those two
            // links.
            return downloadLinks.ifEmpty {
                product.getProductTransactionItems().flatMap { it.links }
            }
        }

        override val itemId: Int
            get() {
                return id
            }
        override val artwork: Avatar?
            get() {
                return product.artwork
            }
        override val title: String
            get() {
                return product.title
            }

        override fun getProductType(context: Context?): String {
            return product.type.getSingleTitle(context)
        }

        override val description: String get() {
            return product.description ?: ""
        }


        /**
         * The order is list, discount, sale, which differs from the constructor order of list,
         * sale, discount. Callers that destructure the Triple depend on this order.
         */
        override val prices: Triple<Double, Double, Double> get() {
            return Triple(listPrice, discountPrice, salePrice)
        }

        override val itemPayments: List<Payment> get() {
            return payments
        }

        /**
         * Always empty for this item type.
         */
        override val history: List<DownloadHistory> get() {
            return emptyList()
        }

        override fun getProductFileDirectory(context: Context?): File {
            // The directory is keyed by the downloads owner id, the download type derived from the
            // product type, and the product id. existProductFileDirectory uses the same three
            // keys, so both methods refer to the same location.
            return StorageStore.getProductDirectory(context, DownloadsWrapper.getOwnerId(), DownloadType.initWith(product.type), product.id)
        }

        override fun existProductFileDirectory(context: Context?): Boolean {
            return StorageStore.existProductDirectory(context, DownloadsWrapper.getOwnerId(), DownloadType.initWith(product.type), product.id)
        }

        override fun getDownload(context: Context?): Download? {
            return DownloadFactory.createFromTransactionItem(context, this)
        }

        /**
         * Returns whichever fee initWith stored, so for an item sold by the current user this is
         * the seller service fee.
         */
        override val serviceFee: Double get() {
            return buyerServiceFee
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order must match Item.Creator: id, inline product, three prices, payments,
         * download links, fee, subtotal, merchandise orders. The product is written inline, not
         * through writeParcelable, so no class name precedes it.
         */
        override fun writeToParcel(dest: Parcel, ignore: Int) {
            dest.writeInt(id)
            product.writeToParcel(dest, ignore)
            dest.writeDouble(listPrice)
            dest.writeDouble(salePrice)
            dest.writeDouble(discountPrice)
            dest.writeInt(payments.size)
            for (i in payments.indices) {
                dest.writeParcelable(payments[i], ignore)
            }
            dest.writeInt(downloadLinks.size)
            for (i in downloadLinks.indices) {
                dest.writeParcelable(downloadLinks[i], ignore)
            }
            dest.writeDouble(buyerServiceFee)
            dest.writeDouble(subtotal)
            dest.writeInt(merchandiseOrders.size)
            merchandiseOrders.forEach {
                dest.writeParcelable(it, ignore)
            }
        }

        /**
         * receivedAmount and subtotal are the same value, because initWith fills subtotal from the
         * API's receivedAmount.
         */
        override val receivedAmount: Double get() {
            return subtotal
        }

        override val merchandiseOrdersList: List<Merchandise> get() {
            return merchandiseOrders
        }

        override val collabAmount: Double get() {
            // Sums the amounts of payments whose id differs from the current user's userID,
            // counting a null amount as 0.0. For example, payments of 5.0 by the current user, 3.0
            // by another id and null by a third give 3.0. This check uses userID, while initWith
            // compares sellers with userIdV2.
            return payments.filter { it.id != MainUser.getInstance().userID }.sumByDouble { it.amount ?: 0.0 }
        }

    }

    /**
     * The product sold in an item. productItems holds further Items, each with its own product, so
     * products can nest. proKit and licenseId are optional and default to null.
     */
    class ItemProduct(var id: Int, var type: TransactionType, var title: String, var sellers: List<ProductSeller>,
                      var artwork: Avatar?, var productItems: List<Item>, var sellerID: Int, var description: String?,
                      var musician: Profile?, var proKit: Boolean? = null, var licenseId: String? = null) : Parcelable, GalvoToTransactionItemProduct {

        /**
         * Mirrors ItemProduct.writeToParcel field by field.
         */
        class Creator : Parcelable.Creator<ItemProduct> {
            override fun createFromParcel(source: Parcel): ItemProduct {


                val id = source.readInt()

                // The type is stored by its enum name. valueOf throws IllegalArgumentException if
                // the name is not a TransactionType constant, and !! throws on a null string.
                val type = TransactionType.valueOf(source.readString()!!)

                val title = source.readString()!!

                val sellers = ArrayList<ProductSeller>()
                repeat(source.readInt()) {
                    val productSeller = source.readParcelable<ProductSeller>(ItemProduct::class.java.classLoader)
                    sellers.add(productSeller!!)
                }

                // artwork may be null, and readParcelable returns null for a value that was
                // written as null with writeParcelable. The musician profile below behaves the
                // same way.
                val artwork = source.readParcelable<Avatar>(ItemProduct::class.java.classLoader)

                val productItems = ArrayList<Item>()
                // Nested items are read inline through Item.CREATOR, which in turn reads their own
                // products. The recursion ends when a product has zero nested items.
                repeat(source.readInt()) {
                    val item = Item.CREATOR.createFromParcel(source)
                    productItems.add(item)
                }

                val sellerID = source.readInt()
                val description = source.readString()

                val profile = source.readParcelable<Profile>(ItemProduct::class.java.classLoader)

                // This is a tri-state flag: 0 means null, and otherwise a second int follows where
                // non-zero means true. For example, proKit = false is written as 1, 0 and read
                // back as false, not null.
                val proKit = if(source.readInt() == 0) null else (source.readInt() != 0)
                val licenseId: String? = source.readString()

                return ItemProduct(id, type, title, sellers, artwork, productItems, sellerID, description, profile, proKit, licenseId)
            }

            override fun newArray(size: Int): Array<ItemProduct?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ItemProduct> = Creator()

            /**
             * Returns null for a null API product or when TransactionType.initWith returns null
             * for its type. Nested items receive the same orders list as the parent item, with no
             * second filtering.
             */
            fun initWith(productAPI: TransactionAPI.ItemProductAPI?, orders: List<Merchandise>): ItemProduct? {
                return productAPI?.let {
                    TransactionType.initWith(it.type)?.let { type ->
                        ItemProduct(
                            it.id,
                            type,
                            it.title,
                            it.sellers.mapNotNull {
                                ProductSellerFactory.initWith(it)
                            },
                            Avatar.initWithSafe(it.artwork),
                            it.productItems.mapNotNull {
                                // Nested items that fail to build are dropped.
                                Item.initWith(it, orders)
                            },
                            it.sellerId,
                            it.description,
                            Profile.initWith(it.musician),
                            it.isProKit,
                            licenseId = it.licenseId
                        )
                    }
                }
            }
        }

        override fun getProductTitle(): String {
            return title
        }
        override fun getProductType(): TransactionType {
            return type
        }
        override fun getProductDescription(): String? {
            return description
        }
        override fun getProductSize(): Int {
            return productItems.size
        }
        override fun getProductArtWork(): Avatar? {
            return artwork
        }
        override fun getProductTransactionItems(): List<GalvoToTransactionItem> {
            return productItems
        }

        override fun getSeller(): List<ProductSeller> {
            return sellers
        }

        override fun getProductId(): Int {
            return  id
        }
        /**
         * The interface declares this nullable, but it returns the stored non-null sellerID.
         */
        override fun getSellerId(): Int? {
                return sellerID
            }
        override fun isProKit(): Boolean {
                // A null proKit counts as false.
                return proKit ?: false
            }

        override fun getLicenseProductId(): String? {
            return licenseId
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order must match ItemProduct.Creator. Nested items are written inline, so each
         * one also writes its own product and that product's nested items.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(id)
            dest.writeString(type.name)
            dest.writeString(title)
            dest.writeInt(sellers.size)
            for (i in sellers.indices) {
                dest.writeParcelable(sellers[i], flags)
            }
            dest.writeParcelable(artwork, flags)
            dest.writeInt(productItems.size)
            for (i in productItems.indices) {
                productItems[i].writeToParcel(dest, flags)
            }
            dest.writeInt(sellerID)
            dest.writeString(description)
            dest.writeParcelable(musician, flags)
            // Copied into a local val so the mutable property can be smart cast to Boolean.
            val proKit = proKit
            if (proKit == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (proKit) 1 else 0)
            }
            dest.writeString(licenseId)
        }
    }

    override val transactionId: Int get() {
        return id
    }

    override val date: Long get() {
        return localTimestamp
    }

    override val status: StatusType get() {
        // A missing status is reported as StatusType.ALL rather than null.
        return statusType ?: StatusType.ALL
    }

    override val orderID: String get() {
        return invoiceNumber
    }
    override val customerTransaction: Customer get() {
        return customer
    }


    override val sellerList: List<Seller> get() {
        // A null seller list is reported as empty.
        return sellers.orEmpty()
    }

    override val total: Double get() {
        return totalAmount
    }

    override val subTotal: Double get() {
        // Null optional amounts here and in the getters below are reported as 0.0, so an absent
        // amount cannot be told apart from a zero one through them.
        return grossAmount ?: 0.0
    }

    override val discount: Double get() {
        return discountAmount ?: 0.0
    }

    override val shipping: Double get() {
        return shippingAmount ?: 0.0
    }

    override val processingFee: Double get() {
        return processingFeeAmount ?: 0.0
    }

    override val taxAmount: Double get() {
        return taxValue ?: 0.0
    }

    override val revenue: Double get() {
        // Revenue is the same value as total, which is totalAmount.
        return total
    }
    override val transactionItems: List<GalvoToTransactionItem> get() {
        return items
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match Creator.createFromParcel exactly: id, both invoice strings,
     * totalAmount, customer, inline items, status, timestamp, the flagged seller list, the six
     * flagged optional values, then the merchandise orders.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(invoiceNumber)
        dest.writeString(encryptedInvoiceNumber)
        dest.writeDouble(totalAmount)
        dest.writeParcelable(customer, flags)
        // Items are written inline with their own writeToParcel, so Creator reads them through
        // Item.CREATOR.
        dest.writeInt(this.items.size)
        for (i in items.indices) {
            items[i].writeToParcel(dest, flags)
        }
        dest.writeParcelable(statusType, flags)
        dest.writeLong(timestamp)
        // Writes flag 0 for a null list, otherwise 1 followed by the count and each seller.
        if (sellers == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // sellers is a mutable property, so !! is used because it cannot be smart cast after
            // the null check.
            dest.writeInt(sellers!!.size)
            for (i in sellers!!.indices) {
                dest.writeParcelable(sellers!![i], flags)
            }
        }
        // Each optional amount writes a lone 0 flag when null, or 1 followed by the value.
        if (grossAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(grossAmount!!)
        }
        if (discountAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(discountAmount!!)
        }
        if (shippingAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(shippingAmount!!)
        }
        if (processingFeeAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(processingFeeAmount!!)
        }
        if (taxValue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(taxValue!!)
        }
        if (creditsUsed == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(creditsUsed!!)
        }

        // The count is written even when it is zero, matching the unconditional read in Creator.
        dest.writeInt(merchandiseOrders.size)

        this.merchandiseOrders.forEach {
            dest.writeParcelable(it, flags)
        }

    }

    /**
     * Returns the same value as transactionId.
     */
    override val identifier get() = id
}
