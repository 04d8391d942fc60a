package com.galvoto.models.transactions.interfaces

import android.content.Context
import android.os.Parcelable
import com.galvoto.api.app.enums.TransactionType
import com.galvoto.models.downloads.Download
import com.galvoto.models.downloads.DownloadLink
import com.galvoto.models.images.Avatar
import com.galvoto.models.transactions.DownloadHistory
import com.galvoto.models.transactions.Payment
import java.io.File

/**
 * GalvoTo transactionItem interface
 */
interface GalvoToTransactionItem : Parcelable {

    /**
     * Item id
     */
    val itemId: Int

    /**
     * Item product type
     */
    fun getProductType(context: Context): String

    /**
     * Download link
     */
    val links: List<DownloadLink>

    /**
     * [Avatar]
     */
    val artwork: Avatar

    /**
     * Price
     */
    val prices: Triple<Double?, Double?, Double?>?

    /**
     * Title
     */
    val title: String

    /**
     * Description
     */
    val description: String

    /**
     * Download history
     */
    val history: List<DownloadHistory>

    /**
     * Downloads
     */
    fun getDownload(context: Context): Download

    /**
     * Check if the item has details
     *
     * @param type type [TransactionType]
     *
     * @return true if has details
     */
    fun hasDetails(type: TransactionType): Boolean = when (type) {
        // These three types report no details. Every other type returns true, including any type
        // added to TransactionType later, unless an implementer overrides this.
        TransactionType.MERCHANDISE,
        TransactionType.ALBUM,
        TransactionType.NEGOTIATION_DEAL -> false
        else -> true
    }

    /**
     * List of [Payment]
     */
    val itemPayments: List<Payment>

    /**
     * Sum of the payment amounts whose id matches the given user id
     */
    fun getCuts(mainUserId: Int?): Double {
        // With no payments, or a null user id, the result is 0.0.
        var amount = 0.0
        itemPayments.forEach {
            // Every matching payment is added, so several cuts for one user add up. For example,
            // payments (id 5, 10.0), (id 5, 2.5) and (id 7, 4.0) with user 5 give 12.5.
            if (mainUserId != null && it.id.toInt() == mainUserId) {
                amount += it.amount
            }
        }
        return amount
    }

    /**
     * Get subtitle
     *
     * @param context Context
     */
    fun getItemSubtitle(context: Context): String

    /**
     * Get header subtitle
     */
    val headerSubtitle: String

    /**
     * Product files
     * @param context Context
     */
    fun getProductFileDirectory(context: Context): File

    /**
     * Check if exist file directory
     * @param context Context
     */
    fun existProductFileDirectory(context: Context): Boolean

    /**
     * Get product
     */
    val product: GalvoToTransactionItemProduct

}
