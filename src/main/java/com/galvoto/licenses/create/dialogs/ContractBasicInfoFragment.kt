/*
 * Shows one step of contract creation, the basic-information form, and builds its rows from the
 * form models that the parent `CreateContractCallbacks` owns. For FREE contracts it first fetches
 * the user's social connections and then adds the download and social rows. Other categories build
 * the form at once. Choices made in the options bottom sheet come back through a shared static
 * subject and are written into the basic form. Continue validates the form, sends the contract
 * form to `ContractsStore`, caches the result and moves the parent on. When the view is destroyed,
 * the chosen deliverables are published through `onDeliverablesUpdated`.
 */
package com.galvoto.licenses.create.dialogs

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.api.app.enums.SocialProvider
import com.galvoto.dialogs.interfaces.StepperCallbacks
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.forms.FormFragment
import com.galvoto.forms.enums.FormField
import com.galvoto.forms.extensions.getFieldHolder
import com.galvoto.forms.extensions.updateFormSelector
import com.galvoto.forms.holders.SelectBoxHolder
import com.galvoto.forms.holders.SocialCheckboxHolder
import com.galvoto.forms.holders.ToggleFieldHolder
import com.galvoto.forms.inputs.InputFieldHolder
import com.galvoto.forms.models.DataSocialCheckboxForm
import com.galvoto.fragments.enums.Layouts
import com.galvoto.global.extensions.addObservable
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.isMoneyValid
import com.galvoto.global.extensions.moneyToDouble
import com.galvoto.global.extensions.moneyToDoubleOptional
import com.galvoto.licenses.LicensesWrapper
import com.galvoto.licenses.R
import com.galvoto.licenses.create.interfaces.CreateContractCallbacks
import com.galvoto.licenses.create.models.ContractDownloadRequirement
import com.galvoto.licenses.create.models.ContractSocialMedia
import com.galvoto.licenses.models.Category
import com.galvoto.licenses.models.ContractType
import com.galvoto.licenses.models.Deliverable
import com.galvoto.licenses.stores.ContractsStore
import com.galvoto.models.Selectable
import com.galvoto.models.content.ContentType
import com.galvoto.models.forms.LabelData
import com.galvoto.oauth.GalvoToTab
import com.galvoto.oauth.OAuth
import com.galvoto.oauth.models.Network
import com.galvoto.sheets.fragments.SelectBoxOptionsSheetFragment
import com.galvoto.social.fragments.SocialConnectionFragment
import com.galvoto.social.models.SocialConnection
import com.galvoto.social.stores.SocialStore
import com.galvoto.views.components.LoadingButtonView
import com.galvoto.views.decorations.BottomSpaceDecorator
import com.galvoto.views.extensions.MaterialAlertDialogBuilderHelper
import eu.davidea.flexibleadapter.FlexibleAdapter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

class ContractBasicInfoFragment : FormFragment() {
    /**
     * Holds the parent fragment when it implements `CreateContractCallbacks`. When it is null,
     * most builders and handlers below return without doing anything.
     */
    private var callbacks: CreateContractCallbacks? = null
    private var stepperCallbacks: StepperCallbacks? = null
    /**
     * Read from the `KEY_STEP_FORM` argument. It decides whether the bottom buttons, the stepper
     * and the step header row are shown.
     */
    private var isStepScreen: Boolean = false
    private var store = ContractsStore()
    /**
     * Stays REGULAR until `onCreate` copies the parent's category, and also when the parent gives
     * none.
     */
    private var category: Category = Category.REGULAR
    /**
     * Filled only by `requestFormData`. `getSocialForms` reads it to set the first connected state
     * of the Twitter and SoundCloud rows.
     */
    private var socialConnectionsList: List<SocialConnection> = listOf()
    /**
     * The live OAuth tab binding. It is unbound before a new connect starts and again in
     * `onDestroy`.
     */
    private var galvoToTab: GalvoToTab? = null
    /**
     * The last "files to deliver" result, as (field id, selected indexes). It waits here until the
     * change dialog is confirmed and `onChangeConfirmed` applies it.
     */
    private var newContractFilesPair: Pair<Int, List<Int>>? = null

    override val mainLayout: Layouts
        get() = Layouts.BUTTONS

    override val formType: FormType
        get() = FormType.STEPPER

    override fun getDecorations(): List<RecyclerView.ItemDecoration>
        = listOf(BottomSpaceDecorator(R.dimen.fragmentButtonsPadding.idToDimen(context)))

    override val tagName: String
        get() = TAG

    override val propertyName: String
        get() = NAME

    override fun onCreate(savedInstanceState: Bundle?) {
        // The callbacks and category are set before `super.onCreate`, so they are ready before the
        // base class creates anything.
        callbacks = parentFragment as? CreateContractCallbacks
        isStepScreen = arguments?.getBoolean(KEY_STEP_FORM) ?: false
        stepperCallbacks = parentFragment as? StepperCallbacks
        category = callbacks?.category ?: Category.REGULAR

        super.onCreate(savedInstanceState)

        // observables
        addNetworksObservable()
        addSelectorObservable()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setup primary button layout
        fragmentButtonsView?.apply {
            // The buttons bar is shown only in step mode. Outside a stepper, Continue cannot be
            // reached.
            changeVisibility(isStepScreen)
            setPrimaryButton(R.string.lb_continue.idToString(context), true, action = { onContinueButtonClick(it) })
            setBackgroundViewColor(R.color.appFill01BackgroundColor)
            setSecondaryButtonVisibility(false)
        }

        // Default setup toolbar
        navigationCallbacks?.apply {
            toolbar?.menu?.clear()
            // In step mode the toolbar has no title, and the step header row in the form takes its
            // place.
            setToolbarTitle(if (isStepScreen) null else R.string.lb_basic_information.idToString(context))
        }

        // setup stepper fragment
        stepperCallbacks?.apply {
            setCurrentStep(0)

            if (isStepScreen) showStepper() else hideStepper()
        }
    }

    override fun requestFormData() {
        // On success the old rows are cleared before the rebuild, so a repeated fetch never adds
        // the same fields twice. On error only a toast appears, and a FREE form stays empty.
        val compositeDisposable = SocialStore().fetchSocialConnectionList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    fieldsMap.clear()
                    adapter.clear()
                    socialConnectionsList = it
                    addFreeDownloadSection()
                },{
                    ToastMessageManager.instance.showMessage(context, view, ToastMessageBuilderHelper.errorMessageBuilder.setTitle(it.getLocalizedMessage(context)))
                })

        onCreateCompositeDisposable?.add(compositeDisposable)
    }

    override fun onDestroyView() {
        // The deliverables are published while `callbacks.basicForm` is still reachable, so
        // listeners get the final choice each time the view is torn down.
        updateContractVariables()

        super.onDestroyView()
    }

    override fun onDestroy() {
        galvoToTab?.unBindService()
        galvoToTab = null

        super.onDestroy()
    }

    // Adapter Section
    override fun initForm() {
        // Non-FREE forms are built synchronously from the parent's models. FREE forms must wait
        // for the social-connection fetch, because their social rows need the connected states.
        if (category != Category.FREE) {
            callbacks?.basicForm?.apply {
                initBasicForm(context)
                addDetailsScreenSection()
            }
        } else {
            requestFormData()
        }
    }

    /**
     * Used only by the FREE path. It adds the shared detail rows first, then the download rows and
     * the three social rows. SOUND_KIT contracts get no "downloaders will receive" row.
     * `handleNewFormData` is then given the whole map.
     */
    private fun addFreeDownloadSection() {
        val basicFormData = callbacks?.basicForm ?: return
        basicFormData.initBasicForm(context)
        // If the parent gives no contract type, this returns before anything is added, so the FREE
        // form stays empty.
        val contractType = callbacks?.type ?: return
        addDetailsScreenSection()
        fieldsMap.apply {
            if (contractType != ContractType.SOUND_KIT)
                put(R.string.lb_downloaders_will_receive, FormField.SelectBoxField(context, basicFormData.downloadersSelectForm, { selectedIndexes, options -> onSelectDownloaderTapped(selectedIndexes, options) }))
            put(R.string.lb_downloaders_are_required_to, FormField.SelectBoxField(context, basicFormData.downloadRequirementSelectForm, { selectedIndexes, options -> onSelectContractRequirements(selectedIndexes, options) }))
            putAll(getSocialForms())
        }
        handleNewFormData(fieldsMap)
    }

    /**
     * Returns without adding rows if the contract form data, the basic form or the type is
     * missing. Title, description, feature list and the active toggle are added in every case.
     * Price rows are added only outside FREE.
     */
    private fun addDetailsScreenSection() {
        val contractFormData = callbacks?.contractForm?.contractFormData ?: return
        val basicFormData = callbacks?.basicForm ?: return
        val contractType = callbacks?.type ?: return
        basicFormData.initBasicForm(context)
        fieldsMap.apply {
            if (isStepScreen) {
                // The header subtitle is recomputed each time, so it shows the current basic-form
                // state.
                basicFormData.headerDataStepSectionForm.subtitle.setLabelValue(basicFormData.getHeaderDataSubtitle(context))
                put(R.string.lb_step_placeholder, FormField.StepSectionField(basicFormData.headerDataStepSectionForm))
            }
            put(R.string.lb_title, FormField.InputField(basicFormData.titleDataInputForm))
            put(R.string.lb_description, FormField.InputField(basicFormData.descriptionDataInputForm))
            put(R.string.lb_feature_list, FormField.InputField(basicFormData.featureListDataInputForm))

            if (category != Category.FREE) {
                // The offer-only toggle exists only for EXCLUSIVE tracks. Its action adds or
                // removes the default price row live.
                if (contractFormData.type == ContractType.TRACK && category == Category.EXCLUSIVE) {
                    put(R.string.lb_make_offer_only, FormField.ToggleField(basicFormData.offerOnlyDataToggleForm.apply {
                        action = { isOn -> offerOnlyToggle(isOn) }
                    }))
                }

                // The default price is visible for REGULAR contracts, for albums, or when
                // offer-only is explicitly off. For example, an EXCLUSIVE TRACK with offer-only on
                // hides it. An EXCLUSIVE ALBUM shows it whatever the toggle says. A null toggle
                // state counts as not off.
                put(R.string.lb_default_price, FormField
                    .InputField(basicFormData.defaultPriceDataInputForm, action = { onPriceChanged(it) },
                        isVisible = contractFormData.category == Category.REGULAR || basicFormData.offerOnlyDataToggleForm.isOn == false || contractFormData.type == ContractType.ALBUM))

                // The minimum offer price row is added for every non-FREE track, whatever its
                // category.
                if (contractFormData.type == ContractType.TRACK) {
                    put(R.string.lb_minimum_offer_price, FormField.InputField(basicFormData
                        .minimumOfferPriceDataInputForm, action = { onPriceMinimumChanged(it) }))
                }
            }

            put(R.string.txt_active_new_content, FormField.ToggleField(basicFormData.enableDataToggleForm))
            // The deliverables picker is skipped for FREE contracts, which use "downloaders will
            // receive", and for sound kits.
            if (category != Category.FREE && contractType != ContractType.SOUND_KIT) {
                put(R.string.lb_files_to_deliver, FormField.SelectBoxField(context, basicFormData.deliverableDataSelectForm, { selectedIndexes, options -> onSelectDeliverablesTapped(selectedIndexes, options) }))
            }
        }
    }

    //Helping Functions
    fun onContinueButtonClick(loading: LoadingButtonView?) {
        val basicFormData = callbacks?.basicForm ?: return
        val contractFormData = callbacks?.contractForm?.contractFormData ?: return
        val contractType = callbacks?.type ?: return
        // The track flag is passed separately, so validation can apply the rules that only tracks
        // have, such as the minimum offer price.
        if (!basicFormData.isAbleToContinue(category, contractType == ContractType.TRACK)) {
            // Uses the parent's view so the toast is placed over the whole stepper.
            ToastMessageManager.instance.showMessage(context, parentFragment?.view, ToastMessageBuilderHelper.informationMessageBuilder.setTitle(R.string.txt_missing_fields))
            return
        }

        loading?.showLoading()
        val compositeDisposable = store.updateContract(contractFormData)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                CreateContractCacheManager.addContractFormToCache(it)
                callbacks?.apply {
                    addContractFormToCache(it)
                    looseBack.onNext(false)
                    nextButtonClick()
                }
                loading?.hideLoading()
            },{
                loading?.hideLoading()
                ToastMessageManager.instance.showMessage(context, parentFragment?.view, ToastMessageBuilderHelper.errorMessageBuilder.setTitle(it.getLocalizedMessage(context)))
            })
        onCreateCompositeDisposable?.add(compositeDisposable)
    }

    /**
     * The error label follows only whether the text parses as money. The return value also checks
     * the 9999.99 limit, the money format of the parsed value, and that the text is not empty. For
     * example, "10000" parses, so its error is cleared, but 10000.0 > `MAX_PRICE` makes it return
     * false. It returns true when there is no basic form.
     */
    fun onPriceChanged(newValue: String): Boolean {
        callbacks?.basicForm?.apply {
            val price = newValue.moneyToDouble()
            if (newValue.moneyToDoubleOptional() != null)
                defaultPriceDataInputForm.errorMessage.message = null
            else
                defaultPriceDataInputForm.errorMessage.message = R.string.lb_invalid_money_value

            return price <= MAX_PRICE && price.toString().isMoneyValid() && newValue.length > 0
        }

        return true
    }

    /**
     * Works the same way as `onPriceChanged`, but on the minimum offer price input.
     */
    fun onPriceMinimumChanged(newValue: String): Boolean {
        callbacks?.basicForm?.apply {
            val price = newValue.moneyToDouble()
            if (newValue.moneyToDoubleOptional() != null)
                minimumOfferPriceDataInputForm.errorMessage.message = null
            else
                minimumOfferPriceDataInputForm.errorMessage.message = R.string.lb_invalid_money_value

            return price <= MAX_PRICE && price.toString().isMoneyValid() && newValue.length > 0
        }

        return true
    }

    @Suppress("UNCHECKED_CAST")
    fun offerOnlyToggle(isOn: Boolean) {
        // Returns unless both holders exist in `fieldsMap`, which means an EXCLUSIVE track form.
        val offerOnly = fieldsMap.getFieldHolder(R.string.lb_make_offer_only) as? ToggleFieldHolder ?: return
        val price = fieldsMap.getFieldHolder(R.string.lb_default_price) as? InputFieldHolder ?: return

        adapter.apply {
            val include = contains(price)

            // When the toggle is off and the price row is missing, the row is inserted right after
            // the toggle. When the toggle is on and the row is present, it is removed. Other cases
            // change no rows.
            if (isOn == false && !include) {
                val index = getGlobalPositionOf(offerOnly)
                addItem(index + 1, price)
            } else if (isOn && include) {
                removeItem(getGlobalPositionOf(price))
            }

            // All rows are redrawn, because inserting or removing one shifts the positions of the
            // rows after it.
            notifyItemRangeChanged(0, currentItems.size)
        }
    }

    /**
     * The options sheet reports through a static subject, so this handler sees every selection. It
     * acts only on the three field ids this form opens, and the pair's first value is that id. An
     * empty selection is ignored. After handling, only the matching select-box row is redrawn.
     */
    private fun addSelectorObservable() {
        val compositeDisposable = SelectBoxOptionsSheetFragment.onOptionsSelected
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val basicFormData = callbacks?.basicForm ?: return@subscribe

                when (it.first) {
                    R.string.lb_files_to_deliver -> {
                        newContractFilesPair = it
                        val newDeliverableIndex = it.second.firstOrNull() ?: return@subscribe
                        // A deliverables choice is not applied here. The dialog appears only when
                        // the new option's deliverable list differs from the current one.
                        // Confirming it applies the change through `onChangeConfirmed`. Picking
                        // the same list changes nothing.
                        if (basicFormData.deliverableDataSelectForm.values[newDeliverableIndex].data.getDeliverableList() != basicFormData.deliverables) {
                            //Show Dialog
                            MaterialAlertDialogBuilderHelper.showChangeTypeDialog(context, ContentType.CONTRACT) { _, _ ->
                                onChangeConfirmed()
                            }
                        }
                    }
                    R.string.lb_downloaders_are_required_to -> {
                        val newItemSelected = it.second.firstOrNull() ?: return@subscribe
                        // Only the first selected index is kept as the requirement. All indexes
                        // are still passed to the select form.
                        basicFormData.downloadRequirement = basicFormData.downloadRequirementSelectForm.values[newItemSelected].data
                        basicFormData.downloadRequirementSelectForm.setSelectedIndexes(it.second.toMutableList())

                        // The requirement decides whether the social rows appear, so visibility is
                        // checked again after each change.
                        handleSocialHoldersVisibility()
                    }
                    R.string.lb_downloaders_will_receive -> {
                        val newItemSelected = it.second.firstOrNull() ?: return@subscribe
                        // A FREE download gives exactly one deliverable: the first selected option
                        // becomes a one-item list.
                        basicFormData.deliverables = listOf(basicFormData.downloadersSelectForm.values[newItemSelected].data)
                        basicFormData.downloadersSelectForm.setSelectedIndexes(it.second.toMutableList())
                    }
                    else -> return@subscribe
                }

                // Update view
                (adapter as? FlexibleAdapter<*>)?.apply {
                    val fieldType = it.first
                    currentItems?.filterIsInstance<SelectBoxHolder>()?.firstOrNull { it.model.id == fieldType }
                        ?.let { selectBox ->
                            notifyItemChanged(getGlobalPositionOf(selectBox))
                        }
                }
            }

        onCreateCompositeDisposable?.add(compositeDisposable)
    }

    private fun onChangeConfirmed() {
        val basicFormData = callbacks?.basicForm ?: return
        // Returns when no pair was stored or its selection is empty. Past this point the pair is
        // known to be set, which the `!!` reads below depend on.
        val newDeliverableIndex = newContractFilesPair?.second?.firstOrNull() ?: return

        basicFormData.deliverables = basicFormData.deliverableDataSelectForm.values[newDeliverableIndex].data.getDeliverableList()
        basicFormData.deliverableDataSelectForm.setSelectedIndexes(newContractFilesPair?.second!!.toMutableList())

        // Refreshes the deliverables row through `fieldsMap`, so it shows the newly applied
        // selection.
        fieldsMap.updateFormSelector<Deliverable>(adapter, newContractFilesPair?.first!!, newContractFilesPair?.second!!.toMutableList())
    }

    private fun updateContractVariables() {
        val basicFormData = callbacks?.basicForm ?: return
        // FREE contracts publish their "downloaders will receive" deliverables. All other
        // contracts publish their contract deliverables.
        onDeliverablesUpdated.onNext(if (category == Category.FREE) basicFormData.getDownloaderWillReceiveDeliverables() else basicFormData.getContractDeliverables())
    }

    private fun handleSocialHoldersVisibility() {
        val basicFormData = callbacks?.basicForm ?: return

        // Does nothing when no requirement is selected or the selected data is not a
        // `ContractDownloadRequirement`. The `return` inside `let` leaves the whole function.
        basicFormData.downloadRequirementSelectForm.selected.firstOrNull()?.data?.let {
            if (it !is ContractDownloadRequirement) return

            if (it == ContractDownloadRequirement.SOCIAL) {
                // SOCIAL shows the GalvoTo, Twitter and SoundCloud rows after the requirement row.
                // Any other requirement hides them.
                showFormFields(R.string.lb_downloaders_are_required_to, listOf(R.string.lb_galvoto, R.string.lb_twitter, R.string.lb_sound_cloud))
            } else {
                hideFormFields(R.string.lb_galvoto, R.string.lb_twitter, R.string.lb_sound_cloud)
            }

            adapter.apply {
                notifyItemRangeChanged(0, currentItems.size)
                // Scrolls to the end so the social rows, which are added last, come into view.
                fragmentRecyclerView?.smoothScrollToPosition(currentItems.size)
            }
        }
    }

    fun onSelectDeliverablesTapped(selectedIndexes: List<Int>, options: List<Selectable<Deliverable>>) {
        // The field id is passed as both the title and the id. It comes back as the first value of
        // the `onOptionsSelected` pair, which `addSelectorObservable` matches on.
        mainCallbacks?.showBottomSheet(SelectBoxOptionsSheetFragment.newInstance(R.string.lb_files_to_deliver, R.string.lb_files_to_deliver, options, selectedIndexes))
    }

    fun onSelectDownloaderTapped(selectedIndexes: List<Int>, options: List<Selectable<Deliverable>>) {
        mainCallbacks?.showBottomSheet(SelectBoxOptionsSheetFragment.newInstance(R.string.lb_downloaders_will_receive, R.string.lb_downloaders_will_receive, options, selectedIndexes))
    }

    fun onSelectContractRequirements(selectedIndexes: List<Int>, options: List<Selectable<ContractDownloadRequirement>>) {
        mainCallbacks?.showBottomSheet(SelectBoxOptionsSheetFragment.newInstance(R.string.lb_downloaders_are_required_to, R.string.lb_downloaders_are_required_to, options, selectedIndexes))
    }

    /**
     * Builds the three social rows from the current basic form. A row is checked when its network
     * is in `socialMediaList`. All three rows are enabled only while the SOCIAL requirement is
     * selected. Returns an empty map when there is no basic form.
     */
    private fun getSocialForms(): MutableMap<Int, FormField<*>> {
        val socialForms: MutableMap<Int, FormField<*>> = mutableMapOf()
        val basicFormData = callbacks?.basicForm ?: return socialForms
        val selected = basicFormData.downloadRequirementSelectForm.selected.firstOrNull()?.data
        socialForms.apply {
            // The GalvoTo row has no connect action, and its connected state is left null. Only
            // Twitter and SoundCloud can be connected from here.
            put(R.string.lb_galvoto, FormField.SocialCheckboxField(DataSocialCheckboxForm(
                label = R.string.lb_galvoto,
                labelData = LabelData(R.string.lb_galvoto),
                isChecked = basicFormData.socialMediaList.any { it == ContractSocialMedia.GALVOTO },
                isConnected = null,
                resourceId = R.drawable.ic_galvoto_24
            ), { basicFormData.socialFollowAction[R.string.lb_galvoto]?.invoke() }, isEnabled = selected == ContractDownloadRequirement.SOCIAL))
            put(R.string.lb_twitter, FormField.SocialCheckboxField(DataSocialCheckboxForm(
                label = R.string.lb_twitter,
                labelData = LabelData(R.string.lb_twitter),
                isChecked = basicFormData.socialMediaList.any { it == ContractSocialMedia.TWITTER },
                isConnected = socialConnectionsList.firstOrNull { it.name == R.string.lb_twitter }?.isConnected
                    ?: false,
                resourceId = R.drawable.ic_brand_twitter_24
            ), { basicFormData.socialFollowAction[R.string.lb_twitter]?.invoke() }, { socialAction(it) }, isEnabled = selected == ContractDownloadRequirement.SOCIAL))
            put(R.string.lb_sound_cloud, FormField.SocialCheckboxField(DataSocialCheckboxForm(
                label = R.string.lb_sound_cloud,
                labelData = LabelData(R.string.lb_sound_cloud),
                isChecked = basicFormData.socialMediaList.any { it == ContractSocialMedia.SOUND_CLOUD },
                isConnected = socialConnectionsList.firstOrNull { it.name == R.string.lb_sound_cloud }?.isConnected
                    ?: false,
                resourceId = R.drawable.ic_brand_soundcloud_24
            ), { basicFormData.socialFollowAction[R.string.lb_sound_cloud]?.invoke() }, { socialAction(it) }, isEnabled = selected == ContractDownloadRequirement.SOCIAL))
        }
        return socialForms
    }

    fun socialAction(id: Int) {
        // Only Twitter and SoundCloud can start a connection. Any other id returns without
        // touching the current binding.
        val network = when (id) {
            R.string.lb_twitter -> Network.TWITTER
            R.string.lb_sound_cloud -> Network.SOUND_CLOUD
            else -> return
        }
        // The previous OAuth tab is unbound before a new one is created, so only one binding is
        // held at a time.
        galvoToTab?.unBindService()
        galvoToTab = null
        @Suppress("DEPRECATION")
        galvoToTab =
            OAuth.socialConnect(activity, LicensesWrapper.socialNetworksCallback, LicensesWrapper.mainUser.getAccessToken(), listOf(network))
    }

    private fun addNetworksObservable() {
        // After another screen reports networks as connected, the connection states are fetched
        // again, so the checkbox rows show the change.
        SocialConnectionFragment.networksConnected.addObservable(onCreateCompositeDisposable) {
            getSocialConnectionList()
        }
    }

    /**
     * Updates the existing Twitter and SoundCloud holders in place and redraws only those two
     * rows, without rebuilding the form. Here providers are matched by `socialProvider`, while
     * `getSocialForms` matches by name. When the rows are missing, as in non-FREE forms, the
     * update is skipped.
     */
    private fun getSocialConnectionList() {
        val compositeDisposable = SocialStore().fetchSocialConnectionList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val twitterHolder = fieldsMap[R.string.lb_twitter]?.holder as? SocialCheckboxHolder
                val soundCloudHolder = fieldsMap[R.string.lb_sound_cloud]?.holder as? SocialCheckboxHolder

                it.firstOrNull { s -> s.socialProvider == SocialProvider.TWITTER }?.apply {
                    twitterHolder?.updateConnected(this.isConnected)
                }
                it.firstOrNull { s -> s.socialProvider == SocialProvider.SOUND_CLOUD }?.apply {
                    soundCloudHolder?.updateConnected(this.isConnected)
                }
                adapter.apply {
                    twitterHolder?.let { holder -> notifyItemChanged(getGlobalPositionOf(holder)) }
                    soundCloudHolder?.let { holder -> notifyItemChanged(getGlobalPositionOf(holder)) }
                }
            },{
                ToastMessageManager.instance.showMessage(context, view, ToastMessageBuilderHelper.errorMessageBuilder.setTitle(it.getLocalizedMessage(context)))
            })

        onCreateCompositeDisposable?.add(compositeDisposable)
    }

    companion object {
        val networksConnected: PublishSubject<List<Network>> = PublishSubject.create()
        /**
         * Shared by all instances. Subscribers get the deliverables published in `onDestroyView`.
         */
        val onDeliverablesUpdated: PublishSubject<List<Deliverable>> = PublishSubject.create()
        private const val NAME = "ContractBasicInfoScreen"
        private const val TAG = "CONTRACT_BI_FRAG"
        private const val KEY_STEP_FORM = "STEP_FORM_KEY"
        /**
         * The upper bound, inclusive, that `onPriceChanged` and `onPriceMinimumChanged` accept.
         */
        private const val MAX_PRICE = 9999.99

        /**
         * A null or default argument leaves the flag false. A null value stores no key at all, and
         * `onCreate` then falls back to false.
         */
        fun newInstance(isStepScreen: Boolean? = false): ContractBasicInfoFragment =
            ContractBasicInfoFragment().apply {
                arguments = Bundle().apply {
                    isStepScreen?.let { putBoolean(KEY_STEP_FORM, it) }
                }
            }
    }
}
