/*
 * Shows a transaction's line items as a list and, for completed transactions that have download
 * links, offers a download action. newInstance packs the items and the status into the arguments
 * bundle, and onCreate reads them back into fields. onViewCreated fills the adapter with one
 * holder per item, plus numbered holders for the sub-items of negotiation deals and albums. The
 * options menu methods then read the same fields to decide whether to show the download action and
 * which downloads to hand on.
 */
package com.galvoto.mobile.transaction

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import com.galvoto.api.app.enums.TransactionType
import com.galvoto.downloads.dialogs.DownloadNavDialogFragment
import com.galvoto.downloads.sheets.DownloadFilesSheetFragment
import com.galvoto.fragments.StaticListFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.toArrayList
import com.galvoto.mobile.R
import com.galvoto.models.transactions.StatusType
import com.galvoto.models.transactions.interfaces.GalvoToTransactionItem
import com.galvoto.transactions.decorators.TransactionItemDividerDecoration
import com.galvoto.transactions.holders.TransactionItemHolder

class TransactionItemDetailsFragment : StaticListFragment() {
    /**
     * Stays null when the arguments carried no list, and the screen then shows no rows.
     */
    private var beatStartsTransactionItems: List<GalvoToTransactionItem>? = null
    private var statusType: StatusType? = null
    override val isPrivate: Boolean = false
    override val propertyName: String = NAME
    override val tagName: String = TAG
    override val mainLayout: Layouts = Layouts.SIMPLE


    companion object {
        const val TAG = "TRANSACTION_ITEM_DETAILS"
        const val NAME = "TransactionItemScreen"
        const val KEY_ITEM_LIST = "LIST_ITEM_KEY"
        const val KEY_STATUS_TYPE = "STATUS_TYPE_KEY"

        fun newInstance(
            transactionItemFragment: List<GalvoToTransactionItem?>?,
            statusType: StatusType?
        ): TransactionItemDetailsFragment {
            return TransactionItemDetailsFragment().apply {
                val bundle = Bundle()
                // A null list or null status is left out of the bundle, so onCreate reads null
                // back for it.
                if (transactionItemFragment != null) {
                    bundle.putParcelableArrayList(
                        KEY_ITEM_LIST,
                        transactionItemFragment.toArrayList()
                    )
                }
                if (statusType != null) {
                    bundle.putParcelable(KEY_STATUS_TYPE, statusType)
                }
                arguments = bundle
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is never called and the download action cannot appear.
        setHasOptionsMenu(true)
        arguments?.run {
            beatStartsTransactionItems = getParcelableArrayList(KEY_ITEM_LIST)
            statusType = getParcelable(KEY_STATUS_TYPE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainCallbacks?.setNavigationTitle(R.string.lb_transaction_items.idToString(context))
        fragmentRecyclerView?.let {
            it.addItemDecoration(
                TransactionItemDividerDecoration(
                    it.context,
                    R.dimen.transactionItemDivider.idToDimen(it.context), 0
                )
            )
        }
        // The fields outlive the view, so clearing first keeps a recreated view from showing every
        // row twice.
        adapter.clear()
        beatStartsTransactionItems?.let { property ->
            property.map { item ->
                adapter.addItem(
                    TransactionItemHolder(
                        mainCallbacks,
                        item
                    )
                )
                // Sub-items follow their parent and are numbered from 1, so an album with three
                // tracks gives the album row and then rows 1, 2 and 3.
                if (item.product.productType == TransactionType.NEGOTIATION_DEAL || item.product.productType == TransactionType.ALBUM) {
                    item.product.productTransactionItems.forEachIndexed { index, itemSubItem ->
                        adapter.addItem(
                            TransactionItemHolder(
                                mainCallbacks,
                                itemSubItem,
                                index + 1
                            )
                        )
                    }
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        // Counts links on the top-level items' own downloads only, with a missing download
        // counting as 0.
        val count: Int = beatStartsTransactionItems?.sumOf { item ->
            item.getDownload(context)?.links?.size ?: 0
        } ?: 0
        // The action appears only when the status is COMPLETED and at least one link exists.
        if (statusType == StatusType.COMPLETED && count > 0) {
            inflater.inflate(R.menu.menu_download, menu)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.actionDownload) {
            // A TRACK contributes its own download, and any other type contributes its sub-items'
            // downloads instead of its own. Null downloads are dropped.
            val data = beatStartsTransactionItems?.map { item ->
                if (item.product.productType == TransactionType.TRACK) {
                    listOfNotNull(item.getDownload(context))
                } else {
                    item.product.productTransactionItems.map { it.getDownload(context) }
                        .filterNotNull()
                }
            }?.flatten() ?: emptyList()
            // Exactly one download opens a bottom sheet for it, while zero or several open the
            // navigation dialog with the whole list.
            if (data.size == 1) {
                mainCallbacks?.showBottomSheet(
                    DownloadFilesSheetFragment.newInstance(data.first())
                )
            } else {
                mainCallbacks?.showFragment(
                    DownloadNavDialogFragment.newInstance(data)
                )
            }
            // Reports the download action as handled, and every other menu id returns false.
            true
        } else false
    }
}
