/*
 * Renders one list row where a seller switches a service fee on or off and picks the percentage
 * they cover, either from preset percentage tags or from a typed custom value. Tag clicks, the fee
 * toggle and typing don't redraw the row themselves. Instead they publish a payload key and a
 * percentage on the companion onCalculateView subject. bindViewHolder then branches on
 * UPDATE_BUTTON_PAYLOAD or SELECT_PERCENTAGE_PAYLOAD to refresh only the affected views, and does
 * a full bind for any other payload. Listeners and binds share and mutate the settings object, the
 * input form and the two flags serviceFeeWasIncluded and isCustomOptionSelected. The action button
 * hands the settings to onActionClicked.
 */
package com.galvoto.payments.holders

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.forms.models.SelectOptionInputForm
import com.galvoto.forms.tags.SelectOptionTagHolder
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.openWebPage
import com.galvoto.global.extensions.setSpannableStringWithClick
import com.galvoto.models.auth.PaymentAccountServiceFeeTaxSettings
import com.galvoto.models.auth.ServiceFeeSettingType
import com.galvoto.models.forms.LabelData
import com.galvoto.payments.R
import com.galvoto.payments.databinding.RecyclerviewServiceFeeTaxItemDetailsBinding
import com.galvoto.views.layoutmanagers.FlexibleFlexboxLayoutManager
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.JustifyContent
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractSectionableItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHeader
import eu.davidea.viewholders.FlexibleViewHolder
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.UUID

/** Empties a note whose text no longer applies. */
private fun LabelData.clearValue() {
    // Both the resource id and the literal text are nulled, so neither form of the label survives.
    labelRes = null
    label = null
}

/**
 * serviceFeeWasIncluded is the baseline (last applied) state that isViewChecked compares against
 * to decide whether anything changed. isCustomOptionSelected decides whether the typed input field
 * shows and which tag is highlighted.
 */
class ServiceFeeTaxItemDetailsHolder(
    private val activity: Activity?,
    private var paymentAccountServiceFeeTaxSettings: PaymentAccountServiceFeeTaxSettings,
    private val selectOptionInputForm: SelectOptionInputForm,
    private var serviceFeeWasIncluded: Boolean = true,
    private var isCustomOptionSelected: Boolean = false,
    header: IHeader<*>?,
) : AbstractSectionableItem<ServiceFeeTaxItemDetailsHolder.ViewHolder, IHeader<*>>(header) {
    /**
     * Valid percentages are 1 through 100 inclusive, so 0 and 101 both fall outside.
     */
    private val percentageRange = 1..100

    /** Random identity used by equals and hashCode */
    private val fixedRandomValue = UUID.randomUUID().hashCode()

    /**
     * Built once per row and reused across binds. Each tag's label is its value with a percent
     * sign, e.g. "25" shows as "25%", while the CUSTOM_VALUE tag shows the localized custom text.
     */
    private val selectOptionsAdapter =
        FlexibleAdapter(
            selectOptionInputForm.items.map { model ->
                SelectOptionTagHolder(model) { value ->
                    when (value != CUSTOM_VALUE) {
                        true -> "$value%"
                        else -> R.string.lb_custom.idToString(activity?.applicationContext)
                    }
                }
            }
        ).apply {
            // Only clicks on the tag container view count. The new state is published on
            // onCalculateView rather than drawn here, so the highlight changes on the next payload
            // bind.
            mItemClickListener =
                FlexibleAdapter.OnItemClickListener { view, position ->
                    (getItem(position) as? SelectOptionTagHolder)?.let { tag ->
                        when (view.id == R.id.selectOptionTagContainer) {
                            true -> {
                                // Any earlier range error is dropped as soon as the user picks a
                                // tag.
                                selectOptionInputForm.dataInputForm.errorMessage.clearMessage()
                                // A preset tag copies its own value into the input text, so the
                                // typed field and the tag always agree afterwards.
                                if (tag.model.value != CUSTOM_VALUE) {
                                    isCustomOptionSelected = false
                                    selectOptionInputForm.dataInputForm.dataInputEditForm.value = tag.model.value
                                    selectOptionInputForm
                                        .dataInputForm
                                        .dataInputEditForm
                                        .value
                                        .toIntOrNull()
                                        ?.let { percentage ->
                                            onCalculateView.onNext(Pair(SELECT_PERCENTAGE_PAYLOAD, percentage))
                                        }
                                } else {
                                    // The custom tag keeps whatever is already typed. If that text
                                    // isn't a number (e.g. empty), nothing is flagged or
                                    // published, and the custom tag stays unselected.
                                    selectOptionInputForm
                                        .dataInputForm
                                        .dataInputEditForm
                                        .value
                                        .toIntOrNull()
                                        ?.let { percentage ->
                                            isCustomOptionSelected = true
                                            onCalculateView.onNext(Pair(SELECT_PERCENTAGE_PAYLOAD, percentage))
                                        }
                                }
                                // Returning true marks the container click as handled.
                                return@OnItemClickListener true
                            }
                            else -> {
                                // Returning false leaves clicks on other child views to the
                                // adapter's default handling.
                                return@OnItemClickListener false
                            }
                        }
                    }
                    // Items that aren't SelectOptionTagHolder are reported as handled without any
                    // effect.
                    return@OnItemClickListener true
                }
        }

    /**
     * Payloads are checked in order, so if both keys are present only the UPDATE_BUTTON_PAYLOAD
     * branch runs. A null or empty payload list falls through to the full bind, which also assigns
     * the tag adapter and every listener.
     */
    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?,
    ) {
        holder?.let {
            val context = holder.binding.root.context
            when {
                /** Update the foot note and the action button state */
                payloads?.contains(UPDATE_BUTTON_PAYLOAD) == true -> {
                    // Typing path. It leaves the input field's visibility and contents alone, so
                    // the text being typed is not re-rendered under the user. Only the notes and
                    // the button state are refreshed.
                    holder.binding.run {
                        /** Update the foot note */
                        updateFootNote()
                        /** Footer Details view */
                        serviceFeeTaxItemDetailsNoteTextView.let { textView ->
                            textView.changeVisibility(!isCustomOptionSelected)
                            textView.text = paymentAccountServiceFeeTaxSettings.message
                        }
                        /** Input view foot note */
                        serviceFeeTaxItemDetailsInputView.updateFootNote()
                        /** Action button */
                        serviceFeeTaxItemDetailsActionButton.setActionEnabled(
                            isViewChecked(
                                isViewCurrentChecked = paymentAccountServiceFeeTaxSettings.feeType.isFeeChecked(),
                                value = selectOptionInputForm.dataInputForm.dataInputEditForm.value.toIntOrNull()
                            )
                        )
                    }
                }
                /** Update the selected percentage */
                payloads?.contains(SELECT_PERCENTAGE_PAYLOAD) == true -> {
                    holder.binding.run {
                        /** Update the foot note */
                        updateFootNote()
                        /** Footer Details view */
                        serviceFeeTaxItemDetailsNoteTextView.let { textView ->
                            textView.changeVisibility(!isCustomOptionSelected)
                            textView.text = paymentAccountServiceFeeTaxSettings.message
                        }
                        /** Custom input field */
                        serviceFeeTaxItemDetailsInputView.let { view ->
                            view.changeVisibility(
                                isCustomOptionSelected &&
                                    paymentAccountServiceFeeTaxSettings.feeType.isFeeChecked()
                            )
                            // Passing ::onTypeCheck routes every keystroke back through
                            // onTypeCheck, which publishes UPDATE_BUTTON_PAYLOAD.
                            view.updateView(
                                dataInputForm = selectOptionInputForm.dataInputForm,
                                onTypeInputListener = ::onTypeCheck,
                            )
                        }
                        /** Action button */
                        serviceFeeTaxItemDetailsActionButton.setActionEnabled(
                            isViewChecked(
                                isViewCurrentChecked = paymentAccountServiceFeeTaxSettings.feeType.isFeeChecked(),
                                value = selectOptionInputForm.dataInputForm.dataInputEditForm.value.toIntOrNull()
                            )
                        )
                    }
                    // Selection is recomputed before the redraw because the highlighted tag and
                    // each tag's enabled state can both change with the fee type.
                    updateAdapter()
                    selectOptionsAdapter.notifyDataSetChanged()
                }
                else -> {
                    // Full bind: wires the toggle, the action button, the tag list and the input
                    // field from the current state.
                    holder.binding.run {
                        /** Update the foot note */
                        updateFootNote()
                        /** Service fee view */
                        serviceFeeTaxItemDetailsServiceFeeView.let { view ->
                            view.updateView(
                                title = R.string.txt_cover_service_fee_title.idToString(context),
                                info =
                                    R.string.txt_cover_service_fee_info_x.setSpannableStringWithClick(
                                        context,
                                        R.string.txt_cover_service_fee_learn_more,
                                        R.color.appInteractiveColor,
                                    ) {
                                        // The activity is nullable, so with no activity the link
                                        // tap does nothing.
                                        activity?.openWebPage(
                                            "https://help.example/hc/en-us/articles/17747783078171-What-is-the-Service-Fee-in-my-Cart-"
                                        )
                                    },
                                isSelected = paymentAccountServiceFeeTaxSettings.feeType == ServiceFeeSettingType.INCLUDED,
                            ) {
                                // Toggling maps the new checked state to a fee type and drops any
                                // custom choice. Turning the fee on preselects 100 and turning it
                                // off sets 0, e.g. switching on publishes
                                // (SELECT_PERCENTAGE_PAYLOAD, 100) and the 100% tag becomes
                                // highlighted.
                                paymentAccountServiceFeeTaxSettings.feeType =
                                    ServiceFeeSettingType.initWith(it)
                                isCustomOptionSelected = false
                                val percentage =
                                    when (paymentAccountServiceFeeTaxSettings.feeType) {
                                        ServiceFeeSettingType.INCLUDED -> 100
                                        else -> 0
                                    }
                                selectOptionInputForm.dataInputForm.run {
                                    errorMessage.clearMessage()
                                    dataInputEditForm.value = percentage.toString()
                                }
                                // Published even for 0, so the row refreshes and the tags are
                                // disabled when the fee is switched off.
                                onCalculateView.onNext(Pair(SELECT_PERCENTAGE_PAYLOAD, percentage))
                            }
                        }
                        /** Action button */
                        serviceFeeTaxItemDetailsActionButton.let { button ->
                            button.setActionEnabled(
                                isViewChecked(
                                    isViewCurrentChecked = serviceFeeTaxItemDetailsServiceFeeView.isViewSelected,
                                    value = selectOptionInputForm.dataInputForm.dataInputEditForm.value.toIntOrNull()
                                )
                            )
                            // Saving falls back to 100 when the input isn't numeric. It then moves
                            // the baseline to the just-saved type, so later isViewChecked calls
                            // compare against what was applied.
                            button.setAction {
                                paymentAccountServiceFeeTaxSettings.sellerPercentage =
                                    selectOptionInputForm
                                        .dataInputForm
                                        .dataInputEditForm
                                        .value
                                        .toIntOrNull() ?: 100
                                serviceFeeWasIncluded =
                                    paymentAccountServiceFeeTaxSettings.feeType ==
                                    ServiceFeeSettingType.INCLUDED
                                onActionClicked.onNext(paymentAccountServiceFeeTaxSettings)
                            }
                        }
                        /** Footer Details view */
                        serviceFeeTaxItemDetailsNoteTextView.let {
                            it.changeVisibility(!isCustomOptionSelected)
                            it.text = paymentAccountServiceFeeTaxSettings.message
                        }
                        /** The select recycler view */
                        updateAdapter()
                        // updateAdapter runs first so the selection is already set when the list
                        // first draws.
                        serviceFeeTaxItemDetailsRecyclerView.adapter = selectOptionsAdapter
                        /** Custom input field */
                        serviceFeeTaxItemDetailsInputView.let { view ->
                            view.changeVisibility(
                                isCustomOptionSelected &&
                                    paymentAccountServiceFeeTaxSettings.feeType.isFeeChecked()
                            )
                            view.updateView(
                                dataInputForm = selectOptionInputForm.dataInputForm,
                                onTypeInputListener = ::onTypeCheck,
                            )
                        }
                    }
                }
            }
        }
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) = ViewHolder(view, adapter)

    override fun getLayoutRes() = LAYOUT_ID

    /**
     * Identity comes from a random value fixed at construction. Two holders with identical
     * settings are never equal, and one holder stays equal to itself after update() swaps its
     * settings.
     */
    override fun equals(other: Any?): Boolean =
        when {
            this === other -> true
            javaClass != other?.javaClass -> false
            other !is ServiceFeeTaxItemDetailsHolder -> false
            else -> fixedRandomValue.hashCode() == other.fixedRandomValue.hashCode()
        }

    override fun hashCode(): Int = fixedRandomValue.hashCode()

    /**
     * Only replaces the settings reference. Nothing is redrawn until the next bind.
     */
    fun update(paymentAccountServiceFeeTaxSettings: PaymentAccountServiceFeeTaxSettings) {
        this.paymentAccountServiceFeeTaxSettings = paymentAccountServiceFeeTaxSettings
    }

    /**
     * Decides whether the action button is enabled. Traces: baseline on, now off gives true.
     * Baseline off, now on gives true only if value is 1..100. Baseline on, still on, with fee
     * type INCLUDED and value in range gives true only if value differs from the saved
     * sellerPercentage (saved 50: value 50 gives false, 75 gives true). A null value is never in
     * range.
     */
    private fun isViewChecked(
        isViewCurrentChecked: Boolean,
        value: Int?,
    ): Boolean =
        when {
            serviceFeeWasIncluded == isViewCurrentChecked || serviceFeeWasIncluded.not() ->
                when {
                    /** Check the state change from unchecked -> checked */
                    serviceFeeWasIncluded != isViewCurrentChecked -> value in percentageRange
                    /** Check if the user selected the same percentage on the option selector */
                    paymentAccountServiceFeeTaxSettings.feeType == ServiceFeeSettingType.INCLUDED && value in percentageRange -> {
                        value != paymentAccountServiceFeeTaxSettings.sellerPercentage
                    }
                    else -> false
                }
            /** State change from checked -> unchecked */
            else -> true
        }

    /**
     * Called for each text change. Non-numeric text publishes 0, which later fails the range check
     * and disables the button. An out-of-range number shows an error built with the bounds 1 and
     * 100 and hides the foot note. Always returns true.
     */
    fun onTypeCheck(value: String): Boolean {
        val percentage = value.toIntOrNull()
        when (percentage != null) {
            true -> {
                when (percentage in percentageRange) {
                    true -> {
                        selectOptionInputForm.dataInputForm.errorMessage.clearValue()
                    }
                    else -> {
                        selectOptionInputForm.dataInputForm.errorMessage.setMessage(
                            String.format(
                                R.string.txt_percentage_between_x_x.idToString(activity?.applicationContext),
                                1,
                                100
                            )
                        )
                        selectOptionInputForm.dataInputForm.footMessage.clearValue()
                    }
                }
                // The parsed value is published even when it is out of range, so the button state
                // still refreshes.
                onCalculateView.onNext(Pair(UPDATE_BUTTON_PAYLOAD, percentage))
            }
            else -> onCalculateView.onNext(Pair(UPDATE_BUTTON_PAYLOAD, 0))
        }
        return true
    }

    /**
     * The foot note shows the settings message only when that message exists and the typed
     * percentage is 1..100. Non-numeric text counts as 0, so it clears the note.
     */
    private fun updateFootNote() {
        val percentage = selectOptionInputForm.dataInputForm.dataInputEditForm.value.toIntOrNull() ?: 0
        paymentAccountServiceFeeTaxSettings.message?.let { message ->
            when (percentage in (1..100)) {
                true -> selectOptionInputForm.dataInputForm.footMessage.setLabelValue(message)
                else -> selectOptionInputForm.dataInputForm.footMessage.clearValue()
            }
            // Returning here keeps the final clear from wiping a note that was just set.
            return
        }
        selectOptionInputForm.dataInputForm.footMessage.clearValue()
    }

    /**
     * Rebuilds the highlighted tag from scratch on every call. With a custom choice while the fee
     * is checked, the last tag in the list is selected. Otherwise each tag whose numeric value
     * equals the typed number is selected, and none is selected when the fee is unchecked.
     */
    private fun updateAdapter() {
        with(selectOptionsAdapter) {
            clearSelection()
            when {
                isCustomOptionSelected && paymentAccountServiceFeeTaxSettings.feeType.isFeeChecked() -> {
                    addSelection(getGlobalPositionOf(currentItems.lastOrNull() as? SelectOptionTagHolder))
                }
                else -> {
                    currentItems.filterIsInstance<SelectOptionTagHolder>().forEach { holder ->
                        if (selectOptionInputForm.dataInputForm.dataInputEditForm.value.toIntOrNull() ==
                            (holder.model.value).toIntOrNull() &&
                            paymentAccountServiceFeeTaxSettings.feeType.isFeeChecked()
                        ) {
                            addSelection(getGlobalPositionOf(holder))
                        }
                    }
                }
            }
            // All tags are enabled or disabled together according to whether the fee is checked.
            currentItems.forEach { holder ->
                holder.model.setEnable(paymentAccountServiceFeeTaxSettings.feeType.isFeeChecked())
            }
        }
    }

    /**
     * The binding is created once per recycled view, and the tag list's layout manager is set up
     * here so binds don't recreate it.
     */
    class ViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>
    ) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewServiceFeeTaxItemDetailsBinding.bind(view)

        init {
            // Tags flow in a row from the start edge.
            binding.serviceFeeTaxItemDetailsRecyclerView.layoutManager =
                FlexibleFlexboxLayoutManager(binding.serviceFeeTaxItemDetailsRecyclerView.context)
                    .apply {
                        flexDirection = FlexDirection.ROW
                        justifyContent = JustifyContent.FLEX_START
                    }
        }
    }

    companion object {
        private const val CUSTOM_VALUE = "CUSTOM_VALUE"
        private const val SELECT_PERCENTAGE_PAYLOAD = "updatePercentagePayload"
        /**
         * Public so code outside this class can post the typing payload to the row.
         */
        const val UPDATE_BUTTON_PAYLOAD = "updateButtonPayload"
        private val LAYOUT_ID = R.layout.recyclerview_service_fee_tax_item_details
        private const val TAG = "SERVICE_FEE_TAX_ITEM_DETAILS"

        /**
         * The subjects live in the companion object, so every instance publishes to the same three
         * streams and a subscriber receives events from all of them.
         */
        val onActionClicked: PublishSubject<PaymentAccountServiceFeeTaxSettings> =
            PublishSubject.create()

        val onUpdateView: PublishSubject<String> =
            PublishSubject.create()

        val onCalculateView: PublishSubject<Pair<String, Int>> =
            PublishSubject.create()
    }
}
