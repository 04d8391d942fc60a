/*
 * Builds the contract-details step of contract creation as a stepper form, using the shared
 * details form that the parent fragment exposes through CreateContractCallbacks. The parent's
 * category picks the sections placed in fieldsMap: territory with royalties, the regular set of
 * licence cards, or territory with a term input. The country list must be in CountriesGlobalStore
 * before the form is built. The live-performance and radio-broadcasting toggles add or remove
 * their count rows in the adapter at runtime. A country chosen on the pushed picker comes back
 * through LocalSearchPickerFragment.onValueSelect, and Continue pushes ContractSummaryFragment.
 */
package com.galvoto.licenses.create.dialogs

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.countries.CountriesGlobalStore
import com.galvoto.countries.CountryPickerFragment
import com.galvoto.countries.models.SelectorType
import com.galvoto.dialogs.interfaces.StepperCallbacks
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.forms.FormFragment
import com.galvoto.forms.enums.FormField
import com.galvoto.forms.holders.SelectBoxHolder
import com.galvoto.forms.holders.ToggleFieldHolder
import com.galvoto.forms.inputs.InputFieldHolder
import com.galvoto.forms.sections.SectionSpaceHolder
import com.galvoto.fragments.LocalSearchPickerFragment
import com.galvoto.fragments.enums.Layouts
import com.galvoto.global.extensions.capitalizeWords
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.toMutableList
import com.galvoto.licenses.R
import com.galvoto.licenses.create.ContractSummaryFragment
import com.galvoto.licenses.create.interfaces.CreateContractCallbacks
import com.galvoto.licenses.models.Category
import com.galvoto.licenses.models.ContractVersion
import com.galvoto.licenses.stores.ContractsStore
import com.galvoto.models.Selectable
import com.galvoto.models.location.Country
import com.galvoto.views.components.LoadingButtonView
import com.galvoto.views.decorations.ItemSingleLineSeparatorDecorator
import com.galvoto.views.holders.cards.CardListHolder
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.reflect.KClass

/**
 * Form values live in callbacks.detailsForm, which is read through the parent's callbacks on each
 * use rather than cached, so every method here sees the parent's current form object.
 */
class ContractDetailsFragment : FormFragment() {
    companion object {
        private const val NAME = "CreateContractDetailsScreen"
        private const val TAG = "CONTRACT_DETAILS_FRAG"

        private const val KEY_STEP_FORM = "STEP_FORM_KEY"

        /**
         * A null isStepScreen leaves the key out of the bundle, and Bundle.getBoolean then returns
         * false in onCreate, the same as the default.
         */
        fun newInstance(isStepScreen: Boolean? = false) = ContractDetailsFragment().apply {
            arguments = Bundle().apply {
                isStepScreen?.let {
                    putBoolean(KEY_STEP_FORM, it)
                }
            }
        }
    }

    override val propertyName: String
        get() = NAME

    override val tagName: String
        get() = TAG

    override val formType: FormFragment.FormType
        get() = FormFragment.FormType.STEPPER

    override val mainLayout: Layouts
        get() = Layouts.BUTTONS

    /**
     * When true, the bottom buttons and the stepper are shown, the toolbar title is cleared, and
     * each form loader adds the step header section first.
     */
    private var isStepScreen = false

    /**
     * Both callbacks come from casting parentFragment and are null if the parent does not
     * implement the interface; then every loader and holder builder returns early and fieldsMap
     * keeps its previous contents.
     */
    private var callbacks: CreateContractCallbacks? = null
    private var stepperCallbacks: StepperCallbacks? = null

    /**
     * REGULAR is only a fallback; onCreate replaces it with the parent's category when callbacks
     * is available.
     */
    private var category = Category.REGULAR
    /**
     * A new store is created with each fragment instance; none of the methods below reads it.
     */
    private var store: ContractsStore = ContractsStore()

    /**
     * These holder classes go to the separator decoration; whether they are included or excluded
     * is up to ItemSingleLineSeparatorDecorator.
     */
    private val holders: List<KClass<out RecyclerView.ViewHolder>> =
        listOf(CardListHolder.HeaderViewHolder::class)

    override fun getDecorations(): List<RecyclerView.ItemDecoration> = listOf(
        ItemSingleLineSeparatorDecorator(context, holders, true, 0, 0)
    )

    /**
     * callbacks, isStepScreen and category are set before super.onCreate, so they already hold
     * their values for anything the base class runs during its own onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        callbacks = parentFragment as? CreateContractCallbacks
        isStepScreen = arguments?.getBoolean(KEY_STEP_FORM) ?: false
        stepperCallbacks = parentFragment as? StepperCallbacks

        category = callbacks?.category ?: Category.REGULAR

        super.onCreate(savedInstanceState)

        // Expanding one card does not collapse the others, the list scrolls to an expanded card,
        // and with the limit at Int.MAX_VALUE the adapter keeps animating list updates whatever
        // the item count.
        adapter.setAutoCollapseOnExpand(false)
        adapter.setAutoScrollOnExpand(true)
        adapter.setAnimateToLimit(Int.MAX_VALUE)

        // The selection stream is subscribed once per fragment instance, here and not in
        // onViewCreated, and its disposable goes into onCreateCompositeDisposable.
        addOnAddressChangeObservable()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fragmentButtonsView?.apply {
            // Buttons are visible only in step mode, and only the primary Continue button is
            // shown.
            changeVisibility(isStepScreen)
            setPrimaryButton(R.string.lb_continue.idToString(context), true) {
                onContinueButtonClick(it)
            }
            setBackgroundViewColor(R.color.appFill01BackgroundColor)
            setSecondaryButtonVisibility(false)
        }

        navigationCallbacks?.apply {
            toolbar?.menu?.clear()
            // The title is set only outside step mode; in step mode it is null.
            setToolbarTitle(if (isStepScreen) null else R.string.lb_contract_details.idToString(context))
        }

        stepperCallbacks?.apply {
            // Step 1 is marked current in both modes, but the stepper is visible only in step
            // mode.
            setCurrentStep(1)
            if (isStepScreen) showStepper() else hideStepper()
        }
    }

    /**
     * Building the territory card needs CountriesGlobalStore.countries, so an empty list triggers
     * a fetch whose success handler calls loadForm; otherwise the form is built right away.
     */
    override fun initForm() {
        if (CountriesGlobalStore.countries.isEmpty()) {
            loadCountries()
        } else {
            loadForm()
        }
    }

    /**
     * Builds fieldsMap for the current category and then has the adapter expand items down to
     * level 1 and rebind every current row; the else branch returns before that expand-and-rebind
     * step.
     */
    private fun loadForm() {
        when (category) {
            Category.EXCLUSIVE -> loadExclusiveForm()
            Category.REGULAR -> loadRegularForm()
            Category.FREE -> loadFreeForm()
            else -> return
        }

        adapter.expandAll(1)
        adapter.notifyItemRangeChanged(0, adapter.currentItems.size)
    }

    /**
     * The exclusive form needs only detailsForm: an optional step header, collapsed Territory and
     * Royalties cards, and a trailing spacer.
     */
    private fun loadExclusiveForm() {
        val detailsForm = callbacks?.detailsForm ?: return

        // fieldsMap is cleared only after the guard passes, so a missing detailsForm leaves the
        // earlier fields in place.
        fieldsMap.clear()

        if (isStepScreen) {
            // The header subtitle is recomputed from the current form on every load, before the
            // step section wraps it.
            detailsForm.headerDataStepSectionForm.subtitle.label =
                detailsForm.getHeaderDataSubtitle(context)

            fieldsMap[R.string.lb_step_placeholder] = FormField.StepSectionField(
                detailsForm.headerDataStepSectionForm
            )
        }

        fieldsMap[R.string.lb_territory] = FormField.CardBoxField(
            detailsForm.territoryLabelData, getTerritoryHolders()
        ).apply { holder.setExpanded(false) }

        fieldsMap[R.string.lb_royalties] = FormField.CardBoxField(
            detailsForm.royaltiesLabelData, getRoyaltiesHolders()
        ).apply { holder.setExpanded(false) }

        // The spacer is keyed by a dimension resource id, while the other keys are string ids in
        // the same map, and its height is that same dimension.
        fieldsMap[R.dimen.fragmentButtonsPadding] = FormField.StaticField(
            SectionSpaceHolder(R.dimen.fragmentButtonsPadding)
        )
    }

    /**
     * Unlike the other two loaders, this one also needs the parent's type, contractForm and
     * contract version to be non-null; if any is null it returns before clearing fieldsMap.
     */
    private fun loadRegularForm() {
        val detailsForm = callbacks?.detailsForm ?: return
        callbacks?.type ?: return
        val contractForm = callbacks?.contractForm ?: return
        contractForm.contractFormData.version ?: return

        fieldsMap.clear()

        if (isStepScreen) {
            detailsForm.headerDataStepSectionForm.subtitle.label =
                detailsForm.getHeaderDataSubtitle(context)

            fieldsMap[R.string.lb_step_placeholder] = FormField.StepSectionField(
                detailsForm.headerDataStepSectionForm
            )
        }

        // Territory, Distribution, Music Videos, Live Performance and Radio Broadcasting cards are
        // added in this order, each starting collapsed.
        fieldsMap[R.string.lb_territory] = FormField.CardBoxField(
            detailsForm.territoryLabelData, getTerritoryHolders()
        ).apply { holder.setExpanded(false) }

        fieldsMap[R.string.lb_distribution] = FormField.CardBoxField(
            detailsForm.distributionLabelData, getDistributionHolders()
        ).apply { holder.setExpanded(false) }

        fieldsMap[R.string.lb_music_videos] = FormField.CardBoxField(
            detailsForm.musicVideosLabelData, getMusicVideosHolders()
        ).apply { holder.setExpanded(false) }

        fieldsMap[R.string.lb_live_performance] = FormField.CardBoxField(
            detailsForm.livePerformanceLabelData, getLivePerformanceHolders()
        ).apply { holder.setExpanded(false) }

        fieldsMap[R.string.lb_radio_broadcasting] = FormField.CardBoxField(
            detailsForm.radioBroadcastingLabelData, getRadioBroadcastingHolders()
        ).apply { holder.setExpanded(false) }

        fieldsMap[R.dimen.fragmentButtonsPadding] = FormField.StaticField(
            SectionSpaceHolder(R.dimen.fragmentButtonsPadding)
        )
    }

    /**
     * The free form has only Territory and a Distribution card holding just the term-years input.
     */
    private fun loadFreeForm() {
        val detailsForm = callbacks?.detailsForm ?: return

        fieldsMap.clear()

        if (isStepScreen) {
            detailsForm.headerDataStepSectionForm.subtitle.label =
                detailsForm.getHeaderDataSubtitle(context)

            fieldsMap[R.string.lb_step_placeholder] = FormField.StepSectionField(
                detailsForm.headerDataStepSectionForm
            )
        }

        fieldsMap[R.string.lb_territory] = FormField.CardBoxField(
            detailsForm.territoryLabelData, getTerritoryHolders()
        ).apply { holder.setExpanded(false) }

        fieldsMap[R.string.lb_distribution] = FormField.CardBoxField(
            detailsForm.distributionLabelData, getFreeDistributionHolder()
        ).apply { holder.setExpanded(false) }

        fieldsMap[R.dimen.fragmentButtonsPadding] = FormField.StaticField(
            SectionSpaceHolder(R.dimen.fragmentButtonsPadding)
        )
    }

    /**
     * The values list is ignored; the first selected index is passed to the picker, and the chosen
     * country comes back through the onValueSelect subscription, not as a return value.
     */
    internal fun onPushCountryPicker(
        selected: MutableList<Int>, values: MutableList<Selectable<Country>>?
    ) {
        navigationCallbacks?.pushFragment(
            CountryPickerFragment.newInstance(
                0, selected.first(), SelectorType.COUNTRY
            )
        )
    }

    /**
     * The typed text is written straight into the state input's form value, and every input is
     * accepted.
     */
    internal fun onTypeStateAndProvinceChange(value: String): Boolean {
        callbacks?.detailsForm?.apply {
            stateDataInputForm.dataInputEditForm.value = value
        }
        return true
    }

    /**
     * Syncs the country select box after a picker selection: it finds the holder whose model id is
     * lb_country and returns quietly if that row is not in the adapter.
     */
    private fun updateSelectedBox() {
        val detailsForm = callbacks?.detailsForm ?: return

        val countryHolder = adapter.currentItems.filterIsInstance(SelectBoxHolder::class.java)
            .firstOrNull { it.model.id == R.string.lb_country }
            ?: return

        val form = countryHolder.dataSelectItemForm

        // Here a match needs only the iso code, whereas getTerritoryHolders matches both iso and
        // name; indexOfFirst gives -1 when nothing matches, and the project's toMutableList
        // extension turns that index into the selection list.
        form.selectedIndexes = form.values.indexOfFirst {
            (it.data as? Country)?.iso == detailsForm.country?.iso
        }.toMutableList()

        // The required-field check runs again, and only the country row is rebound rather than the
        // whole list.
        form.missingRequiredFields()
        adapter.notifyItemChanged(adapter.getGlobalPositionOf(countryHolder))
    }

    /**
     * Action bound to the allow-profit toggle in getLivePerformanceHolders; the card and the
     * toggle must be present in the adapter, while the count input and the unlimited toggle may be
     * absent.
     */
    internal fun togglePerformancesForProfit(isOn: Boolean) {
        val performancesHolder =
            adapter.currentItems.filterIsInstance(CardListHolder::class.java)
                .firstOrNull {
                    it.model.labelRes == R.string.lb_live_performance
                } ?: return

        val allowPerformancesForProfitToggleHolder =
            adapter.currentItems.filterIsInstance(ToggleFieldHolder::class.java)
                .firstOrNull {
                    it.model.id == R.string.txt_allow_profit_performances
                } ?: return

        val numberOfNonProfitPerformancesDataInputHolder =
            adapter.currentItems.filterIsInstance(InputFieldHolder::class.java)
                .firstOrNull {
                    it.model.id == R.string.txt_not_for_profit_performances
                }

        // The "unlimited" toggle is identified by its input's id offset by lb_unlimited
        val unlimitedNumberOfNonProfitPerformancesDataToggleHolder =
            adapter.currentItems.filterIsInstance(ToggleFieldHolder::class.java)
                .firstOrNull {
                    it.model.id == R.string.txt_not_for_profit_performances + R.string.lb_unlimited
                }

        // The local context shadows the fragment's context, so the method returns without changes
        // once the fragment is detached.
        val detailsForm = callbacks?.detailsForm ?: return
        val context = context ?: return

        // adapter.contains is given possibly null holders; the branches below decide whether to
        // insert or remove from these two checks.
        val containsNonProfitPerformancesDataInputHolder =
            adapter.contains(numberOfNonProfitPerformancesDataInputHolder)
        val containsUnlimitedNonProfitPerformancesDataToggleHolder =
            adapter.contains(unlimitedNumberOfNonProfitPerformancesDataToggleHolder)

        if (isOn && !containsNonProfitPerformancesDataInputHolder
            && !containsUnlimitedNonProfitPerformancesDataToggleHolder
        ) {
            // The new rows go right after the toggle; for example, with the toggle at global
            // position 7 they are inserted starting at 8.
            val pos = adapter.getGlobalPositionOf(allowPerformancesForProfitToggleHolder) + 1
            val form = detailsForm.getGenericInputForm(
                context, adapter,
                detailsForm.numberOfNonProfitPerformancesDataInputForm,
                detailsForm.unlimitedNumberOfNonProfitPerformancesDataToggleForm
            )

            adapter.addItems(pos, form)

            // The card's child list is reset to the toggle followed by the new rows, so the card's
            // elements match what the adapter now shows.
            val holders = mutableListOf<IFlexible<*>>(allowPerformancesForProfitToggleHolder)
            holders.addAll(form)

            performancesHolder.setNewElements(holders)
        } else if (containsNonProfitPerformancesDataInputHolder
            && containsUnlimitedNonProfitPerformancesDataToggleHolder
        ) {
            // Each global position is looked up just before its removal, so the first removal does
            // not shift the index used by the second.
            adapter.removeItem(
                adapter.getGlobalPositionOf(
                    unlimitedNumberOfNonProfitPerformancesDataToggleHolder
                )
            )
            adapter.removeItem(
                adapter.getGlobalPositionOf(
                    numberOfNonProfitPerformancesDataInputHolder
                )
            )
        }

        // Every current row is rebound after any change, including when neither branch ran.
        adapter.notifyItemRangeChanged(0, adapter.currentItems.size)
    }

    /**
     * Same insert and remove scheme as togglePerformancesForProfit, applied to the radio-station
     * count input and its unlimited toggle, whose id is the input id plus lb_unlimited.
     */
    internal fun toggleRadioBroadcasting(isOn: Boolean) {
        val broadcastingHolder = adapter.currentItems.filterIsInstance(CardListHolder::class.java)
            .firstOrNull {
                it.model.labelRes == R.string.lb_radio_broadcasting
            } ?: return

        val allowBroadcastingToggleHolder =
            adapter.currentItems.filterIsInstance(ToggleFieldHolder::class.java)
                .firstOrNull {
                    it.model.id == R.string.lb_allow_broadcasting_rights
                } ?: return

        val numberOfRadioStationsDataInputHolder =
            adapter.currentItems.filterIsInstance(InputFieldHolder::class.java)
                .firstOrNull {
                    it.model.id == R.string.txt_number_of_radio_stations
                }

        val unlimitedNumberOfRadioStationsDataToggleHolder =
            adapter.currentItems.filterIsInstance(ToggleFieldHolder::class.java)
                .firstOrNull {
                    it.model.id == R.string.txt_number_of_radio_stations + R.string.lb_unlimited
                }

        val detailsForm = callbacks?.detailsForm ?: return
        val context = context ?: return

        val containsNumberOfRadioStationsDataInputHolder =
            adapter.contains(numberOfRadioStationsDataInputHolder)
        val containsUnlimitedNumberOfRadioStationsDataToggleHolder =
            adapter.contains(unlimitedNumberOfRadioStationsDataToggleHolder)

        if (isOn && !containsNumberOfRadioStationsDataInputHolder
            && !containsUnlimitedNumberOfRadioStationsDataToggleHolder
        ) {
            // The inserted rows follow the broadcasting toggle, and the card's children are reset
            // to the toggle followed by them.
            val pos = adapter.getGlobalPositionOf(allowBroadcastingToggleHolder) + 1
            val form = detailsForm.getGenericInputForm(
                context, adapter,
                detailsForm.numberOfRadioStationsDataInputForm,
                detailsForm.unlimitedNumberOfRadioStationsDataToggleForm
            )

            adapter.addItems(pos, form)

            val holders = mutableListOf<IFlexible<*>>(allowBroadcastingToggleHolder)
            holders.addAll(form)

            broadcastingHolder.setNewElements(holders)
        } else if (containsNumberOfRadioStationsDataInputHolder
            && containsUnlimitedNumberOfRadioStationsDataToggleHolder
        ) {
            adapter.removeItem(
                adapter.getGlobalPositionOf(unlimitedNumberOfRadioStationsDataToggleHolder)
            )
            adapter.removeItem(
                adapter.getGlobalPositionOf(numberOfRadioStationsDataInputHolder)
            )
        }

        adapter.notifyItemRangeChanged(0, adapter.currentItems.size)
    }

    /**
     * The loading button passed in is not used; the summary screen is opened through
     * pushFragmentWithoutStack.
     */
    internal fun onContinueButtonClick(loadingButton: LoadingButtonView) {
        navigationCallbacks?.pushFragmentWithoutStack(
            ContractSummaryFragment.newInstance()
        )
    }

    /**
     * Builds the territory card's rows: a country select box and a state/province input; it
     * returns null when detailsForm is missing.
     */
    private fun getTerritoryHolders(): List<IFlexible<*>>? {
        val detailsForm = callbacks?.detailsForm ?: return null

        val countries = CountriesGlobalStore.countries
        val selectedCountry = detailsForm.country
        // The preselected index needs both iso and name to match; with no country chosen or no
        // match, pos is -1.
        val pos = countries.indexOfFirst {
            selectedCountry != null && selectedCountry.iso == it.iso
                    && selectedCountry.name == it.name
        }

        return mutableListOf<IFlexible<*>>(
            FormField.SelectBoxField(context, detailsForm.countryDataSelectItemForm.apply {
                // The select values are rebuilt from the global list on each call, and each label
                // is the country name with its words capitalized.
                values = countries.map { c -> Selectable(c, c.name.capitalizeWords()) }
                selectedIndexes = mutableListOf(pos)
            }, this::onPushCountryPicker).holder,
            InputFieldHolder(
                dataInputForm = detailsForm.stateDataInputForm,
                typeCheck = this::onTypeStateAndProvinceChange
            ),
        )
    }

    /**
     * Returns a single row: the term-years input.
     */
    private fun getFreeDistributionHolder(): MutableList<IFlexible<*>>? {
        val detailsForm = callbacks?.detailsForm ?: return null

        return mutableListOf(
            InputFieldHolder(detailsForm.termYearsDataInputForm)
        )
    }

    /**
     * Term years first, then three input-plus-unlimited groups for copies, audio streams and
     * downloads, each built by getGenericInputForm with the adapter passed in.
     */
    private fun getDistributionHolders(): List<IFlexible<*>>? {
        val context = context ?: return null
        val detailsForm = callbacks?.detailsForm ?: return null
        val form = mutableListOf<IFlexible<*>>()

        form.add(InputFieldHolder(detailsForm.termYearsDataInputForm))
        form.addAll(
            detailsForm.getGenericInputForm(
                context,
                adapter,
                detailsForm.numberOfCopiesDataInputForm,
                detailsForm.unlimitedNumberOfCopiesDataToggleForm
            )
        )
        form.addAll(
            detailsForm.getGenericInputForm(
                context, adapter,
                detailsForm.numberOfAudioStreamsDataInputForm,
                detailsForm.unlimitedNumberOfAudioStreamsDataToggleForm
            )
        )
        form.addAll(
            detailsForm.getGenericInputForm(
                context, adapter,
                detailsForm.numberOfDownloadsDataInputForm,
                detailsForm.unlimitedNumberOfDownloadsDataToggleForm
            )
        )

        return form
    }

    /**
     * Four input-plus-unlimited groups: monetized music-video streams, music videos, monetized
     * video streams and video streams.
     */
    private fun getMusicVideosHolders(): List<IFlexible<*>>? {
        val context = context ?: return null
        val detailsForm = callbacks?.detailsForm ?: return null
        val form = mutableListOf<IFlexible<*>>()

        form.addAll(
            detailsForm.getGenericInputForm(
                context, adapter,
                detailsForm.numberOfMonetizedMusicVideoStreamsDataInputForm,
                detailsForm.unlimitedNumberOfMonetizedMusicVideoStreamsDataToggleForm,
            )
        )

        form.addAll(
            detailsForm.getGenericInputForm(
                context, adapter,
                detailsForm.numberOfMusicVideosDataInputForm,
                detailsForm.unlimitedNumberOfMusicVideosDataToggleForm
            )
        )

        form.addAll(
            detailsForm.getGenericInputForm(
                context, adapter,
                detailsForm.numberOfMonetizedVideoStreamsDataInputForm,
                detailsForm.unlimitedNumberOfMonetizedVideoStreamsDataToggleForm
            )
        )

        form.addAll(
            detailsForm.getGenericInputForm(
                context, adapter,
                detailsForm.numberOfVideoStreamsDataInputForm,
                detailsForm.unlimitedNumberOfVideoStreamsDataToggleForm
            )
        )

        return form
    }

    /**
     * The toggle's action is rebound to this fragment on every build, and the count rows are
     * included only if the toggle is already on, so a rebuilt form matches the toggle state saved
     * in detailsForm.
     */
    private fun getLivePerformanceHolders(): List<IFlexible<*>>? {
        val context = context ?: return null
        val detailsForm = callbacks?.detailsForm ?: return null
        val form = mutableListOf<IFlexible<*>>()

        form.add(
            ToggleFieldHolder(
                detailsForm.allowPerformancesForProfitToggleDataForm.apply {
                    action = this@ContractDetailsFragment::togglePerformancesForProfit
                }
            )
        )

        if (detailsForm.allowPerformancesForProfitToggleDataForm.isOn) {
            form.addAll(
                detailsForm.getGenericInputForm(
                    context, adapter,
                    detailsForm.numberOfNonProfitPerformancesDataInputForm,
                    detailsForm.unlimitedNumberOfNonProfitPerformancesDataToggleForm
                )
            )
        }

        return form
    }

    /**
     * Same layout as the live-performance card: the broadcasting toggle always, and the
     * radio-station rows only when it is on at build time.
     */
    private fun getRadioBroadcastingHolders(): List<IFlexible<*>>? {
        val context = context ?: return null
        val detailsForm = callbacks?.detailsForm ?: return null
        val form = mutableListOf<IFlexible<*>>()

        form.add(
            ToggleFieldHolder(
                detailsForm.allowBroadcastingToggleDataForm.apply {
                    action = this@ContractDetailsFragment::toggleRadioBroadcasting
                }
            )
        )

        if (detailsForm.allowBroadcastingToggleDataForm.isOn) {
            form.addAll(
                detailsForm.getGenericInputForm(
                    context, adapter,
                    detailsForm.numberOfRadioStationsDataInputForm,
                    detailsForm.unlimitedNumberOfRadioStationsDataToggleForm
                )
            )
        }

        return form
    }

    /**
     * When the contract version is CURRENT there is one royalty-amount input; any other version,
     * null included, gets three percentage inputs, each with its own check.
     */
    private fun getRoyaltiesHolders(): List<IFlexible<*>>? {
        val detailsForm = callbacks?.detailsForm ?: return null
        val contractVersion = callbacks?.contractForm?.contractFormData?.version

        return if (contractVersion == ContractVersion.CURRENT) {
            mutableListOf(
                InputFieldHolder(detailsForm.royaltyAmountDataInputForm,
                    typeCheck = this::onRoyaltyAmountTypeCheck
                )
            )
        } else {
            mutableListOf(
                InputFieldHolder(detailsForm.percentBeatsDataInputForm,
                    typeCheck = this::onPercentBeatsTypeCheck
                ),
                InputFieldHolder(detailsForm.percentWithHookDataInputForm,
                    typeCheck = this::onPercentWithHookTypeCheck
                ),
                InputFieldHolder(detailsForm.percentOtherDataInputForm,
                    typeCheck = this::onPercentOtherTypeCheck
                )
            )
        }
    }

    /**
     * A number up to 100 is valid, so "85.5" passes and "120" fails; text that does not parse is
     * valid only when blank, so "" passes and "abc" fails.
     */
    internal fun onRoyaltyAmountTypeCheck(value: String): Boolean {
        val detailsForm = callbacks?.detailsForm ?: return false
        var isValid = false

        // The let block's value is Unit and never null, so the run branch runs only when parsing
        // fails.
        value.toDoubleOrNull()?.let {
            if (it <= 100) {
                isValid = true
            }
        } ?: run {
            isValid = value.isBlank()
        }

        // The error message is cleared when the value is valid and set to the invalid-percentage
        // text otherwise; without a detailsForm the method returns false without touching any
        // form.
        detailsForm.royaltyAmountDataInputForm.apply {
            errorMessage.message = if (isValid) null else R.string.lb_invalid_percentage_value
        }

        return isValid
    }

    /**
     * Same rule as onRoyaltyAmountTypeCheck, a parsed value up to 100 or a blank entry, written to
     * the beats-percentage field's error.
     */
    internal fun onPercentBeatsTypeCheck(value: String): Boolean {
        val detailsForm = callbacks?.detailsForm ?: return false
        var isValid = false

        value.toDoubleOrNull()?.let {
            if (it <= 100) {
                isValid = true
            }
        } ?: run {
            isValid = value.isBlank()
        }

        detailsForm.percentBeatsDataInputForm.apply {
            errorMessage.message = if (isValid) null else R.string.lb_invalid_percentage_value
        }

        return isValid
    }

    /**
     * Same rule as onRoyaltyAmountTypeCheck, written to the other-percentage field's error.
     */
    internal fun onPercentOtherTypeCheck(value: String): Boolean {
        val detailsForm = callbacks?.detailsForm ?: return false
        var isValid = false

        value.toDoubleOrNull()?.let {
            if (it <= 100) {
                isValid = true
            }
        } ?: run {
            isValid = value.isBlank()
        }

        detailsForm.percentOtherDataInputForm.apply {
            errorMessage.message = if (isValid) null else R.string.lb_invalid_percentage_value
        }

        return isValid
    }

    /**
     * Same rule as onRoyaltyAmountTypeCheck, written to the with-hook percentage field's error.
     */
    internal fun onPercentWithHookTypeCheck(value: String): Boolean {
        val detailsForm = callbacks?.detailsForm ?: return false
        var isValid = false

        value.toDoubleOrNull()?.let {
            if (it <= 100) {
                isValid = true
            }
        } ?: run {
            isValid = value.isBlank()
        }

        detailsForm.percentWithHookDataInputForm.apply {
            errorMessage.message = if (isValid) null else R.string.lb_invalid_percentage_value
        }

        return isValid
    }

    /**
     * Fetches on the io scheduler and handles the result on the main thread; on success the
     * emitted value is ignored and loadForm reads CountriesGlobalStore.countries itself.
     */
    private fun loadCountries() {
        val disposable = CountriesGlobalStore.fetchCountries()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loadForm()
            }, {
                // On failure the form is not built, and an error toast shows the error's localized
                // message.
                ToastMessageManager.instance.showMessage(
                    context, view,
                    ToastMessageBuilderHelper.errorMessageBuilder
                        .setTitle(it.getLocalizedMessage(context))
                )
            })

        onCreateCompositeDisposable?.add(disposable)
    }

    /**
     * Each emission is a pair whose second value must be a Country; other values and a missing
     * detailsForm are skipped.
     */
    private fun addOnAddressChangeObservable() {
        val disposable = LocalSearchPickerFragment.onValueSelect
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val country = it.second as? Country ?: return@subscribe
                val detailsForm = callbacks?.detailsForm ?: return@subscribe

                // The country is stored before the required-field check runs again, and
                // updateSelectedBox then matches the select box to this country by iso code.
                detailsForm.country = country
                detailsForm.missingRequiredFields()

                updateSelectedBox()
            }

        onCreateCompositeDisposable?.add(disposable)
    }
}
