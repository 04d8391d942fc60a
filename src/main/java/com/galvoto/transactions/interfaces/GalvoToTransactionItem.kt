/*
 * Describes one line item of a transaction, and it is parcelable so it can pass between Android
 * components. Implementers supply payment, download and display data. The interface's default
 * methods work out one user's share of the payments and choose label and icon resources from a
 * TransactionType. Service, service invoice and merchandise items get the details label and the
 * info icon, and every other type gets the download label and icon.
 */
package com.galvoto.transactions.interfaces

import android.content.Context
import android.os.Parcelable
import com.galvoto.models.downloads.Download
import com.galvoto.models.downloads.DownloadLink
import com.galvoto.models.images.Avatar
import com.galvoto.models.transactions.TransactionType
import com.galvoto.transactions.R
import com.galvoto.models.transactions.DownloadHistory
import com.galvoto.models.transactions.Merchandise
import com.galvoto.models.transactions.Payment
import java.io.File

interface GalvoToTransactionItem : Parcelable {

    val itemId: Int
    val title: String
    val description: String

    val collabAmount: Double
    val itemPayments: List<Payment>

    val receivedAmount: Double
    val serviceFee: Double

    val product: GalvoToTransactionItemProduct

    val links: List<DownloadLink>
    val history: List<DownloadHistory>

    fun getDownload(context: Context?): Download?
    fun getProductFileDirectory(context: Context?): File

    fun existProductFileDirectory(context: Context?): Boolean

    fun getItemSubtitle(context: Context?): String
    fun getProductType(context: Context?): String

    val artwork: Avatar?

    val prices: Triple<Double, Double, Double>

    // Sum of the payment amounts that belong to the given user
    fun getCuts(mainUserId: Int?): Double {
        var cut = 0.0
        itemPayments.forEach {
            val id = it.id
            val amount = it.amount ?: 0.0
            // Payment ids are strings, so the user id is compared in its string form. A null user
            // id matches nothing and the result is 0.0. A null amount counts as zero. Example: for
            // user 7, payments ("7", 10.0), ("8", 5.0) and ("7", null) give 10.0.
            if (mainUserId != null && id == mainUserId.toString()) {
                cut += amount
            }
        }
        return cut
    }

    val headerSubtitle: String

    fun getDetailsLabelText(type: TransactionType): Int {
        return when (type) {
            TransactionType.SERVICE -> R.string.lb_view_details
            TransactionType.SERVICE_INVOICE -> R.string.lb_view_details
            TransactionType.MERCHANDISE -> R.string.lb_view_details
            else -> R.string.lb_download_files
        }
    }

    fun getDetailsLabelIcon(type: TransactionType): Int {
        return when (type) {
            TransactionType.SERVICE -> R.drawable.ic_info_line_24
            TransactionType.SERVICE_INVOICE -> R.drawable.ic_info_line_24
            TransactionType.MERCHANDISE -> R.drawable.ic_info_line_24
            else -> R.drawable.ic_download_01_line_24
        }
    }

    /**
     * Defaults to an empty list, so implementers override it only when the item carries
     * merchandise orders.
     */
    val merchandiseOrdersList: List<Merchandise>
        get() = listOf()
}
