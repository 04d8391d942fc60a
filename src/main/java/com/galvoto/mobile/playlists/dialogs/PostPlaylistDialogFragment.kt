/*
 * Shows a form for creating a new playlist or editing an existing one, then saves it through
 * PlayListStore. initForm fills the fields from dataPlaylistForm. onTopActionPressed checks the
 * required fields and picks one of three requests: update, create, or create with a track
 * attached. Each request that succeeds goes on to updateArtwork, which first attaches any uploaded
 * cover asset and then publishes the saved playlist on onPostPlaylistObservable. Cover uploads
 * report back through broadcast receivers that update the CoverUploadHolder row. Every Rx
 * subscription is added to onCreateCompositeDisposable, and arguments are read before
 * super.onCreate runs.
 */
package com.galvoto.mobile.playlists.dialogs

import android.os.Bundle
import android.view.View
import com.apollographql.apollo3.api.Optional
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.files.broadcasts.FileUploadBroadcastReceiver
import com.galvoto.files.broadcasts.HandleFileBroadcastReceiver
import com.galvoto.files.broadcasts.PreparingFileUploadBroadcastReceiver
import com.galvoto.files.forms.holders.CoverUploadHolder
import com.galvoto.files.services.FileManager
import com.galvoto.files.sheets.UploadPhotoSheetFragment
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.forms.FormFragment
import com.galvoto.forms.enums.FormField
import com.galvoto.forms.extensions.getFieldHolder
import com.galvoto.forms.inputs.AddButtonState
import com.galvoto.forms.radioselectors.OptionGroupForm
import com.galvoto.forms.tags.AddTagsHolder
import com.galvoto.forms.views.TextAsyncButtonView
import com.galvoto.global.extensions.hideKeyboard
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.logD
import com.galvoto.global.helpers.PermissionsUtil
import com.galvoto.marketplaceapi.playlist.PlaylistRequestsApollo
import com.galvoto.mobile.R
import com.galvoto.mobile.feed.models.Playlist
import com.galvoto.mobile.playlists.models.PlaylistForm
import com.galvoto.mobile.playlists.store.PlayListStore
import com.galvoto.models.files.Asset
import com.galvoto.models.files.FileSettings
import com.galvoto.type.CreatePlaylistInput
import com.galvoto.type.Visibility
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The screen is in edit mode when a playlist comes in the arguments and in create mode otherwise;
 * a trackId only matters in create mode.
 */
class PostPlaylistDialogFragment : FormFragment() {

    companion object {
        private const val TAG = "POST_PLAYL_FRAG"
        private const val KEY_PLAYLIST = "PLAYLIST_KEY"
        private const val NAME = "EditPlaylistPopup"

        private const val KEY_TRACK_ID = "KEY_TRACK_ID"

        /**
         * The playlist is always put into the Bundle, even when it is null, so KEY_PLAYLIST is
         * always present; reading it back then gives null, which means create mode. The trackId
         * key is only added when a track was given.
         */
        fun newInstance(playlist: Playlist? = null, trackId: String? = null): PostPlaylistDialogFragment {
            return PostPlaylistDialogFragment().apply {
                val args = Bundle()

                // Save Playlist model
                args.putParcelable(KEY_PLAYLIST, playlist)
                if (trackId != null) {
                    args.putString(KEY_TRACK_ID, trackId)
                }

                arguments = args
            }
        }

        /**
         * This subject belongs to the companion, so it is shared by every instance of the
         * fragment. It emits only after a save has fully succeeded, including the artwork step.
         * Because a PublishSubject does not replay, only subscribers that are already attached
         * receive the playlist.
         */
        val onPostPlaylistObservable: PublishSubject<Playlist> = PublishSubject.create()
    }

    private var playlist: Playlist? = null
    private var trackId: String? = null

    private var visibilityOptionGroupForm: OptionGroupForm? = null

    // Abstract Vars
    override val tagName: String
        get() = TAG

    override val propertyName: String
        get() = NAME

    override val formType: FormType
        get() = FormType.TOP_ACTION_NAME

    /**
     * This value starts as the create label and is replaced at the end of onCreate when an
     * existing playlist is being edited.
     */
    override var topActionLabelToolbar: Int = R.string.lb_create

    private var playlistStore: PlayListStore = PlayListStore()

    /**
     * This holds the field models that the form rows edit; getCreatePlaylistInput and
     * updateArtwork read the user's values from it.
     */
    private val dataPlaylistForm = PlaylistForm()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Get arguments passed in
        arguments?.let { bundle ->
            val isPlaylist = bundle.containsKey(KEY_PLAYLIST)

            if (isPlaylist) {
                playlist = bundle.getParcelable(KEY_PLAYLIST)
            }

            // If the key is missing, trackId stays null, and onTopActionPressed then uses a plain
            // create request.
            trackId = if (bundle.containsKey(KEY_TRACK_ID)) bundle.getString(KEY_TRACK_ID) else null
        }

        // This call is placed after the arguments are read, so playlist and trackId are already
        // set by the time the base class runs its setup.
        super.onCreate(savedInstanceState)

        // This is the progress callback: it finds the cover row by its form id, records the file's
        // name, state and progress in the row's model, and redraws that single row.
        setFileUploadBroadcastReceiver(FileUploadBroadcastReceiver(activity, this) { fileID, formId, name, _, progress, state, _ ->
            fieldsMap.getFieldHolder<CoverUploadHolder>(formId)?.let { holder: CoverUploadHolder ->
                holder.model.updateFutureAsset(fileID, name, state, progress)
                adapter.notifyItemChanged(adapter.getGlobalPositionOf(holder))
            }
        })

        // When an upload is being prepared, the cover row is disabled so the user cannot start a
        // second pick while this one is in flight.
        setPreparingFileUploadBroadcastReceiver(PreparingFileUploadBroadcastReceiver(activity, this) { formId, fileId, _ ->
            fieldsMap.getFieldHolder<CoverUploadHolder>(formId)?.let { holder: CoverUploadHolder ->
                holder.setEnabled(false)

                // Add observer of state asset
                if (formId == R.string.lb_cover_art) {
                    // Only the cover-art form id with a non-null fileId gets an asset observer; in
                    // any other case the holder stays disabled here.
                    if (fileId != null) {
                        val disposable = FileManager.onImageAssetUpdate(fileId)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({
                                    logD(TAG, "Asset: ${it.file.name}")
                                    // When the finished asset arrives, updateAsset stores it and
                                    // enables the row again.
                                    updateAsset(formId, it)
                                }, {
                                    // On failure the row is enabled again, shows the error text
                                    // under the field, and also raises an error toast.
                                    holder.setEnabled(true)
                                    holder.model.errorLabel.setMessage(it.getLocalizedMessage(context))
                                    adapter.notifyItemChanged(adapter.getGlobalPositionOf(holder))

                                    ToastMessageManager.instance
                                            .showMessage(context, view, ToastMessageBuilderHelper.getErrorMessageBuilder().setTitle(it.getLocalizedMessage(context)))
                                })
                        onCreateCompositeDisposable?.add(disposable)
                    }
                }
            }
        })

        setHandleFileBroadcastReceiver(HandleFileBroadcastReceiver(activity, this))

        // Change toolbar title
        navigationCallbacks?.setToolbarTitle(if (playlist != null) R.string.lb_edit_playlist.idToString(context) else R.string.lb_create_playlist.idToString(context))

        addPermissionsObservable()

        // Set Create or save
        topActionLabelToolbar = if (playlist != null) R.string.lb_save_changes else R.string.lb_create
    }

    /**
     * A null asset is passed on to the model as it is. Both calls are null-safe, so an unknown
     * formId changes no model state.
     */
    fun updateAsset(formId: Int, asset: Asset?) {
        val holder: CoverUploadHolder? = fieldsMap.getFieldHolder(formId)
        holder?.model?.updateAsset(asset)
        holder?.setEnabled(true)
        adapter.notifyItemChanged(adapter.getGlobalPositionOf(holder))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fragmentRecyclerView?.apply {
            // Bottom padding is added so the last form row does not sit at the screen edge.
            this.setPadding(0, 0, 0, R.dimen.playlistMarginBottom.idToDimen(context))
        }
    }

    private fun createPlaylist(onTopActionAsyncButtonView: TextAsyncButtonView?) {
        // If no visibility is selected, getCreatePlaylistInput returns null and the request is not
        // sent.
        val createPlaylistInput = getCreatePlaylistInput() ?: return

        val params = PlaylistRequestsApollo.Params.build { this.createPlaylistInput = createPlaylistInput }
        val disposable = playlistStore.createPlaylist(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A null result from the store is ignored, so nothing is emitted and the
                    // screen stays open.
                    it ?: return@subscribe
                    updateArtwork(it, onTopActionAsyncButtonView)
                }, {
                    onTopActionAsyncButtonView?.hideLoading()

                    ToastMessageManager.instance
                            .showMessage(context, view, ToastMessageBuilderHelper.getErrorMessageBuilder().setTitle(it.getLocalizedMessage(context)))
                })
        onCreateCompositeDisposable?.add(disposable)
    }

    private fun createPlaylistWithTrack(onTopActionAsyncButtonView: TextAsyncButtonView?) {
        val createPlaylistInput = getCreatePlaylistInput() ?: return
        // trackId is copied into a local value so the non-null value is captured for the params
        // builder.
        val trackId = trackId ?: return

        val params = PlaylistRequestsApollo.Params.build {
            this.createPlaylistInput = createPlaylistInput
            this.trackId = trackId
        }

        val disposable = playlistStore.createPlaylistAndAttachTrack(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    it ?: return@subscribe
                    updateArtwork(it, onTopActionAsyncButtonView)
                }, {
                    onTopActionAsyncButtonView?.hideLoading()

                    ToastMessageManager.instance
                            .showMessage(context, view, ToastMessageBuilderHelper.getErrorMessageBuilder().setTitle(it.getLocalizedMessage(context)))
                })
        onCreateCompositeDisposable?.add(disposable)
    }

    private fun updatePlaylist(onTopActionAsyncButtonView: TextAsyncButtonView?) {
        // Editing needs the existing playlist, because its id tells the server which playlist to
        // update.
        val playlist = playlist ?: return
        val createPlaylistInput = getCreatePlaylistInput() ?: return

        val params = PlaylistRequestsApollo.Params.build {
            // The id of the playlist from the arguments is sent together with the new field
            // values.
            id = playlist.id
            this.createPlaylistInput = createPlaylistInput
        }
        val disposable = playlistStore.updatePlaylist(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Subscribers of onPostPlaylistObservable get the server copy of the edited
                    // playlist, not the one from the arguments.
                    updateArtwork(it, onTopActionAsyncButtonView)
                }, {
                    onTopActionAsyncButtonView?.hideLoading()

                    ToastMessageManager.instance
                            .showMessage(context, view, ToastMessageBuilderHelper.getErrorMessageBuilder().setTitle(it.getLocalizedMessage(context)))
                })
        onCreateCompositeDisposable?.add(disposable)
    }

    private fun addPermissionsObservable() {
        // This shows the storage-permission toast each time PermissionsUtil reports true; a false
        // value is ignored.
        val disposable = PermissionsUtil.onShowErrorMessage
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (it) {
                        ToastMessageManager.instance
                                .showMessage(context, view, ToastMessageBuilderHelper.getErrorMessageBuilder()
                                        .setTitle(R.string.txt_storage_permissions_required))
                    }
                }
        onCreateCompositeDisposable?.add(disposable)
    }

    private fun getCreatePlaylistInput(): CreatePlaylistInput? {
        // This maps the selected option's string id to a Visibility value. A null selection, or an
        // id outside the three known options, makes the whole input null, and every save path then
        // stops.
        val visibility: Visibility = when (visibilityOptionGroupForm?.selectedId) {
            R.string.lb_private -> {
                Visibility.PRIVATE
            }
            R.string.lb_public -> {
                Visibility.PUBLIC
            }
            R.string.lb_unlisted -> {
                Visibility.UNLISTED
            }
            else -> return null
        }

        // presentIfNotNull turns any null value into an absent field, so a blank title or
        // description is left out of the request instead of being sent as null.
        return CreatePlaylistInput(
                description = Optional.presentIfNotNull(dataPlaylistForm.descriptionDataInputForm.dataInputEditForm.value),
                tags = Optional.presentIfNotNull(dataPlaylistForm.tagsForm.items.map { it }),
                title = Optional.presentIfNotNull(dataPlaylistForm.titleDataInputForm.dataInputEditForm.value),
                visibility = Optional.presentIfNotNull(visibility)
        )
    }

    override fun initForm() {
        super.initForm()

        // The field models are filled from the playlist before the rows are built; for a new
        // playlist, playlist is null here.
        dataPlaylistForm.loadData(playlist)

        // The cover row opens the upload sheet through onOpenFilesSheet.
        val coverUploadHolder = CoverUploadHolder(dataPlaylistForm.coverForm, ::onOpenFilesSheet)
        fieldsMap[R.string.lb_cover_art] = FormField.StaticField(coverUploadHolder)

        var dataInputHolder = FormField.InputField(dataPlaylistForm.titleDataInputForm)
        fieldsMap[R.string.lb_playlist_title] = dataInputHolder

        // The first callback runs when a tag already exists: it hides the keyboard and shows an
        // information toast.
        var addTagsHolder = AddTagsHolder(dataPlaylistForm.tagsForm, {
            activity?.hideKeyboard()

            ToastMessageManager.instance
                    .showMessage(context, view, ToastMessageBuilderHelper.getInformationMessageBuilder().setTitle(R.string.txt_tag_already_exists))
        }, { maxTags, _, _ ->
            val allItems = 3

            // This callback returns true only when the reported count equals 3, after showing the
            // max-tags toast; for any other count it returns false.
            if (maxTags == allItems) {
                activity?.hideKeyboard()

                ToastMessageManager.instance
                        .showMessage(context, view, ToastMessageBuilderHelper.getInformationMessageBuilder().setTitle(R.string.txt_max_tags_reached))
                true
            } else {
                false
            }
        }, ::onItemRemoved)

        fieldsMap[R.string.lb_tag] = FormField.StaticField(addTagsHolder)

        // Description
        dataInputHolder = FormField.InputField(dataPlaylistForm.descriptionDataInputForm)
        fieldsMap[R.string.lb_description] = dataInputHolder

        // Visibility
        val visibilities = listOf(R.string.lb_public, R.string.lb_private, R.string.lb_unlisted)

        // New playlists default to public, and an existing playlist uses its own visibility,
        // turned into a label by getLabel.
        var playlistVisibility = R.string.lb_public

        playlist?.visibility?.let { visibility ->
            playlistVisibility = visibility.getLabel()
        }

        // The option group is kept in a field so that getCreatePlaylistInput can read selectedId
        // when the user saves.
        visibilityOptionGroupForm = OptionGroupForm(adapter, fieldsMap, fieldsMap, R.string.lb_visibility, visibilities, playlistVisibility, false, false)
    }

    /**
     * This is the final step of every successful save: it attaches the cover asset if there is
     * one, then emits the playlist, hides the loading state, shows the success toast and leaves
     * the screen.
     */
    private fun updateArtwork(playlist: Playlist?, onTopActionAsyncButtonView: TextAsyncButtonView?) {
        playlist ?: return

        // Attach the asset created
        val artworkId = dataPlaylistForm.coverForm.asset?.id
        // With no uploaded cover asset, the attach request is skipped and the flow finishes at
        // once.
        if (artworkId == null) {
            onPostPlaylistObservable.onNext(playlist)

            onTopActionAsyncButtonView?.hideLoading()
            ToastMessageManager.instance.showMessage(context, view, ToastMessageBuilderHelper.getSuccessMessageBuilder().setTitle(R.string.lb_saved_successfully))
            popToPreviousFragment()

            return
        }

        val disposable = playlistStore
                .attachArtworkPlaylist(playlist.id, artworkId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The playlist emitted here is the one returned by the create or update call.
                    onPostPlaylistObservable.onNext(playlist)

                    ToastMessageManager.instance.showMessage(context, view, ToastMessageBuilderHelper.getSuccessMessageBuilder().setTitle(R.string.lb_saved_successfully))
                    onTopActionAsyncButtonView?.hideLoading()
                    popToPreviousFragment()
                }, {
                    // If attaching the artwork fails, nothing is emitted and the screen stays
                    // open, even though the create or update request already succeeded.
                    onTopActionAsyncButtonView?.hideLoading()

                    ToastMessageManager.instance
                            .showMessage(context, view, ToastMessageBuilderHelper.getErrorMessageBuilder().setTitle(it.getLocalizedMessage(context)))
                })
        onCreateCompositeDisposable?.add(disposable)
    }

    override fun onTopActionPressed(onTopActionAsyncButtonView: TextAsyncButtonView?): Boolean {
        // When required fields are missing, this stops the loading state, redraws every row so the
        // field errors appear, and returns false without sending any request.
        if (dataPlaylistForm.missingRequiredFields() > 0) {
            ToastMessageManager.instance
                    .showMessage(context, view, ToastMessageBuilderHelper.getErrorMessageBuilder().setTitle(R.string.txt_missing_fields))
            onTopActionAsyncButtonView?.hideLoading()
            adapter.notifyItemRangeChanged(0, adapter.currentItems.size)
            return false
        }

        onTopActionAsyncButtonView?.showLoading()

        // Edit mode takes priority, so a trackId is only used when no playlist was passed in. For
        // example, playlist null with trackId set leads to createPlaylistWithTrack.
        if (playlist != null) {
            updatePlaylist(onTopActionAsyncButtonView)
        } else {
            if (trackId != null) {
                createPlaylistWithTrack(onTopActionAsyncButtonView)
            } else {
                createPlaylist(onTopActionAsyncButtonView)
            }
        }

        return true
    }

    fun onOpenFilesSheet(fileSettings: FileSettings) {
        // The upload sheet is built from the cover form's own file settings.
        mainCallbacks?.showBottomSheet(UploadPhotoSheetFragment.newInstance(dataPlaylistForm.coverForm.fileSettings))
    }

    /**
     * Removing a tag clears the tag input's error and enables its add button again, because the
     * tag limit may no longer be reached.
     */
    fun onItemRemoved(tag: String) {
        val addTagsHolder = fieldsMap.getFieldHolder<AddTagsHolder>(R.string.lb_tag) ?: return

        addTagsHolder.model.dataInputForm.errorMessage.clearMessage()
        addTagsHolder.model.dataInputForm.addButtonState = AddButtonState.ENABLE

        // The row is redrawn on the UI thread; if the activity is gone, the models are still
        // updated but the row is not redrawn.
        activity?.runOnUiThread {
            adapter.notifyItemChanged(adapter.getGlobalPositionOf(addTagsHolder))
        }
    }

    /**
     * This is the reverse of the mapping in getCreatePlaylistInput; any value other than PRIVATE
     * or UNLISTED shows as public.
     */
    fun Visibility.getLabel(): Int {
        return when (this) {
            Visibility.PRIVATE -> R.string.lb_private
            Visibility.UNLISTED -> R.string.lb_unlisted
            else -> R.string.lb_public
        }
    }

}
