/*
 * Shows a two-column grid of file assets to pick from, filtered by the file type in the
 * FileSettings argument, with an upload action in the toolbar and in the empty placeholder.
 * onCreate reads the arguments, builds the endless-scroll adapter and the FilesStore around
 * superParams, then writes the file type onto those params. onViewCreated sets up the grid and
 * toolbar. getData loads the assets on the main thread and wraps each one in a FileItemHolder.
 * Upload hands the settings to pickPictureOrFile and then pops this fragment.
 */
package com.galvoto.files

import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.api.app.enums.FileType
import com.galvoto.dialogs.interfaces.StepperCallbacks
import com.galvoto.files.decorators.GridSpacingItemDecoration
import com.galvoto.files.extensions.pickPictureOrFile
import com.galvoto.files.holders.FileItemHolder
import com.galvoto.files.stores.FileApolloParams
import com.galvoto.files.stores.FilesStore
import com.galvoto.forms.extensions.addTopActionLabelToolbar
import com.galvoto.forms.views.TextAsyncButtonView
import com.galvoto.fragments.FilteredFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.fragments.rx.OnErrorResponse
import com.galvoto.fragments.rx.OnSuccessListResponse
import com.galvoto.global.adapters.GalvoToAdapter
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToString
import com.galvoto.models.Placeholder
import com.galvoto.models.files.Asset
import com.galvoto.models.files.FileSettings
import com.galvoto.models.forms.LabelData
import com.galvoto.views.holders.LoaderHolder
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.subjects.PublishSubject

class SelectFilesFragment : FilteredFragment<Asset, FileApolloParams>() {
    companion object {
        private const val TAG = "FILES_TAB_FRAG"
        private const val KEY_TYPE = "TYPE_KEY"
        private const val NAME = ""
        /**
         * The settings are stored under KEY_TYPE, which is where onCreate reads them back. A
         * fragment built without this path has null fileSettings, so its type falls back to AUDIO
         * and upload does nothing.
         */
        fun newInstance(fileSettings: FileSettings): SelectFilesFragment {
            val fragment = SelectFilesFragment()
            val arguments = Bundle()
            arguments.putParcelable(KEY_TYPE, fileSettings)
            fragment.arguments = arguments
            return fragment
        }

        /**
         * Held in the companion object, so every instance of this fragment shares the same
         * subject.
         */
        val onAssetSelected: PublishSubject<Pair<Int, Asset?>> = PublishSubject.create()
    }

    override val tagName = TAG
    override val propertyName = NAME
    override var dataStore: FilesStore? = null
    override val mainLayoutIDs = arrayOf(FileItemHolder.LAYOUT_ID)
    override val mainLayout = Layouts.SIMPLE
    private var fileSettings: FileSettings? = null
    private var stepperCallbacks: StepperCallbacks? = null
    /**
     * dataStore receives this object before fileType is assigned, so the type reaches the store
     * only through this shared instance.
     */
    override val superParams = FileApolloParams.build { }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigationCallbacks?.setToolbarTitle(R.string.lb_choose_file.idToString(context))
        adapter = GalvoToAdapter(ArrayList<IFlexible<*>>()).apply {
            setLoadingMoreAtStartUp(true)
            // The endless-scroll listener and LoaderHolder are attached to the adapter here; 10 is
            // the distance from the end of the list at which the next load is requested.
            setEndlessScrollThreshold(10)
            setEndlessScrollListener(this@SelectFilesFragment, LoaderHolder())
        }
        stepperCallbacks = parentFragment as? StepperCallbacks
        dataStore = FilesStore(superParams)
        fileSettings = arguments?.getParcelable(KEY_TYPE)
        // fileSettings must already be read on the line above. A type outside the listed groups,
        // or missing settings, keeps the inherited placeholder.
        emptyPlaceholder = getAdapterPlaceholder() ?: placeholder
        // Missing settings default the query to AUDIO.
        superParams.fileType = fileSettings?.assetFileType ?: FileType.AUDIO
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stepperCallbacks?.hideStepper()
        fragmentRecyclerView?.run {
            setBackgroundColor(R.color.appInvertedColor.idToColor(context))
            addItemDecoration(
                GridSpacingItemDecoration(
                    context,
                    R.dimen.filesGridImageSelectedMargin,
                    R.dimen.appDefaultMargins,
                    R.dimen.appDefaultMargins
                )
            )
            val layoutManager = GridLayoutManager(context, 2)

            // File items take one column, anything else spans the whole row
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // If the adapter is null, item is null and takes the else branch, so it spans
                    // both columns.
                    val item = this@SelectFilesFragment.adapter?.getItem(position)
                    return when (item) {
                        is FileItemHolder -> 1
                        else -> 2
                    }

                }
            }
            this.layoutManager = layoutManager
        }
        setupToolbar()
    }

    override fun getData() {
        // Without settings, each holder receives -1 as its id.
        val id = fileSettings?.id ?: -1
        // The subscription is added to onCreateCompositeDisposable, so disposing that container
        // cancels it.
        dataStore?.fetchDataAsyncSingle()
            ?.observeOn(AndroidSchedulers.mainThread())?.subscribe(
                OnSuccessListResponse(
                    adapter,
                    fragmentPullRefresh,
                    dataIds,
                    this
                ) { list ->
                    list.map {
                        FileItemHolder(navigationCallbacks, id, it)
                    }
                },
                OnErrorResponse(
                    fragmentPullRefresh,
                    fragmentLoaderProgressCircular,
                    this
                )
            )
            ?.apply { onCreateCompositeDisposable?.add(this) }
    }


    override fun showMessage() {
        // Only FileItemHolder items count. A list holding just the loader row is still treated as
        // empty, so the message shows.
        val isEmpty = adapter?.currentItems?.filter { it is FileItemHolder }.isNullOrEmpty()
        if (isEmpty)
            super.showMessage()
    }

    private fun setupToolbar() {
        navigationCallbacks?.toolbar?.run {
            addTopActionLabelToolbar(
                com.galvoto.files.R.string.lb_upload
            ) { onToolbarItemPressed(it) }
        }
    }

    internal fun onToolbarItemPressed(textAsyncButtonView: TextAsyncButtonView?): Boolean {
        // The button's loading state is cleared before upload starts.
        textAsyncButtonView?.hideLoading()
        uploadAction()
        return true
    }

    internal fun uploadAction() {
        // Without settings there is nothing to pick, so upload is a no-op.
        val fileSettings = fileSettings ?: return
        fileSettings.pickPictureOrFile(activity as ComponentActivity?)
        // The fragment is popped right after the picker call, so nothing here waits for the chosen
        // file.
        navigationCallbacks?.popFragment()
    }

    /**
     * Image, audio (AUDIO, WAV, MP3) and file (BINARY, DOCUMENT) types each get their own label
     * and icon. For example, IMAGE pairs lb_image with the image icon.
     */
    private fun getAdapterPlaceholder() = fileSettings?.let {
        when (it.assetFileType) {
            FileType.IMAGE -> getPlaceHolder(
                com.galvoto.files.R.string.lb_image,
                com.galvoto.files.R.drawable.ic_image_01_line_24,
                it
            )
            FileType.AUDIO, FileType.WAV, FileType.MP3 -> getPlaceHolder(
                com.galvoto.files.R.string.lb_audio_file,
                com.galvoto.files.R.drawable.ic_music_note_01_line_24,
                it
            )
            FileType.BINARY, FileType.DOCUMENT -> getPlaceHolder(
                com.galvoto.files.R.string.lb_file,
                com.galvoto.files.R.drawable.ic_folder_default_line_24,
                it
            )
            else -> null
        }
    }

    /**
     * The title fills txt_you_have_no_x with the per-type label passed in. The subtitle fills
     * txt_you_can_upload_x with the settings' own assetFileType.titleRes. The action button runs
     * the same uploadAction as the toolbar.
     */
    private fun getPlaceHolder(
        @StringRes title: Int,
        @DrawableRes icon: Int,
        it: FileSettings
    ): Placeholder? {
        return Placeholder(
            drawableRes = icon,
            title = String.format(
                com.galvoto.files.R.string.txt_you_have_no_x.idToString(
                    context
                ), title.idToString(context)
            ),
            subtitle = String.format(
                com.galvoto.files.R.string.txt_you_can_upload_x.idToString(
                    context
                ), it.assetFileType.titleRes.idToString(context)
            ),
            actionLabelData = LabelData(com.galvoto.files.R.string.lb_upload),
            action = { uploadAction() }
        )
    }
}
