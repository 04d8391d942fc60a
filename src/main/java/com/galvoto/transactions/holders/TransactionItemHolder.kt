/*
 * Defines the FlexibleAdapter item for one purchased-item row. bindViewHolder fills the image,
 * title, subtitle and action text from the item, and a tap on the action text calls openItem.
 * openItem gathers download entries and asks mainActivityCallbacks to show them: a single entry in
 * a bottom sheet, any other count in a navigation dialog. equals includes index, so the same item
 * under a different number is a different row.
 */
package com.galvoto.transactions.holders

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.downloads.dialogs.DownloadNavDialogFragment
import com.galvoto.downloads.sheets.DownloadFilesSheetFragment
import com.galvoto.global.extensions.idToString
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.models.transactions.TransactionType
import com.galvoto.transactions.R
import com.galvoto.transactions.databinding.RecyclerviewTransactionItemBinding
import com.galvoto.transactions.interfaces.GalvoToTransactionItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * One bought item of a receipt. Its action downloads the files (a track its own, an album or deal
 * those of its tracks). index numbers the
 * tracks listed under an album or deal; isSubItem and isLastItem tell a row inside a seller's
 * group and the last of it.
 */
class TransactionItemHolder(
    private val mainActivityCallbacks: MainActivityCallbacks?,
    private val item: GalvoToTransactionItem,
    private val index: Int? = null,
    private val isSubItem: Boolean = false,
    private val isLastItem: Boolean = false
) : AbstractFlexibleItem<TransactionItemHolder.ViewHolder>(), IHolder<GalvoToTransactionItem> {

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: ViewHolder?, position: Int, payloads: MutableList<Any>?) {
        holder ?: return
        val type = item.product.productType
        with(holder.binding) {
            val context = root.context
            transactionItemImageView.setImage(item)
            // With index 3 and title T, the title reads "3. T"; a null index shows the bare title.
            transactionItemTitleTextView.text = index?.let { "$it. ${item.title}" } ?: item.title
            transactionItemSubtitleTextView.setSubtitle(item)
            transactionItemActionTextView.text = item.getDetailsLabelText(type).idToString(context)
            // Each bind replaces the listener. The click passes the row's context to openItem,
            // which reads this holder's item.
            transactionItemActionTextView.setOnClickListener { openItem(context) }
        }
    }

    private fun openItem(context: Context) {
        // A TRACK yields at most one download, its own. Any other type collects one per inner
        // transaction item and drops those whose getDownload returns null.
        val downloads = if (item.product.productType == TransactionType.TRACK) {
            listOfNotNull(item.getDownload(context))
        } else {
            item.product.productTransactionItems.mapNotNull { it.getDownload(context) }
        }
        // Exactly one download opens the bottom sheet. Zero, or two and more, open the dialog with
        // the list as built.
        if (downloads.size == 1) {
            // With null callbacks, neither branch shows anything.
            mainActivityCallbacks?.showBottomSheet(DownloadFilesSheetFragment.newInstance(downloads.first()))
        } else {
            mainActivityCallbacks?.showFragment(DownloadNavDialogFragment.newInstance(downloads))
        }
    }

    override fun getModel(): GalvoToTransactionItem = item

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun equals(other: Any?): Boolean =
        this === other || (other is TransactionItemHolder && item == other.item && index == other.index)

    /**
     * Hashes the item only. Holders that are equal share an item, so this stays consistent with
     * equals, which also checks index.
     */
    override fun hashCode(): Int = item.hashCode()

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding: RecyclerviewTransactionItemBinding = RecyclerviewTransactionItemBinding.bind(view)
    }

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_transaction_item
    }
}
