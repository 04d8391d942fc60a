/*
 * Builds the expandable header row for the service fee tax setting in a FlexibleAdapter list. It
 * holds one child, a ServiceFeeTaxItemDetailsHolder, which receives the settings, a percentage
 * select form and two flags worked out in init from the fee type and the seller percentage. The
 * adapter reads the expansion state through isExpanded and setExpanded, and clicks on the header's
 * container drive that state. bindViewHolder then swaps the arrow icon to match. equals and
 * hashCode go through the current model, which update replaces.
 */
package com.galvoto.payments.holders

import android.app.Activity
import android.text.InputType
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvoto.forms.inputs.DataInputEditForm
import com.galvoto.forms.inputs.DataInputForm
import com.galvoto.forms.models.SelectOptionInputForm
import com.galvoto.forms.models.SelectOptionTagForm
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.models.auth.PaymentAccountServiceFeeTaxSettings
import com.galvoto.models.auth.ServiceFeeSettingType
import com.galvoto.models.forms.LabelData
import com.galvoto.payments.R
import com.galvoto.payments.databinding.RecyclerviewServiceFeeTaxItemBinding

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractHeaderItem
import eu.davidea.flexibleadapter.items.IExpandable
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHeader
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.ExpandableViewHolder

class ServiceFeeTaxItemHolder(
    activity: Activity?,
    paymentAccountServiceFeeTaxSettings: PaymentAccountServiceFeeTaxSettings
) :
    AbstractHeaderItem<ServiceFeeTaxItemHolder.HeaderViewHolder>(),
    IExpandable<ServiceFeeTaxItemHolder.HeaderViewHolder, IFlexible<*>>,
    IHeader<ServiceFeeTaxItemHolder.HeaderViewHolder>,
    IHolder<PaymentAccountServiceFeeTaxSettings> {

    /**
     * Assigned only in init, after the settings and the form fields above have been initialised,
     * because declaration order sets the order in which they are initialised.
     */
    private val subItemsList: MutableList<IFlexible<*>>
    private var expanded = false
    private var paymentAccountServiceFeeTaxSettings: PaymentAccountServiceFeeTaxSettings = paymentAccountServiceFeeTaxSettings

    companion object {
        private const val TAG = "SERVICE_FEE_TAX_ITEM"
        private val LAYOUT_ID = R.layout.recyclerview_service_fee_tax_item
    }

    /**
     * The text field starts with the seller percentage as text and accepts numbers only.
     */
    private val percentageDataInputForm: DataInputForm =
        DataInputForm(
            hintString = R.string.lb_covered_percentage,
            dataForm = DataInputEditForm(
                editText = paymentAccountServiceFeeTaxSettings.sellerPercentage.toString(),
                labelData = LabelData(labelRes = R.string.lb_type),
                inputType = InputType.TYPE_CLASS_NUMBER,
                iconSrc = R.drawable.ic_percent_line_24,
                isEndIconVisible = false
            ),
            errorMessageLabelData = LabelData(labelRes = R.string.lb_covered_percentage)
        )

    /**
     * The last entry never parses as a number, so the preset match in init can only hit one of the
     * four numeric values.
     */
    private val percentageListOptions: List<SelectOptionTagForm> = mutableListOf(
        SelectOptionTagForm(value = "100"),
        SelectOptionTagForm(value = "75"),
        SelectOptionTagForm(value ="50"),
        SelectOptionTagForm(value = "25"),
        SelectOptionTagForm(value = "CUSTOM_VALUE")
    )

    init {
        // Whether the fee type counts as checked decides if the child opens with its details
        // visible.
        val isDetailsVisible = paymentAccountServiceFeeTaxSettings
            .feeType
            .isFeeChecked()
        val selectOptionInputForm =
            SelectOptionInputForm(
                percentageDataInputForm,
                percentageListOptions
            )

        // A custom value is selected when the seller percentage matches none of the preset options
        val isOptionCustomSelected = if (paymentAccountServiceFeeTaxSettings.feeType == ServiceFeeSettingType.INCLUDED) {
            // For example, a seller percentage of 75 matches index 1 and gives false, while 60
            // matches nothing, returns -1 and gives true.
            percentageListOptions.indexOfFirst { optionForm ->
                paymentAccountServiceFeeTaxSettings.sellerPercentage ==
                        optionForm.value.toIntOrNull()
            } == -1
        } else {
            // Fee types other than INCLUDED never start with the custom option selected.
            false
        }

        subItemsList = mutableListOf(
            ServiceFeeTaxItemDetailsHolder(
                activity = activity,
                paymentAccountServiceFeeTaxSettings = this.paymentAccountServiceFeeTaxSettings,
                selectOptionInputForm = selectOptionInputForm,
                serviceFeeWasIncluded = isDetailsVisible,
                isCustomOptionSelected = isOptionCustomSelected,
                header = this
            )
        )

        // Goes through setExpanded, so every header starts collapsed.
        isExpanded = false
        isDraggable = false
        isHidden = false
        isSelectable = false
    }

    override fun equals(other: Any?): Boolean {
        // Two headers are equal when their models are equal, even if they are separate instances.
        return if (this === other) true
        else if (javaClass != other?.javaClass || other !is ServiceFeeTaxItemHolder) false
        else model == other.model
    }

    override fun hashCode(): Int {
        return model.hashCode()
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): HeaderViewHolder {
        return HeaderViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: HeaderViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // Points up while expanded and down while collapsed.
        val directionIconId = if (isExpanded) R.drawable.ic_direction_top_24
        else R.drawable.ic_direction_bottom_24

        holder?.let {
            with(it.binding) {
                serviceFeeTaxItemImageView.setImageDrawable(
                    directionIconId.idToDrawable(root.context)
                )
            }
        }
    }

    override fun isExpanded(): Boolean {
        return expanded
    }

    override fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    /**
     * Zero marks this as a top-level item with no expandable parent.
     */
    override fun getExpansionLevel(): Int {
        return 0
    }

    override fun getSubItems(): MutableList<IFlexible<*>> {
        // Returns a copy, so a caller that changes the returned list leaves the stored child list
        // unchanged.
        return subItemsList.toMutableList()
    }

    fun update(paymentAccountServiceFeeTaxSettings: PaymentAccountServiceFeeTaxSettings) {
        // Only the model is replaced. The child built in init keeps the settings it was given.
        this.paymentAccountServiceFeeTaxSettings = paymentAccountServiceFeeTaxSettings
    }

    override fun getModel(): PaymentAccountServiceFeeTaxSettings {
        return paymentAccountServiceFeeTaxSettings
    }

    class HeaderViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        ExpandableViewHolder(view, adapter, false) {

        val binding = RecyclerviewServiceFeeTaxItemBinding.bind(view)

        init {
            // Sends container taps to the holder's own click handling, which toggles expansion.
            binding.serviceFeeTaxItemContainer.setOnClickListener(this)
        }

        /**
         * Returning true makes the adapter rebind this header after each expand or collapse, so
         * bindViewHolder can refresh the arrow.
         */
        override fun shouldNotifyParentOnClick(): Boolean {
            return true
        }

    }


}
