/*
 * Renders one confirm button row for a FlexibleAdapter list, showing a LoadingButtonView with the
 * given label, action and enabled state. Binding stores the ViewHolder in the item so showLoader
 * and hideLoader can later toggle the button's spinner; before the first bind those calls do
 * nothing.
 */
package com.galvoto.onboarding.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.onboarding.R
import com.galvoto.onboarding.databinding.RecyclerviewConfirmButtonBinding
import com.galvoto.views.components.LoadingButtonView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

@Deprecated("Use ConfirmButtonHolder hosted in Forms Holders")
class ConfirmButtonHolder(
    private val label: String,
    var isActive: Boolean,
    private val action: ((LoadingButtonView) -> Unit)?
) : AbstractFlexibleItem<ConfirmButtonHolder.ViewHolder?>() {

    //loading button callbacks
    private var holder: ViewHolder? = null

    /**
     * Both arguments are forced non-null, so a null view or adapter throws NullPointerException.
     */
    override fun createViewHolder(view: View?, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?): ViewHolder? =
        ViewHolder(view!!, adapter!!)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any?>?
    ) {
        // Keeps the latest bound holder; isActive is read only here, so changing it needs a rebind
        // to show.
        this.holder = holder
        holder?.binding?.let {
            it.confirmButton.setText(label)
            // A null action skips setAction, leaving the button's current action as it was.
            action?.let { action -> it.confirmButton.setAction(action) }
            it.confirmButton.setActionEnabled(isActive)
        }
    }

    /**
     * Identity is the label alone: items with the same label are equal whatever their isActive or
     * action, matching hashCode.
     */
    override fun equals(other: Any?): Boolean =
        this === other || javaClass == other?.javaClass
                && other is ConfirmButtonHolder && this.label == other.label


    override fun hashCode(): Int {
        return label.hashCode()
    }

    override fun getLayoutRes(): Int = LAYOUT_ID

    fun hideLoader(){
        holder?.binding?.confirmButton?.hideLoading()
    }

    fun showLoader(){
        holder?.binding?.confirmButton?.showLoading()
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter) {
        val binding: RecyclerviewConfirmButtonBinding = RecyclerviewConfirmButtonBinding.bind(view)
    }

    companion object {
        private const val TAG = "CONFIRM_FORM_HOLDER"
        val LAYOUT_ID = R.layout.recyclerview_confirm_button
    }
}
