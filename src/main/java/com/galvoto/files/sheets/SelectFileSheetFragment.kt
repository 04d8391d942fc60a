/*
 * Shows a bottom sheet listing assets to pick from, loaded page by page, with optional rows above
 * the list for adding a link or uploading a new file. onCreate reads the FileSettings that
 * newInstance put in the arguments. It then builds exactly one of two stores, chosen by useApollo,
 * and keeps that store's request parameters in params. getData runs a fetch on whichever store
 * exists, copies pagination back and turns each asset into a row on the main thread. Tapping any
 * row dismisses the sheet.
 */
package com.galvoto.files.sheets

import android.os.Bundle
import androidx.activity.ComponentActivity
import com.galvoto.api.SuperParams
import com.galvoto.api.app.Pagination
import com.galvoto.api.app.enums.FileType
import com.galvoto.api.files.ContentRequestsV3
import com.galvoto.files.R
import com.galvoto.files.holders.AddLinkItemHolder
import com.galvoto.files.holders.FileItemHolderOld
import com.galvoto.files.holders.NewUploadItemHolder
import com.galvoto.files.stores.FileApolloParams
import com.galvoto.files.stores.FilesStore
import com.galvoto.files.stores.FilesStoreV3
import com.galvoto.floatingmessages.showError
import com.galvoto.global.extensions.handleObsSuccess
import com.galvoto.global.extensions.logE
import com.galvoto.models.files.Asset
import com.galvoto.models.files.FileSettings
import com.galvoto.sheets.fragments.FullRecyclerLoaderSheetFragment
import com.galvoto.sheets.holders.HeaderSheetHolder
import com.galvoto.views.extensions.handleObsError
import com.galvoto.views.holders.LoaderHolder
import eu.davidea.flexibleadapter.FlexibleAdapter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlin.Pair

@Deprecated("Use SelectFilesFragment")
class SelectFileSheetFragment : FullRecyclerLoaderSheetFragment<Asset, SuperParams>() {

    override val tagName: String = TAG
    override val propertyName: String = NAME
    override val isPrivate: Boolean = false
    override var params: SuperParams = SuperParams()
    override var pagination: Pagination? = Pagination(-1, 20, 1, false)

    /**
     * Filled in onCreate and read again in getData for the source id each row carries.
     */
    private var fileSettings: FileSettings? = null
    private var filesStore: FilesStore? = null
    private var filesStoreV3: FilesStoreV3? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        fileSettings = arguments?.getParcelable(KEY_FILE_SETTINGS)
        // Without settings onCreate stops here: no store is built, so getData fetches nothing, and
        // the sheet gets no header, no extra rows and no endless scrolling.
        val settings = fileSettings ?: return

        (if (settings.useApollo) {
            // The if is an expression. Each branch builds its store and yields the params it used,
            // and the trailing apply writes that value to params. This keeps params matched to the
            // one store that is non-null.
            val apolloParams = FileApolloParams.build {
                // The asset queries are one per kind of file: the settings' file type picks it.
                fileType = settings.assetFileType
            }
            filesStore = FilesStore(apolloParams)

            apolloParams
        } else {
            // In the other branch the content store is set up from the user's role and id, not
            // from the file type.
            val contentParams = ContentRequestsV3.Params.build {
                userRole = settings.userRole
                userId = settings.userId
            }
            filesStoreV3 = FilesStoreV3(contentParams)

            contentParams
        }).apply { params = this }

        adapter.addItem(HeaderSheetHolder(R.string.lb_choose_file))
        // The link row needs a binary file type and canUploadLink exactly true; a null flag counts
        // as false.
        if (settings.assetFileType == FileType.BINARY && settings.canUploadLink == true) {
            adapter.addItem(AddLinkItemHolder(mainActivityCallbacks))
        }
        // As with the link row, a null canUploadNewFile hides the upload row.
        if (settings.canUploadNewFile == true) {
            adapter.addItem(NewUploadItemHolder(activity as ComponentActivity?, settings))
        }

        // A loader row is shown from the start, more data is requested within 10 items of the end,
        // and the page size comes from params, so it follows the chosen store's request size.
        adapter.setLoadingMoreAtStartUp(true)
        adapter.setEndlessScrollThreshold(10)
        adapter.setEndlessPageSize(params.size)
        adapter.setEndlessScrollListener(this, LoaderHolder(R.color.appFill01BackgroundColor))
        // Every row tap closes the sheet, whichever row it is.
        adapter.mItemClickListener = FlexibleAdapter.OnItemClickListener { _, _ ->
            dismiss()
            return@OnItemClickListener true
        }
    }

    override fun getData() {
        // Falls back to -1 if no settings were given.
        val sourceId = fileSettings?.id ?: -1

        // After onCreate at most one store is non-null, so at most one of these two identical
        // blocks runs per call.
        filesStoreV3?.apply {
            val disposable = fetchDataAsyncSingle()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // The label makes this write the fragment's own pagination rather than one
                        // reached through the apply receiver.
                        this@SelectFileSheetFragment.pagination = pagination
                        it.handleObsSuccess(adapter, dataIds, messagePlaceHolder) { assets ->
                            assets.map { asset -> FileItemHolderOld(sourceId, asset) }
                        }
                    }, {
                        logE(TAG, "Error: ${it.message}")
                        it.showError(activity, view)
                        it.handleObsError(adapter, arrayOf(FileItemHolderOld.LAYOUT_ID))
                    })
            // Adding the subscription to the fragment's composite ties its disposal to that
            // composite.
            onCreateCompositeDisposable?.add(disposable)
        }

        filesStore?.apply {
            val disposable = fetchDataAsyncSingle()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        this@SelectFileSheetFragment.pagination = pagination
                        it.handleObsSuccess(adapter, dataIds, messagePlaceHolder) { assets ->
                            assets.map { asset -> FileItemHolderOld(sourceId, asset) }
                        }
                    }, {
                        logE(TAG, "Error: ${it.message}")
                        it.showError(activity, view)
                        it.handleObsError(adapter, arrayOf(FileItemHolderOld.LAYOUT_ID))
                    })
            onCreateCompositeDisposable?.add(disposable)
        }
    }

    companion object {
        const val TAG = "SELECT_FILE_SHEET_FRAG"
        private const val NAME = "SelectFileSheetScreen"
        val onAssetSelected: PublishSubject<Pair<Int, Asset>> = PublishSubject.create()

        private const val KEY_FILE_SETTINGS = "KEY_FILE_SETTINGS"

        /**
         * Keeping the settings in the arguments bundle lets onCreate read them back under the same
         * key, even after the fragment is recreated.
         */
        fun newInstance(fileSettings: FileSettings): SelectFileSheetFragment {
            val fragment = SelectFileSheetFragment()
            val args = Bundle()
            args.putParcelable(KEY_FILE_SETTINGS, fileSettings)
            fragment.arguments = args
            return fragment
        }
    }
}
