/*
 * Builds and submits a counter-offer form for a negotiation deal. onCreate reads the deal and
 * offer id from the arguments. initForm fills fieldsMap with one section, track holder and
 * publishing-percentage selector per track, then a price input and an expiration selector.
 * Bottom-sheet picks arrive through addSelectorObservable and are written back into the shared
 * deal object and the expiration field. The send menu action reads that state, builds a
 * CounterRequest and sends it through NegotiationStore.
 */
package com.galvoto.negotiations

import android.os.Bundle
import android.text.InputType
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuProvider
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.api.negotiations.NegotiationsRequests
import com.galvoto.api.negotiations.requests.CounterRequest
import com.galvoto.api.negotiations.requests.TrackRequest
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.forms.FormFragment
import com.galvoto.forms.enums.FormField
import com.galvoto.forms.extensions.updateFormSelector
import com.galvoto.forms.inputs.DataInputEditForm
import com.galvoto.forms.inputs.DataInputForm
import com.galvoto.forms.models.DataSelectItemForm
import com.galvoto.fragments.extensions.addMenuProvider
import com.galvoto.global.extensions.idToMenu
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.isMoneyValid
import com.galvoto.global.extensions.moneyToDouble
import com.galvoto.global.extensions.toDateTimeFullFormat
import com.galvoto.models.SectionOld
import com.galvoto.models.Selectable
import com.galvoto.models.forms.LabelData
import com.galvoto.negotiations.holders.OfferTrackHolder
import com.galvoto.negotiations.models.DateSelectable
import com.galvoto.negotiations.models.NegotiationDeal
import com.galvoto.negotiations.models.PublishingPercentage
import com.galvoto.negotiations.store.NegotiationFiltersStore
import com.galvoto.negotiations.store.NegotiationStore
import com.galvoto.sheets.fragments.SelectBoxOptionsSheetFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class CounterOfferFragment : FormFragment(), MenuProvider {
    companion object {
        private const val TAG = "COUNTER_OFFER_FRAG"
        private const val NAME = "NegotiationCounterOfferScreen"

        private const val KEY_DEAL = "DEAL_KEY"
        private const val KEY_OFFER_ID = "OFFER_ID_KEY"

        /**
         * Packs the deal as a Parcelable and the offer id as an Int; onCreate reads both back
         * under the same keys.
         */
        fun newInstance(deal: NegotiationDeal, offerId: Int): CounterOfferFragment =
            CounterOfferFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_DEAL, deal)
                    putInt(KEY_OFFER_ID, offerId)
                }
            }
    }

    override val tagName = TAG
    override val propertyName: String = NAME
    override val formType: FormType = FormType.CUSTOM

    private var store = NegotiationStore()

    private var deal: NegotiationDeal? = null
    private var offerId: Int? = null
    /**
     * Blocks repeated sends while a counter request is in flight; both the success and error
     * callbacks clear it.
     */
    private var isCounterOn = false
    /**
     * Sent as the expiration in the CounterRequest; it keeps this initial value unless the user
     * picks a date in the expiration sheet.
     */
    var expiration = 3

    override fun onCreate(savedInstanceState: Bundle?) {
        arguments?.let {
            deal = it.getParcelable(KEY_DEAL)
            // Bundle.getInt returns 0 when the key is absent, so offerId is non-null whenever
            // arguments exist.
            offerId = it.getInt(KEY_OFFER_ID)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainCallbacks?.setNavigationTitle(R.string.lb_counter_offer.idToString(context))
        addMenuProvider(this)
        // The subscription is stored in onCreateViewCompositeDisposable.
        addSelectorObservable()
    }

    override fun initForm() {
        val publishingPercentList = NegotiationFiltersStore.fetchPublishingPercentage()
        val offerExpirationList = NegotiationFiltersStore.fetchOfferExpirationDates()
        deal?.let { deal ->
            deal.items.forEachIndexed { index, item ->
                val track = item.track ?: return@forEachIndexed
                // Uses the license whose idV2 matches the item's licenseId, else the track's first
                // license, else null.
                val license =
                    track.licenses?.find { license -> license.idV2 == item.licenseId }
                        ?: track.licenses?.firstOrNull()
                val selectedPublishingPercent = PublishingPercentage.getPercentage(item.publishingPercent)
                // indexOf gives -1 when the item's percentage is not in the list, and that -1
                // becomes the initial selection.
                val publishingPercentSelectedIndex = publishingPercentList.indexOf(selectedPublishingPercent)

                // Each track gets its own section, keyed by an offset from the section title id
                val sectionOffer = SectionOld(num = String.format(R.string.lb_x_track.idToString(context), "${index + 1}."))
                // The label number is one-based, so the item at index 0 gets the title formatted
                // with "1.".
                fieldsMap[R.string.lb_x_track + index] = FormField.SectionField(R.string.lb_x_track + index, sectionOffer)

                // Keyed by the item's own id, unlike the section and selector keys.
                fieldsMap[item.id] = FormField.StaticField(OfferTrackHolder(track, license?.idV2))

                // The selector id and sheet id are the item index, which lets
                // addSelectorObservable map a pick back to deal.items[index].
                DataSelectItemForm(
                    id = index,
                    title = LabelData(R.string.lb_publishing_percent),
                    holderId = null,
                    icon = null,
                    options = publishingPercentList.map { Selectable(it, it.value) },
                    invalidMessage = LabelData(R.string.ph_tap_to_choose),
                    selectedValues = mutableListOf(publishingPercentSelectedIndex),
                    isMultiSelect = false
                ).apply {
                    fieldsMap[index] = FormField.SelectBoxField(context, this, { selectedOptions, options ->
                        mainCallbacks?.showBottomSheet(
                            SelectBoxOptionsSheetFragment.newInstance(
                                index,
                                R.string.lb_publishing_percent,
                                options,
                                selectedOptions
                            )
                        )
                    })
                }
            }

            fieldsMap[R.string.lb_offer_details] =
                FormField.SectionField(R.string.lb_offer_details, SectionOld(R.string.lb_offer_details))

            // The current deal amount is passed as invalidMessage. Each entered value is checked
            // by onPriceTypeCheck, which also stores valid amounts.
            DataInputForm(
                id = R.string.lb_price,
                input = DataInputEditForm(
                    invalidMessage = deal.amount.toString(),
                    type = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED,
                    iconWidth = R.drawable.ic_currency_dollar_line_24,
                    iconWidthTint = R.color.appSecondaryColor
                ),
                titleLabelData = LabelData(R.string.lb_price),
                isRequired = true
            ).apply {
                fieldsMap[R.string.lb_price] = FormField.InputField(this, this@CounterOfferFragment::onPriceTypeCheck)
            }

            // Assumes fetchOfferExpirationDates returns at least one entry; index 0 throws
            // otherwise. The deal timestamp is preset to match the selector's initial selection of
            // 0.
            val currentExpiration = offerExpirationList[0]
            deal.timeStamp = currentExpiration.date.time

            DataSelectItemForm(
                id = R.string.lb_offer_expiration_date,
                title = LabelData(R.string.lb_offer_expiration_date),
                options = offerExpirationList.map { Selectable(it, it.date.toDateTimeFullFormat()) },
                selectedValues = mutableListOf(0)
            ).apply {
                // Uses the title resource id as the sheet id, matched by the first branch in
                // addSelectorObservable.
                fieldsMap[R.string.lb_offer_expiration_date] = FormField.SelectBoxField(context, this, { selectedOptions, options ->
                    mainCallbacks?.showBottomSheet(
                        SelectBoxOptionsSheetFragment.newInstance(
                            R.string.lb_offer_expiration_date,
                            R.string.lb_offer_expiration_date,
                            options,
                            selectedOptions
                        )
                    )
                })
            }
        }
    }

    override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
        // Clears existing items so the send action is the only menu entry.
        menu.clear()
        R.menu.menu_send.idToMenu(inflater, menu)
    }

    override fun onMenuItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Returning true marks the send action as handled; any other item is left to other
            // handlers.
            R.id.actionSend -> {
                sendCounterOffer()
                true
            }
            else -> false
        }
    }

    private fun addSelectorObservable() {
        val disposable = SelectBoxOptionsSheetFragment.onOptionSelected
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // first is the sheet id that was passed to
                // SelectBoxOptionsSheetFragment.newInstance; second is the chosen option index.
                when (it.first) {
                    R.string.lb_offer_expiration_date -> {
                        // If the update yields no selection, it falls back to the first expiration
                        // date, the same default used in initForm.
                        val dateSelected =
                            (fieldsMap.updateFormSelector<DateSelectable>(adapter, it.first, mutableListOf(it.second)) as MutableList<DateSelectable?>?)
                                ?.firstOrNull() ?: NegotiationFiltersStore.fetchOfferExpirationDates()[0]
                        deal?.timeStamp = dateSelected.date.time
                        // Stores the chosen expiration value so sendCounterOffer sends it instead
                        // of the initial value.
                        expiration = dateSelected.expiration
                    }
                    // A publishing selector's sheet id is its item's index in the deal.
                    in deal?.items?.indices ?: IntRange.EMPTY -> {
                        // Updates the selector's displayed choice and copies the chosen
                        // percentage's intValue onto that deal item.
                        fieldsMap.updateFormSelector<PublishingPercentage>(adapter, it.first, mutableListOf(it.second))
                            ?.firstOrNull()?.let { percentage -> deal?.items?.get(it.first)?.publishingPercent = percentage.intValue }
                    }
                }
            }
        onCreateViewCompositeDisposable?.add(disposable)
    }

    private fun sendCounterOffer() {
        // Drops taps while a previous send is still pending.
        if (isCounterOn) return

        // Returns without feedback if the deal or offer id is missing.
        val deal = deal ?: return
        val offerId = offerId ?: return

        // Unlike initForm, this has no fallback to the first license. An item whose track id or
        // exact matching license type cannot be found is left out of the request.
        val items = mutableListOf<TrackRequest>().apply {
            deal.items.forEach { item ->
                val id = item.track?.id
                val type = item.track?.licenses?.find { it.idV2 == item.licenseId }?.type
                if (id != null && type != null) add(
                    TrackRequest(id, item.licenseId, type.getValue().toString(), item.publishingPercent)
                )
            }
        }

        // Qualified with the fragment label because, inside the build lambda, `this` is the params
        // builder.
        val params = NegotiationsRequests.Params.build {
            counterRequest = CounterRequest(offerId, deal.amount, this@CounterOfferFragment.expiration, items)
        }

        // Set only after validation passes, so an early return leaves the flag false.
        isCounterOn = true

        val disposable = store.counter(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // On success the flag is cleared and the fragment pops itself off the navigation
                // stack.
                isCounterOn = false
                mainCallbacks?.popFragment()
            }, {
                // On failure the flag is cleared so the user can retry, and the error's localized
                // message is shown as a toast.
                isCounterOn = false
                ToastMessageManager.instance.showMessage(
                    context,
                    view,
                    ToastMessageBuilderHelper.errorMessageBuilder.setTitle(it.getLocalizedMessage(context))
                )
            })
        // Tracked in onCreateCompositeDisposable, unlike the selector subscription, which goes in
        // the view-scoped composite.
        onCreateCompositeDisposable?.add(disposable)
    }

    /**
     * Converts the text with moneyToDouble and checks the result's string form with isMoneyValid.
     * Only valid values overwrite deal.amount, so after invalid input the request carries the last
     * valid amount.
     */
    internal fun onPriceTypeCheck(value: String): Boolean {
        with(value.moneyToDouble().toString()) {
            val isValid = isMoneyValid()
            if (isValid) deal?.amount = this.toDouble()
            return isValid
        }
    }
}
