/*
 * Drives the distribution artist profile form in create or update mode. onCreate reads the
 * FormState argument and wires a set of Rx listeners, requestFormData loads defaults from
 * DistributionOnBoardingStore and builds the rows, and the top action validates
 * dataDistributionArtistForm and sends it to the store. Rows are keyed by string resource ids in
 * fieldsMap but located in the adapter by position, so every insertion or removal shifts later
 * indexes and the helpers look positions up again after each change. Spotify and Apple Music picks
 * arrive through shared subjects, must carry matching names, lock the artist name while linked,
 * and appear as SelectedArtistHolder rows under their toggle or ID input.
 */
package com.galvoto.onboarding.distribution.fragments

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.inputmethod.EditorInfo
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.forms.FormFragment
import com.galvoto.forms.enums.FormField
import com.galvoto.forms.enums.FormState
import com.galvoto.forms.extensions.getFieldHolder
import com.galvoto.forms.extensions.getFieldPosition
import com.galvoto.forms.extensions.notifyFieldHolder
import com.galvoto.forms.extensions.updateFormSelector
import com.galvoto.forms.holders.SelectBoxHolder
import com.galvoto.forms.inputs.DataInputEditForm
import com.galvoto.forms.inputs.DataInputForm
import com.galvoto.forms.inputs.InputFieldHolder
import com.galvoto.forms.models.DataInfoButtonForm
import com.galvoto.forms.views.TextAsyncButtonView
import com.galvoto.global.extensions.capitalize
import com.galvoto.global.extensions.getAppleMusicArtistId
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.postDelayed
import com.galvoto.global.helpers.NullableObservable
import com.galvoto.models.Selectable
import com.galvoto.models.auth.AppleMusicArtist
import com.galvoto.models.auth.DistributionArtist
import com.galvoto.models.auth.SpotifyArtistModel
import com.galvoto.models.distribution.DistributionGenre
import com.galvoto.models.forms.LabelData
import com.galvoto.onboarding.OnBoardingWrapper
import com.galvoto.onboarding.R
import com.galvoto.onboarding.distribution.holders.SelectedArtistHolder
import com.galvoto.onboarding.distribution.models.DataDistributionArtistForm
import com.galvoto.onboarding.distribution.models.DistributionDefaults
import com.galvoto.onboarding.distribution.stores.DistributionOnBoardingStore
import com.galvoto.sheets.fragments.SelectBoxOptionsSheetFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Locale
import java.util.concurrent.TimeUnit

class DistributionProfileSettingsFragment : FormFragment() {
    companion object {
        private const val TAG = "DIST_ON_BOARD_FRAG"
        private const val NAME = "DistributionProfileFormScreen"
        /**
         * Bundle key under which newInstance stores the FormState value that onCreate reads back.
         */
        private const val KEY_STATE = "STATE_KEY"

        /**
         * Packs state.value as an int into the arguments, which is how the mode reaches onCreate;
         * without arguments FormState.initWith receives null.
         */
        fun newInstance(state: FormState): DistributionProfileSettingsFragment {
            val fragment = DistributionProfileSettingsFragment()
            val bundle = Bundle()
            bundle.putInt(KEY_STATE, state.value)
            fragment.arguments = bundle
            return fragment
        }
    }

    override val propertyName: String
        get() = TAG

    override val tagName: String
        get() = NAME

    /**
     * Starts as TOP_ACTION_NAME and is switched to NORMAL in onCreate when an existing profile is
     * edited.
     */
    public override var formType: FormType = FormType.TOP_ACTION_NAME

    override val hasLoadableFormData: Boolean
        get() = true

    /**
     * Source of the defaults, the Apple Music artist search and the create and update requests.
     */
    private var distributionStore = DistributionOnBoardingStore()
    /**
     * Holds every input model shown in the form plus the linked Spotify and Apple artists; the top
     * action validates and sends this object.
     */
    internal var dataDistributionArtistForm = DataDistributionArtistForm()
    /**
     * Filled only when the defaults request succeeds; until then the genre sheet is built from an
     * empty list.
     */
    private var genres: List<DistributionGenre> = emptyList()
    /**
     * Overwritten in onCreate from the arguments; it picks the create or update request and the
     * toolbar label.
     */
    private var formState: FormState = FormState.CREATE_NEW

    /**
     * Receives artist ids extracted from the Apple input; addOnAppleIDChangeObservable debounces
     * it before searching.
     */
    private val onSearchForAppleID = PublishSubject.create<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        formState = FormState.initWith(arguments?.getInt(KEY_STATE))

        // Editing uses the NORMAL form type, while creation keeps the top action layout.
        if (formState == FormState.UPDATE) {
            formType = FormType.NORMAL
        }

        // Both formType and the toolbar label are assigned before super.onCreate, so they already
        // hold their final values while the base class runs.
        super.topActionLabelToolbar = (
            if (formState == FormState.CREATE_NEW) {
                R.string.lb_create
            } else {
                R.string.lb_save
            }
        )

        super.onCreate(savedInstanceState)

        // These subscriptions are tied to onCreateCompositeDisposable.
        addToggleSpotifyObservable()
        addToggleAppleObservable()
        addSpotifyArtistSelectedObservable()
        addSelectBoxOptionsObservable()
        addOpenGenreSelectorObservable()
        addOnRemoveArtistObservable()
        addOnAppleIDChangeObservable()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title goes through navigationCallbacks when present and falls back to mainCallbacks;
        // with neither set, no title is changed.
        when {
            navigationCallbacks != null -> {
                navigationCallbacks?.setToolbarTitle(R.string.lb_profile_settings.idToString(context))
            }
            mainCallbacks != null -> {
                mainCallbacks?.setNavigationTitle(R.string.lb_profile_settings.idToString(context))
            }
        }

        // Add bottom padding to fit and see last item on the list
        fragmentRecyclerView?.apply {
            setPadding(
                0, 0, 0,
                R.dimen.distributionSettingsBottomPadding.idToDimen(context)
            )
            // Lets rows scroll into the padded area instead of being cut off at it, so the last
            // field can be scrolled above the bottom padding.
            clipToPadding = false
        }
    }

    /**
     * Shows a loader, fetches the defaults, builds the rows, then replays any artists already
     * stored in the form so their holders and name locks appear as if they had just been chosen.
     */
    override fun requestFormData() {
        addLoader()

        onCreateCompositeDisposable?.add(
            distributionStore.getDistributionDefaults()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ distributionDefaults ->
                    genres = distributionDefaults.distributionGenres
                    // Genres are stored before the form is built, so the genre sheet opened later
                    // has its options.
                    removeLoader()
                    // loadProfileForm also fills dataDistributionArtistForm from the defaults,
                    // which is why the artist checks below come after it.
                    val fields = loadProfileForm(distributionDefaults)
                    handleNewFormData(fields)

                    // Re-emitting the saved Spotify artist on the shared subject lets
                    // addSpotifyArtistSelectedObservable insert its holder and lock the name,
                    // after that listener's one second delay.
                    if (dataDistributionArtistForm.spotifyArtist.name != null) {
                        SearchSpotifyUserDialogFragment.getOnArtistSelected().onNext(
                            NullableObservable(dataDistributionArtistForm.spotifyArtist)
                        )
                    }

                    val appleID = dataDistributionArtistForm.appleArtist.id ?: ""
                    if (appleID.isNotBlank()) {
                        // Turning the toggle on first makes addToggleAppleObservable insert the ID
                        // input and help rows; handleAppleSearchResult looks up both of their
                        // positions.
                        DataDistributionArtistForm.onToggleAppleArtist.onNext(true)
                        // Deferred with a zero delay instead of being called inline, so it does
                        // not run inside this callback, before the toggle's main-thread delivery
                        // has had its turn.
                        activity?.postDelayed(0) {
                            handleAppleSearchResult(dataDistributionArtistForm.appleArtist)
                        }
                    }
                }, {
                    // On failure the error's localized message is shown and the loader removed; no
                    // rows are built.
                    ToastMessageManager.instance.showMessage(
                        context,
                        view,
                        ToastMessageBuilderHelper.errorMessageBuilder.setTitle(
                            it.getLocalizedMessage(context)
                        )
                    )

                    removeLoader()
                })
        )
    }

    /**
     * Returns false only when validation rejects the press; true is returned as soon as the
     * request is started, before its result arrives.
     */
    override fun onTopActionPressed(onTopActionAsyncButtonView: TextAsyncButtonView?): Boolean {
        // Any count above zero blocks submission and no request is made.
        if (dataDistributionArtistForm.missingRequiredFields() > 0) {
            ToastMessageManager.instance.showMessage(
                context,
                view,
                ToastMessageBuilderHelper.errorMessageBuilder.setTitle(R.string.txt_missing_fields)
            )

            onTopActionAsyncButtonView?.hideLoading()

            // Notify all the fields for UI update
            adapter.apply {
                // Rebinds every row so each field redraws from its current model after the failed
                // check.
                notifyItemRangeChanged(0, currentItems.size)
            }

            return false
        }

        onTopActionAsyncButtonView?.showLoading()
        // Create and update share the same success path: refresh the main user with the returned
        // user, confirm, leave the screen and ask DistributionNavDialogFragment to open the
        // releases list.
        onCreateCompositeDisposable?.add(
            if (formState == FormState.CREATE_NEW) {
                distributionStore.createDistributionArtist(dataDistributionArtistForm)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { user ->
                            OnBoardingWrapper.getMainUser().updateUser(context, user)
                            onTopActionAsyncButtonView?.hideLoading()
                            ToastMessageManager.instance.showMessage(
                                context,
                                view,
                                ToastMessageBuilderHelper.successMessageBuilder.setTitle(R.string.lb_saved_successfully)
                            )
                            popToPreviousFragment()
                            DistributionNavDialogFragment.onOpenReleasesList.onNext(true)
                        },
                        {
                            ToastMessageManager.instance.showMessage(
                                context,
                                view,
                                ToastMessageBuilderHelper.errorMessageBuilder.setTitle(
                                    it.getLocalizedMessage(
                                        context
                                    )
                                )
                            )
                            // On failure the screen stays open with the entered values; only the
                            // loading indicator is cleared.
                            onTopActionAsyncButtonView?.hideLoading()
                        }
                    )
            } else {
                distributionStore.updateDistributionArtist(dataDistributionArtistForm)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            OnBoardingWrapper.getMainUser().updateUser(context, it)
                            onTopActionAsyncButtonView?.hideLoading()
                            ToastMessageManager.instance.showMessage(
                                context,
                                view,
                                ToastMessageBuilderHelper.successMessageBuilder.setTitle(R.string.lb_saved_successfully)
                            )
                            popToPreviousFragment()
                            DistributionNavDialogFragment.onOpenReleasesList.onNext(true)
                        },
                        {
                            ToastMessageManager.instance.showMessage(
                                context,
                                view,
                                ToastMessageBuilderHelper.errorMessageBuilder.setTitle(
                                    it.getLocalizedMessage(
                                        context
                                    )
                                )
                            )
                            onTopActionAsyncButtonView?.hideLoading()
                        }
                    )
            }
        )

        return true
    }

    /**
     * Fills dataDistributionArtistForm from the defaults and state, then maps each label resource
     * id to a field bound to that form's models, in the order the LinkedHashMap keeps. The Apple
     * ID input and help rows are not built here; addToggleAppleObservable adds them on demand.
     */
    private fun loadProfileForm(defaults: DistributionDefaults): LinkedHashMap<Int, FormField<*>> =
        linkedMapOf<Int, FormField<*>>().apply {
            dataDistributionArtistForm.loadData(context, defaults, formState)

            put(
                R.string.lb_artist_name, FormField.InputField(
                    dataDistributionArtistForm.nameDataInputForm
                )
            )
            // Tapping the select box only signals onOpenGenresSelector; the sheet itself is built
            // by addOpenGenreSelectorObservable.
            put(
                R.string.lb_what_s_your_primary_genre_qmark, FormField.SelectBoxField(
                    context,
                    dataDistributionArtistForm.genreDataSelectForm,
                    { _, _ -> DataDistributionArtistForm.onOpenGenresSelector.onNext(true) }
                )
            )
            put(
                R.string.lb_your_label_name, FormField.InputField(
                    dataDistributionArtistForm.labelDataInputForm
                )
            )
            put(
                R.string.lb_biography, FormField.InputField(
                    dataDistributionArtistForm.biographyDataInputForm
                )
            )

            put(
                R.string.lb_i_have_a_spotify_account, FormField.ToggleField(
                    dataDistributionArtistForm.toggleSpotifyDataToggleForm
                )
            )
            put(
                R.string.lb_i_have_an_apple_music_account, FormField.ToggleField(
                    dataDistributionArtistForm.toggleAppleDataToggleForm
                )
            )
        }

    /**
     * Called from the debounced Apple id stream on an io thread; the lookup result and any error
     * are handled on the main thread.
     */
    private fun searchAppleArtist(query: String) {
        onCreateCompositeDisposable?.add(
            distributionStore.getAppleMusicArtists(query)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        handleAppleSearchResult(it)
                    },
                    {
                        ToastMessageManager.instance.showMessage(
                            context,
                            view,
                            ToastMessageBuilderHelper.errorMessageBuilder.setTitle(
                                it.getLocalizedMessage(
                                    context
                                )
                            )
                        )
                    }
                )
        )
    }

    /**
     * Accepts an Apple Music artist only when no Spotify artist is linked or both names match
     * exactly; otherwise it shows an error and unlinks Apple entirely. On success it stores the
     * artist, writes its id into the input, locks the name to the artist's and swaps the help row
     * for a SelectedArtistHolder under the ID input.
     */
    internal fun handleAppleSearchResult(artist: AppleMusicArtist) {
        if (dataDistributionArtistForm.spotifyArtist.name != null &&
            dataDistributionArtistForm.spotifyArtist.name != artist.name
        ) {
            ToastMessageManager.instance.showMessage(
                context,
                view,
                ToastMessageBuilderHelper.errorMessageBuilder.setTitle(R.string.txt_spotify_apple_name_no_match)
            )
            handleRemoveAppleArtist()
            return
        }

        dataDistributionArtistForm.appleArtist = artist
        artist.id?.let { setAppleInputText(it) }

        if (dataDistributionArtistForm.spotifyArtist.name == null ||
            artist.name == dataDistributionArtistForm.spotifyArtist.name
        ) {
            updateArtistName(artist.name, false)
        }

        // Removing the help row first leaves the ID input's index unchanged, so the holder lands
        // right under it; with the input at 6 and help at 7, help is removed and the holder is
        // inserted at 7.
        adapter.removeItem(fieldsMap.getFieldPosition(adapter, R.string.lb_how_do_i_find_my_id_qmark))
        addArtistHolder(
            artist,
            fieldsMap.getFieldPosition(adapter, R.string.lb_apple_music_page_url_or_artist_id) + 1
        )
    }

    /**
     * Listens for Spotify picks on the search screen's shared subject, delayed one second and
     * delivered on the main thread. A null value resets the toggle only when no Spotify artist is
     * stored yet, so an existing link survives; a name differing from a linked Apple artist is
     * rejected the same way. Otherwise the artist is stored, the name locked to it and its holder
     * inserted right under the Spotify toggle.
     */
    private fun addSpotifyArtistSelectedObservable() {
        onCreateCompositeDisposable?.add(
            SearchSpotifyUserDialogFragment.getOnArtistSelected()
                .subscribeOn(Schedulers.io())
                .delay(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { spotifyArtistModel ->
                    val artist = spotifyArtistModel.value
                    when {
                        artist == null -> {
                            if (dataDistributionArtistForm.spotifyArtist.name == null) {
                                handleRemoveSpotifyArtist()
                            }
                        }
                        dataDistributionArtistForm.appleArtist.name != null &&
                                artist.name != dataDistributionArtistForm.appleArtist.name -> {
                            ToastMessageManager.instance.showMessage(
                                context,
                                view,
                                ToastMessageBuilderHelper.errorMessageBuilder.setTitle(R.string.txt_spotify_apple_name_no_match)
                            )

                            if (dataDistributionArtistForm.spotifyArtist.name == null) {
                                handleRemoveSpotifyArtist()
                            }
                        }
                        else -> {
                            dataDistributionArtistForm.spotifyArtist = artist
                            updateArtistName(artist.name, false)
                            addArtistHolder(
                                artist,
                                fieldsMap.getFieldPosition(adapter, R.string.lb_i_have_a_spotify_account) + 1
                            )
                        }
                    }
                }
        )
    }

    private fun addToggleSpotifyObservable() {
        // Because of the safe call, a null onCreateCompositeDisposable means the argument is never
        // evaluated and nothing is subscribed; the same holds for each listener registered in
        // onCreate.
        onCreateCompositeDisposable?.add(
            DataDistributionArtistForm.onToggleSpotifyArtist
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { isActive ->
                    if (isActive) {
                        // Turning on opens the Spotify search: pushed through navigationCallbacks
                        // when present, otherwise shown as the Spotify page of
                        // DistributionNavDialogFragment through mainCallbacks.
                        when {
                            navigationCallbacks != null -> navigationCallbacks?.pushFragment(
                                SearchSpotifyUserDialogFragment.newInstance()
                            )
                            mainCallbacks != null -> mainCallbacks?.showFragment(
                                DistributionNavDialogFragment.newInstance(
                                    DistributionNavDialogFragment.DistributionNavType.SPOTIFY
                                )
                            )
                        }
                    } else {
                        // Turning off removes the row under the toggle only if it is a
                        // SelectedArtistHolder, which also clears the stored Spotify artist, then
                        // unlocks the name unless an Apple artist id is still set.
                        removeSelectedArtist(
                            fieldsMap.getFieldPosition(adapter, R.string.lb_i_have_a_spotify_account) + 1
                        )
                        updateArtistName(
                            dataDistributionArtistForm.nameDataInputForm.dataInputEditForm.value,
                            dataDistributionArtistForm.appleArtist.id == null
                        )
                    }
                }
        )
    }

    private fun addOpenGenreSelectorObservable() {
        onCreateCompositeDisposable?.add(
            DataDistributionArtistForm.onOpenGenresSelector
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Each genre label is its name lowercased with Locale.ROOT and passed through
                    // capitalize, so the label does not depend on the device locale.
                    val selectableGenres = genres.map {
                        Selectable<Parcelable>(it, it.name?.lowercase(Locale.ROOT)?.capitalize())
                    }

                    (fieldsMap.getFieldHolder(R.string.lb_what_s_your_primary_genre_qmark) as? SelectBoxHolder)
                        ?.dataSelectItemForm
                        ?.selectedIndexes
                        ?.also { selectedIndexes ->
                            val fragment = SelectBoxOptionsSheetFragment.newInstance(
                                R.string.lb_what_s_your_primary_genre_qmark,
                                R.string.lb_what_s_your_primary_genre_qmark,
                                selectableGenres,
                                selectedIndexes
                            )
                            // The sheet opens only when the genre row is a SelectBoxHolder with
                            // non-null selectedIndexes, and only through mainCallbacks; otherwise
                            // the event is dropped.
                            mainCallbacks?.showBottomSheet(fragment)
                        }
                }
        )
    }

    private fun addSelectBoxOptionsObservable() {
        onCreateCompositeDisposable?.add(
            SelectBoxOptionsSheetFragment.onOptionSelected
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { pair ->
                    when (pair.first) {
                        // The pair's first value identifies the field the selection belongs to;
                        // only the genre id is handled here and any other id is ignored. The
                        // chosen option becomes the whole selection, as a one-item list.
                        R.string.lb_what_s_your_primary_genre_qmark -> fieldsMap.updateFormSelector<DistributionGenre>(
                            adapter,
                            pair.first,
                            mutableListOf(pair.second)
                        )
                    }
                }
        )
    }

    /**
     * The debounce waits for 500 ms without a new id, so ids 1, 12 and 123 emitted in quick
     * succession search only for 123.
     */
    private fun addOnAppleIDChangeObservable() {
        onCreateCompositeDisposable?.add(
            onSearchForAppleID
                .subscribeOn(Schedulers.io())
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.io())
                .subscribe {
                    searchAppleArtist(it)
                }
        )
    }

    /**
     * Reacts to the Apple toggle, including the emission made by requestFormData, and does nothing
     * until the toggle row exists in fieldsMap. The ID input and help fields are created once, the
     * input seeded with the stored Apple id, and cached in fieldsMap so later toggles reuse the
     * same holders.
     */
    private fun addToggleAppleObservable() {
        onCreateCompositeDisposable?.add(
            DataDistributionArtistForm.onToggleAppleArtist
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { isActive ->
                    val toggleField = fieldsMap[R.string.lb_i_have_an_apple_music_account]
                        ?: return@subscribe

                    var inputField = fieldsMap[R.string.lb_apple_music_page_url_or_artist_id]
                    if (inputField == null) {
                        inputField = FormField.InputField(
                            DataInputForm(
                                R.string.lb_apple_music_page_url_or_artist_id,
                                DataInputEditForm(
                                    dataDistributionArtistForm.appleArtist.id ?: "",
                                    LabelData(R.string.lb_type_placeholder),
                                    imeOptions = EditorInfo.IME_ACTION_DONE
                                ),
                                LabelData(R.string.lb_apple_music_page_url_or_artist_id)
                            ),
                            { onAppleNameChanged(it) }
                        ).also {
                            fieldsMap[R.string.lb_apple_music_page_url_or_artist_id] = it
                        }
                    }

                    var infoButtonField = fieldsMap[R.string.lb_how_do_i_find_my_id_qmark]
                    if (infoButtonField == null) {
                        infoButtonField = FormField.InfoButtonField(
                            DataInfoButtonForm(
                                R.string.lb_how_do_i_find_my_id_qmark,
                                activity = activity,
                                url = "https://help.example/articles/locate-apple-artist-url"
                            )
                        ).also {
                            fieldsMap[R.string.lb_how_do_i_find_my_id_qmark] = it
                        }
                    }

                    // Off removes both rows and any linked Apple artist; on inserts the input
                    // right under the toggle and the help row under the input, skipping rows
                    // already present so a repeated true adds no duplicates.
                    if (!isActive) {
                        handleUncheckAppleToggle()
                    } else {
                        // Taken once from the toggle's current position; a toggle at 5 puts the
                        // input at 6 and the help row at 7.
                        val index = adapter.getGlobalPositionOf(toggleField.holder) + 1
                        if (!adapter.contains(inputField.holder)) {
                            adapter.addItem(
                                index,
                                inputField.holder
                            )
                        }
                        if (!adapter.contains(infoButtonField.holder)) {
                            adapter.addItem(
                                index + 1,
                                infoButtonField.holder
                            )
                        }
                    }
                }
        )
    }

    /**
     * The subject carries the adapter position of the pressed holder. Whether it is a Spotify row
     * is read before removal, since the position no longer points to it afterwards.
     */
    private fun addOnRemoveArtistObservable() {
        onCreateCompositeDisposable?.add(
            SelectedArtistHolder.onRemoveArtistPressed
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val holder = adapter.getItem(it)
                    val isSpotifyArtist = when (holder) {
                        is SelectedArtistHolder -> when (holder.model) {
                            is SpotifyArtistModel -> true
                            else -> false
                        }
                        else -> false
                    }

                    // The name stays locked while the other service is still linked: removing
                    // Spotify unlocks only without an Apple id, removing Apple only without a
                    // Spotify name.
                    val enableArtistNameInput = if (isSpotifyArtist) {
                        dataDistributionArtistForm.appleArtist.id == null
                    } else {
                        dataDistributionArtistForm.spotifyArtist.name == null
                    }

                    removeSelectedArtist(it)
                    updateArtistName(
                        dataDistributionArtistForm.nameDataInputForm.dataInputEditForm.value,
                        enableArtistNameInput
                    )
                }
        )
    }

    /**
     * Does nothing unless the row at position is a SelectedArtistHolder. The row is removed before
     * the matching reset runs, so the reset sees the adapter without it.
     */
    private fun removeSelectedArtist(position: Int) {
        adapter.apply {
            val holder = getItem(position)
            if (holder is SelectedArtistHolder) {
                val isSpotifyArtist = when (holder.model) {
                    is SpotifyArtistModel -> true
                    else -> false
                }
                removeItem(position)

                if (!isSpotifyArtist) {
                    handleRemoveAppleArtist()
                } else {
                    handleRemoveSpotifyArtist()
                }
            }
        }
    }

    /**
     * Clears the ID text while its holder is still in fieldsMap, then removes the input and help
     * rows; the help position is looked up after the first removal so it reflects the shifted
     * list.
     */
    private fun handleUncheckAppleToggle() {
        setAppleInputText("")

        val appleInputFieldIndex = fieldsMap.getFieldPosition(adapter, R.string.lb_apple_music_page_url_or_artist_id)
        // A position above -1 means the row is in the adapter; otherwise nothing is removed.
        if (appleInputFieldIndex > -1) {
            adapter.apply {
                removeItem(appleInputFieldIndex)
            }
        }

        val appleInfoFieldIndex = fieldsMap.getFieldPosition(adapter, R.string.lb_how_do_i_find_my_id_qmark)
        if (appleInfoFieldIndex > -1) {
            adapter.apply {
                removeItem(appleInfoFieldIndex)
            }
        }

        // The selected artist holder shifts into the removed input's position
        val appleID = dataDistributionArtistForm.appleArtist.id ?: ""
        // With the toggle at 5, the input at 6 and the artist holder at 7, removing 6 moves the
        // holder to 6, the saved input index.
        if (appleID.isNotBlank()) {
            removeSelectedArtist(appleInputFieldIndex)
        }

        // The name stays locked while a Spotify artist is still linked.
        updateArtistName(
            dataDistributionArtistForm.nameDataInputForm.dataInputEditForm.value,
            dataDistributionArtistForm.spotifyArtist.name == null
        )
    }

    /**
     * Resets the stored Apple artist and the toggle model, rebinds the toggle row, then clears the
     * Apple rows. The reset comes first, so the id check in handleUncheckAppleToggle sees the new
     * artist rather than the removed one.
     */
    private fun handleRemoveAppleArtist() {
        dataDistributionArtistForm.appleArtist = AppleMusicArtist()
        dataDistributionArtistForm.toggleAppleDataToggleForm.isOn = false
        fieldsMap.notifyFieldHolder(
            adapter,
            R.string.lb_i_have_an_apple_music_account
        )

        handleUncheckAppleToggle()
    }

    /**
     * Resets the stored Spotify artist and switches the toggle model off, rebinding that row; it
     * removes no holder, which removeSelectedArtist does before calling it.
     */
    private fun handleRemoveSpotifyArtist() {
        dataDistributionArtistForm.spotifyArtist = SpotifyArtistModel()
        dataDistributionArtistForm.toggleSpotifyDataToggleForm.isOn = false
        fieldsMap.notifyFieldHolder(
            adapter,
            R.string.lb_i_have_a_spotify_account
        )
    }

    /**
     * Inserts a holder for either service's artist at position and rebinds that position.
     */
    private fun addArtistHolder(artist: DistributionArtist, position: Int) {
        adapter.apply {
            addItem(
                position,
                SelectedArtistHolder(artist)
            )
            notifyItemChanged(position)
        }
    }

    /**
     * Does nothing when the Apple input is not in fieldsMap; otherwise sets the model text and
     * rebinds the row so the view shows it.
     */
    private fun setAppleInputText(text: String) {
        (fieldsMap.getFieldHolder(R.string.lb_apple_music_page_url_or_artist_id) as InputFieldHolder?)?.apply {
            model.dataInputEditForm.value = text
            fieldsMap.notifyFieldHolder(
                adapter,
                R.string.lb_apple_music_page_url_or_artist_id
            )
        }
    }

    /**
     * A null name leaves the input untouched, including its lock state. Disabling shows a lock
     * icon; enabled is the default.
     */
    private fun updateArtistName(name: String?, isEnabled: Boolean = true) {
        if (name == null) {
            return
        }
        val inputNameForm = dataDistributionArtistForm.nameDataInputForm.dataInputEditForm
        inputNameForm.apply {
            inputNameForm.value = name
            isActive = isEnabled
            icon = if (!isEnabled) R.drawable.ic_lock_01_line_24 else null
        }

        fieldsMap.notifyFieldHolder(
            adapter,
            R.string.lb_artist_name
        )
    }

    /**
     * Called with the Apple input's text; emits an id only when getAppleMusicArtistId finds one,
     * so other text starts no search. Always returns true.
     */
    internal fun onAppleNameChanged(value: String): Boolean {
        value.getAppleMusicArtistId()?.also {
            onSearchForAppleID.onNext(it.toString())
        }
        return true
    }
}
