/*
 * Shows a form section title row in a FlexibleAdapter list, with the case of the text chosen by
 * the model's Type. createViewHolder binds the layout once per ViewHolder. Each time the row is
 * bound, bindViewHolder reads the title from the DataTitleHeaderForm and rewrites it for that
 * Type.
 */
package com.galvoto.forms.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.forms.R
import com.galvoto.forms.databinding.RecyclerviewFormTitleHeaderBinding
import com.galvoto.models.forms.DataTitleHeaderForm
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * A section title, written as its form's type says (as is, upper case, or first letter capital).
 */
class TitleHeaderHolder(private val dataTitleHeaderForm: DataTitleHeaderForm) :
    AbstractFlexibleItem<TitleHeaderHolder.ViewHolder>(), IHolder<DataTitleHeaderForm> {

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder ?: return
        // A null title becomes "", so the case changes below never see null.
        val title = dataTitleHeaderForm.getTitle(holder.binding.root.context).orEmpty()
        // The when is an expression over the enum, so a new Type does not compile until it gets a
        // branch here.
        holder.binding.formTitleHeaderTextView.text = when (dataTitleHeaderForm.type) {
            DataTitleHeaderForm.Type.DEFAULT -> title
            // Kotlin's uppercase() does not depend on the device locale, e.g. "name" becomes
            // "NAME" on any device.
            DataTitleHeaderForm.Type.UPPERCASE -> title.uppercase()
            // Only the first character changes, e.g. "my details" gives "My details"; an empty
            // title stays empty.
            DataTitleHeaderForm.Type.CAPITALIZED -> title.replaceFirstChar { it.uppercase() }
        }
    }

    /**
     * Equal only when both wrap the same model instance; hashCode uses that model's hash.
     */
    override fun equals(other: Any?): Boolean = this === other || (other is TitleHeaderHolder && other.dataTitleHeaderForm === dataTitleHeaderForm)

    override fun hashCode(): Int = dataTitleHeaderForm.hashCode()

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun getModel(): DataTitleHeaderForm = dataTitleHeaderForm

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_form_title_header
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewFormTitleHeaderBinding.bind(view)
    }
}
