package com.galvoto.forms.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.forms.R
import com.galvoto.forms.databinding.RecyclerviewFormSocialCheckboxBinding
import com.galvoto.forms.models.DataSocialCheckboxForm
import com.galvoto.global.extensions.changeVisibility
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * A social network to follow: its icon and name and a checkbox; a tap on the checkbox writes the
 * new state into the model and runs checkAction. While the account is not connected to the
 * network the checkbox is disabled and a connect button runs connectAction with the form's label.
 */
class SocialCheckboxHolder(
    private val dataSocialCheckboxForm: DataSocialCheckboxForm,
    private val checkAction: (() -> Unit)? = null,
    private val connectAction: ((Int) -> Unit)? = null,
) : AbstractFlexibleItem<SocialCheckboxHolder.ViewHolder>(), IHolder<DataSocialCheckboxForm> {

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder ?: return
        holder.item = null
        with(holder.binding) {
            val isConnected = dataSocialCheckboxForm.isConnected != false
            formSocialCheckBoxTitleTextView.text = dataSocialCheckboxForm.labelData.getLabelBasic(root.context)
            formSocialCheckBoxTitleTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(dataSocialCheckboxForm.resourceId, 0, 0, 0)
            formSocialCheckBox.isChecked = dataSocialCheckboxForm.isChecked
            formSocialCheckBox.isEnabled = isConnected
            formSocialCheckBoxConnectButton.changeVisibility(!isConnected && connectAction != null)
        }
        holder.item = this
    }

    /**
     * Takes the account's new connection state to the network; the row shows it on its next bind.
     */
    fun updateConnected(isConnected: Boolean) {
        dataSocialCheckboxForm.isConnected = isConnected
    }

    internal fun check(isChecked: Boolean) {
        dataSocialCheckboxForm.isChecked = isChecked
        checkAction?.invoke()
    }

    internal fun connect() {
        connectAction?.invoke(dataSocialCheckboxForm.label)
    }

    override fun equals(other: Any?): Boolean =
        this === other || (other is SocialCheckboxHolder && other.dataSocialCheckboxForm.label == dataSocialCheckboxForm.label)

    override fun hashCode(): Int = dataSocialCheckboxForm.label

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun getModel(): DataSocialCheckboxForm = dataSocialCheckboxForm

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_form_social_checkbox
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewFormSocialCheckboxBinding.bind(view)
        var item: SocialCheckboxHolder? = null

        init {
            binding.formSocialCheckBox.setOnClickListener { item?.check(binding.formSocialCheckBox.isChecked) }
            binding.formSocialCheckBoxConnectButton.setOnClickListener { item?.connect() }
        }
    }
}
