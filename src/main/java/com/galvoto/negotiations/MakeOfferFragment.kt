/*
 * Shows a form for making an offer on one track: it loads the track, builds a negotiation form
 * from it and sends the offer when confirmed. onCreate reads the license and track id from the
 * arguments and subscribes to the track picker and option sheet streams. requestFormData fetches
 * the track, and onRequestSuccess builds a StartNegotiationForm that it stores on the parent's
 * NegotiationCallbacks. It then turns that form into an ordered field map for the list. Every
 * later handler reads that shared form through negotiationCallbacks and returns early while it is
 * null. The toolbar's edit/save items switch the header and add-tracks rows in and out of a
 * selected state.
 */
package com.galvoto.negotiations

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.api.negotiations.NegotiationsRequests
import com.galvoto.api.negotiations.requests.CreateRequest
import com.galvoto.api.negotiations.requests.TrackRequest
import com.galvoto.api.tracks.TracksRequests
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.forms.FormFragment
import com.galvoto.forms.buttons.ConfirmButtonHolder
import com.galvoto.forms.buttons.DataButtonForm
import com.galvoto.forms.enums.FormField
import com.galvoto.forms.extensions.getFieldHolder
import com.galvoto.forms.extensions.updateFormSelector
import com.galvoto.forms.inputs.InputFieldHolder
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToLayout
import com.galvoto.global.extensions.isMoneyValid
import com.galvoto.licenses.models.SimpleLicense
import com.galvoto.models.Musician
import com.galvoto.negotiations.dialogs.MultiNegotiationTracksPickerDialogFragment
import com.galvoto.negotiations.holders.AddTracksHolder
import com.galvoto.negotiations.holders.NegotiationStartHeaderHolder
import com.galvoto.negotiations.holders.NegotiationsDetailsHeaderHolder
import com.galvoto.negotiations.interfaces.NegotiationCallbacks
import com.galvoto.negotiations.models.DateSelectable
import com.galvoto.negotiations.models.NegotiationDealItemForm
import com.galvoto.negotiations.models.NegotiationForm
import com.galvoto.negotiations.models.TrackNegotiation
import com.galvoto.negotiations.models.forms.StartNegotiationForm
import com.galvoto.negotiations.store.NegotiationFiltersStore
import com.galvoto.negotiations.store.NegotiationStore
import com.galvoto.sheets.fragments.SelectBoxOptionsSheetFragment
import com.galvoto.views.components.LoadingButtonView

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

class MakeOfferFragment : FormFragment() {

    /**
     * Set from the arguments in onCreate. When null, onRequestSuccess uses the fetched track's
     * first license instead.
     */
    private var license: SimpleLicense? = null
    /**
     * Bundle.getInt returns 0 when the key is missing, so this is null only when the fragment has
     * no arguments at all.
     */
    private var trackId: Int? = null
    /**
     * Set in onCreate from the parent fragment. It owns the negotiation form that this fragment
     * reads and writes.
     */
    internal var negotiationCallbacks: NegotiationCallbacks? = null

    override val hasLoadableFormData: Boolean
        get() = true

    override val tagName: String
        get() = TAG

    override val propertyName: String
        get() = NAME

    internal var negotiationStore = NegotiationStore()

    /**
     * Request parameters for the track load. Only the id is filled in, in onCreate.
     */
    private val params: TracksRequests.SingleParams = TracksRequests.SingleParams.build {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        arguments?.let {
            license = it.getParcelable<Parcelable>(LICENSE_KEY) as? SimpleLicense
            trackId = it.getInt(TRACK_KEY)
        }
        // Must hold the track id before requestFormData runs, because getTrack sends these params.
        // With no arguments this falls back to id 0.
        params.id = trackId ?: 0
        super.onCreate(savedInstanceState)
        // Null when the parent does not implement NegotiationCallbacks. In that case no form is
        // ever stored, and every handler below that needs the form does nothing.
        negotiationCallbacks = parentFragment as? NegotiationCallbacks
        // The option and picker streams are subscribed once per fragment creation, while the
        // deal-item removal stream is subscribed in onViewCreated.
        addSelectorObservables()
        onMultiNegotiationObservable()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return R.layout.fragment_recycler_view.idToLayout(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fragmentRecyclerView?.apply {
            setBackgroundColor(
                R.color.appFill01BackgroundColor.idToColor(context)
            )
            // The bottom padding leaves a default margin below the last row, and clipping keeps
            // rows from drawing into it.
            clipToPadding = true
            setPadding(0, 0, 0, R.dimen.defaultMargins.idToDimen(context))
        }
        setToolbar()
        onDeleteDealItemObservable()
        // These run before the form data is loaded. Each one looks up a holder or the form and
        // does nothing if it is not there yet.
        updateMinOfferLabelAmount()
        handleAddNegotiationItems(true)
    }

    /**
     * Loads the track and builds the offer form from it.
     */
    override fun requestFormData() {
        // Shows the loading state. removeLoader clears it in onRequestSuccess after the fields are
        // built, or in onRequestFailure.
        addLoader()
        onCreateCompositeDisposable?.add(
            negotiationStore.getTrack(
                params
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this@MakeOfferFragment::onRequestSuccess, this@MakeOfferFragment::onRequestFailure)
        )
    }

    /**
     * Builds the negotiation form and the list fields from the loaded track. It does nothing
     * unless both a license and a track id are available.
     */
    private fun onRequestSuccess(track: TrackNegotiation) {
        // A license passed in the arguments takes priority over the track's own licenses. If
        // neither exists, no form is built.
        val licenseForm = license ?: track.licenses?.firstOrNull() ?: return

        track.id?.let { trackId ->
            negotiationCallbacks?.negotiationForm = NegotiationForm().apply {
                startNegotiationForm =
                    StartNegotiationForm(mutableListOf(
                        NegotiationDealItemForm.initWith(
                            trackId,
                            licenseForm,
                            track
                        )
                    ),
                        Musician.initWith(NegotiationsWrapper.mainUser.user),
                        track.details.musician, null, licenseForm.minOffer)
            }

            // The value is read back through the callbacks so that the rest of this method uses
            // the same instance the parent holds.
            val startNegotiationForm = negotiationCallbacks?.negotiationForm?.startNegotiationForm ?: return

            startNegotiationForm.loadData(context)

            // A LinkedHashMap keeps insertion order, so rows appear in the order they are added
            // here. The string resource keys are also how fieldsMap.getFieldHolder finds the
            // header, amount and confirm rows later.
            val map = LinkedHashMap<Int, FormField<*>>()

            // The keys 0 and 1 are only used for the two section separators, so they cannot clash
            // with the resource ids used as the other keys.
            map[0] = FormField.SectionField(1)

            map[R.string.lb_you] = FormField.StaticField(
                NegotiationStartHeaderHolder(
                    navigationCallbacks,
                    startNegotiationForm
                )
            )
            map[R.string.lb_add_another_track] =
                FormField.StaticField(
                    AddTracksHolder(
                        navigationCallbacks
                    )
                )

            map[1] = FormField.SectionField(1)

            // deal details
            map[R.string.lb_deal_details] = FormField.StaticField(NegotiationsDetailsHeaderHolder())
            // The sheet is opened with lb_offer_expiration_date as its id. The chosen option comes
            // back through SelectBoxOptionsSheetFragment.onOptionSelected, where
            // addSelectorObservables matches that same id.
            map[R.string.lb_offer_expiration_date] =
                FormField.SelectBoxField(
                    context,
                    startNegotiationForm.expirationDataSelectItemForm
                ) { selectedIndexes, options ->
                    mainCallbacks?.showBottomSheet(
                        SelectBoxOptionsSheetFragment.newInstance(
                            R.string.lb_offer_expiration_date,
                            R.string.lb_offer_expiration_date,
                            options,
                            selectedIndexes
                        )
                    )
                }
            // The field uses the Boolean from onAmountChanged as its validity result.
            map[R.string.lb_propose_amount_coma] =
                FormField.InputField(
                    startNegotiationForm.amountDataInputForm
                ) { data ->
                    return@InputField onAmountChanged(data)
                }
            // Submits the offer, but only if every required field is filled in.
            map[R.string.lb_start_negotiation] =
                FormField.ConfirmField(
                    DataButtonForm(R.string.lb_start_negotiation)
                ) { view: LoadingButtonView ->

                    val missingFields = startNegotiationForm.missingRequiredFields()

                    // missingRequiredFields returns a count, and any value above zero blocks the
                    // request.
                    if (missingFields > 0) {
                        ToastMessageManager.instance.showMessage(
                            context,
                            this.view, ToastMessageBuilderHelper.errorMessageBuilder.setTitle(
                                R.string.txt_missing_fields
                            )
                        )
                        view?.hideLoading()

                        // this must be done in order to show error under fields
                        adapter.notifyItemRangeChanged(0, adapter.currentItems.size)
                    } else {
                        // If any of these values is null, the click ends quietly and no request is
                        // sent. The loading spinner is only shown further down.
                        val otherMusician = startNegotiationForm.otherMusician ?: return@ConfirmField
                        val negotiationDealItems = startNegotiationForm.selectedDealItems
                        val expirationDate = startNegotiationForm.selectedExpirationDate ?: return@ConfirmField
                        val expiration = expirationDate.expiration
                        val amount = startNegotiationForm.amount ?: return@ConfirmField

                        // Each deal item becomes a TrackRequest only if its track has an id and
                        // one of that track's licenses has an idV2 equal to the item's licenseId.
                        // For example, take two items where the second item's licenseId matches
                        // none of its track's licenses: only one TrackRequest is sent.
                        val params = NegotiationsRequests.Params.build {
                            val trackRequests = arrayListOf<TrackRequest>()

                            for (negotiationDealItem in negotiationDealItems) {
                                val trackRequest = (negotiationDealItem.track?.id)?.let{ trackID ->
                                    negotiationDealItem.track?.licenses?.firstOrNull {
                                        it.idV2 == negotiationDealItem.licenseId
                                    }?.let { licenseForm ->
                                        TrackRequest(
                                            trackID,
                                            licenseForm.idV2,
                                            licenseForm.type.getValue().toString(),
                                                negotiationDealItem.publishingPercent
                                        )
                                    }
                                }

                                if(trackRequest != null) {
                                    trackRequests.add(trackRequest)
                                }
                            }

                            createRequest = CreateRequest(
                                amount,
                                expiration, trackRequests, otherMusician.idV2
                            )
                        }
                        view?.showLoading()
                        negotiationStore.create(
                            params
                        ).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                Consumer {
                                    view?.hideLoading()
                                    // The parent receives the created negotiation returned by the
                                    // store.
                                    negotiationCallbacks?.offerCreated(it)
                                },
                                Consumer {
                                    ToastMessageManager.instance.showMessage(
                                        context,
                                        this.view,
                                        ToastMessageBuilderHelper.errorMessageBuilder.setTitle(
                                            it.getLocalizedMessage(context)
                                        )
                                    )
                                    view?.hideLoading()
                                })
                    }
                }

            // The loader is removed before the new fields are handed to the base class for
            // display.
            removeLoader()
            handleNewFormData(map)

            // The edit action is enabled only while at least one deal item is selected. This also
            // covers the case where setToolbar ran before the form existed.
            handleMenuAction(startNegotiationForm.selectedDealItems.isNotEmpty())
            handleAddNegotiationItems(true)
        }

    }

    /**
     * Puts the header row into selection mode when isActive is false. Edit calls this with false
     * and save calls it with true.
     */
    private fun updateHolders(isActive: Boolean) {
        adapter.currentItems
            .filterIsInstance<NegotiationStartHeaderHolder>()
            .firstOrNull()
            ?.let {
                it.setSelection(!isActive)
            }
    }

    /**
     * Validates the typed amount and stores it on the form. It returns false when there is no form
     * or when the text is not a valid money value, and in the second case it also sets an error
     * message on the input.
     */
    internal fun onAmountChanged(value: String): Boolean {
        val startNegotiationForm = negotiationCallbacks?.negotiationForm?.startNegotiationForm ?: return false

        return if (value.isMoneyValid()) {
            // The null is cast to String? so that the string overload of setMessage is chosen
            // rather than the resource id one, which clears the error.
            startNegotiationForm.amountDataInputForm.errorMessage.setMessage(null as String?)
            startNegotiationForm.amount = value.toDoubleOrNull()
            true
        } else {
            startNegotiationForm.amountDataInputForm.errorMessage.setMessage(R.string.lb_invalid_money_value)
            false
        }

    }

    private fun onRequestFailure(throwable: Throwable) {
        removeLoader()
        ToastMessageManager.instance.showMessage(
            context, view, ToastMessageBuilderHelper.errorMessageBuilder.setTitle(
                throwable.getLocalizedMessage(context)
            )
        )
    }

    /**
     * Sets the toolbar title and edit menu, then handles the edit/save toggle. Edit swaps in the
     * save menu, selects the header and marks the add-tracks row selected. Save reverses all
     * three.
     */
    private fun setToolbar() {
        val negotiationForm = negotiationCallbacks?.negotiationForm?.startNegotiationForm?.selectedDealItems
        navigationCallbacks?.apply {
            setToolbarTitle(getString(R.string.lb_negotiation_deal))
            drawMenu(R.menu.menu_edit)
            // Before the track has loaded the form is null, so the edit item starts out disabled.
            handleMenuAction(!negotiationForm.isNullOrEmpty())

            toolbar?.setOnMenuItemClickListener {
                when {
                    it.itemId == R.id.actionEdit -> {
                        drawMenu(R.menu.menu_save_icon)
                        updateHolders(false)
                        handleAddNegotiationItems(false)
                        true
                    }
                    it.itemId == R.id.actionSave -> {
                        drawMenu(R.menu.menu_edit)
                        updateHolders(true)
                        handleAddNegotiationItems(true)
                        true
                    }
                    else -> false
                }
            }
        }
    }

    private fun drawMenu(menuToInflate: Int) {
        navigationCallbacks?.toolbar?.apply {
            // The menu is cleared first so that switching between edit and save does not add to
            // the items already shown.
            menu?.clear()
            inflateMenu(menuToInflate)
        }
    }

    private fun handleMenuAction(isActive: Boolean) {
        navigationCallbacks?.toolbar?.menu?.findItem(R.id.actionEdit)?.apply {
            if (isActive) {
                // 255 shows the icon fully opaque, and 128 dims it to about half while the item is
                // disabled.
                icon?.alpha = 255
                isEnabled = true
            } else {
                icon?.alpha = 128
                isEnabled = false
            }
        }
    }


    /**
     * Removes one deal item. Once none remain, it resets the screen to its non-edit state with no
     * actions available.
     */
    private fun removeNegotiationDealItem(negotiationDealItem: NegotiationDealItemForm) {
        val negotiationForm = negotiationCallbacks?.negotiationForm?.startNegotiationForm ?: return
        negotiationForm.selectedDealItems.remove(negotiationDealItem)
        if (negotiationForm.selectedDealItems.isEmpty()) {
            handleNoNegotiationDealItems()
        }
    }

    private fun handleNoNegotiationDealItems() {
        drawMenu(R.menu.menu_edit)
        handleMenuAction(false)
        handleNegotiationButtonAction(false)
        // This leaves edit mode: the edit menu is redrawn and the add-tracks row is deselected.
        handleAddNegotiationItems(true)
    }

    /**
     * Enables or disables the confirm button and redraws its row. It does nothing until the field
     * map contains that button.
     */
    private fun handleNegotiationButtonAction(isActive: Boolean) {
        (fieldsMap.getFieldHolder(R.string.lb_start_negotiation) as? ConfirmButtonHolder)?.let {
            it.model.setEnabled(isActive)
            adapter.notifyItemChanged(adapter.getGlobalPositionOf(it))
        }
    }

    /**
     * Selects the add-tracks row when isActive is false and deselects it when true, then rebinds
     * the row so it shows the change.
     */
    private fun handleAddNegotiationItems(isActive: Boolean) {
        adapter.currentItems
            .filterIsInstance<AddTracksHolder>()
            .firstOrNull()
            ?.let {
                val position = adapter.getGlobalPositionOf(it)
                if (!isActive) {
                    adapter.addSelection(position)
                } else {
                    adapter.removeSelection(position)
                }
                adapter.notifyItemChanged(position)
            }
    }

    /**
     * Applies the picker's selection, the second element of the emitted pair, as the new deal item
     * list.
     */
    private fun onMultiNegotiationObservable() {
        onCreateCompositeDisposable?.add(MultiNegotiationTracksPickerDialogFragment.onTracksSelected.subscribeOn(
            Schedulers.io()
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { selectedData ->
                val startNegotiationFrom =
                    negotiationCallbacks?.negotiationForm?.startNegotiationForm
                        ?: return@subscribe

                val headerHolder =
                    fieldsMap.getFieldHolder(R.string.lb_you) as? NegotiationStartHeaderHolder
                        ?: return@subscribe

                // keep the already selected deal item for a track that is picked again
                startNegotiationFrom.selectedDealItems =
                    selectedData.second.map { newItem ->
                        (
                                startNegotiationFrom.selectedDealItems.firstOrNull {
                                    newItem.track?.id == it.track?.id
                                } ?: newItem)
                    }.toMutableList()

                // The header row shows the deal items, so it is rebound after the list is
                // replaced.
                adapter.notifyItemChanged(adapter.getGlobalPositionOf(headerHolder))
                updateMinOfferLabelAmount()

                val isActive = startNegotiationFrom.selectedDealItems.isNotEmpty()
                // Both the confirm button and the edit action are available only while at least
                // one deal item is selected.
                handleNegotiationButtonAction(isActive)
                handleMenuAction(isActive)
            })
    }

    private fun onDeleteDealItemObservable() {
        // Subscribed in onViewCreated, so it goes into the view-level composite rather than the
        // onCreate one.
        onCreateViewCompositeDisposable?.add(NegotiationStartHeaderHolder.onDealItemRemoved
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                removeNegotiationDealItem(it)
                // Removing an item can change the minimum amount shown on the amount label.
                updateMinOfferLabelAmount()
            })
    }

    /**
     * Updates the amount field's title with the form's minimum offer label. It does nothing before
     * the field or the form exists.
     */
    private fun updateMinOfferLabelAmount() {
        (fieldsMap.getFieldHolder(R.string.lb_propose_amount_coma) as? InputFieldHolder)?.let {
            val negotiationForm = negotiationCallbacks?.negotiationForm?.startNegotiationForm ?: return
            it.model.titleMessage.setLabelValue(negotiationForm.getMinAmountLabel(this.context))
            adapter.notifyItemChanged(adapter.getGlobalPositionOf(it))
        }
    }

    /**
     * Handles options chosen in the bottom sheet. Only results whose first value is
     * lb_offer_expiration_date are acted on, and results with a null selection are ignored.
     */
    private fun addSelectorObservables() {
        onCreateCompositeDisposable?.add(
            SelectBoxOptionsSheetFragment.onOptionSelected
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result ->
                    result.second?.let { selection ->
                        when (result.first) {
                            R.string.lb_offer_expiration_date -> {
                                val startNegotiationForm =
                                    negotiationCallbacks?.negotiationForm?.startNegotiationForm
                                        ?: return@subscribe

                                val selected = mutableListOf(selection)

                                // updateFormSelector marks the choice in the field map and returns
                                // the selected models. If it returns nothing, the first offer
                                // expiration date from NegotiationFiltersStore is used instead.
                                val dataSelectBoxOfferModel =
                                    fieldsMap.updateFormSelector<DateSelectable>(
                                        adapter as FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
                                        R.string.lb_offer_expiration_date,
                                        selected
                                    )?.firstOrNull()
                                        ?: NegotiationFiltersStore.fetchOfferExpirationDates().getOrNull(0)

                                // If the chosen option has no date, the handler returns here, and
                                // neither timeStamp nor selectedExpirationDate changes.
                                startNegotiationForm.timeStamp =
                                    dataSelectBoxOfferModel?.date?.time ?: return@subscribe
                                dataSelectBoxOfferModel.let {
                                    startNegotiationForm.selectedExpirationDate = it
                                }
                            }
                            else -> {
                            }
                        }
                    }
                })
    }

    companion object {
        /**
         * Returned as tagName, and NAME below is returned as propertyName.
         */
        private const val TAG = "MAKE_OFFER_DIA_FRAG"

        private const val NAME = "StartNegotiationPopup"

        /**
         * Argument keys written by newInstance and read back in onCreate.
         */
        private const val TRACK_KEY = "KEY_TRACK"
        private const val LICENSE_KEY = "KEY_LICENSE"

        /**
         * Creates a new instance for this fragment
         *
         * @return A new instance for this fragment
         */
        fun newInstance(
            license: SimpleLicense?,
            trackId: Int
        ): MakeOfferFragment {
            // A null license is stored as a null parcelable. onCreate then reads null, and the
            // track's first license is used.
            val instance = MakeOfferFragment()
            val arguments = Bundle()
            arguments.putParcelable(LICENSE_KEY, license)
            arguments.putInt(TRACK_KEY, trackId)
            instance.arguments = arguments
            return instance
        }
    }
}
