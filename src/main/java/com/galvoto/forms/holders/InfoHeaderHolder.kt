/*
 * Shows an information header in a FlexibleAdapter list. Each time the row is shown,
 * bindViewHolder picks the band colour from the model's style and sets its text. Equality and hash
 * rest on the wrapped DataInfoHeaderForm instance.
 */
package com.galvoto.forms.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.forms.R
import com.galvoto.forms.databinding.RecyclerviewFormInfoHeaderBinding
import com.galvoto.forms.models.DataInfoHeaderForm
import com.galvoto.global.extensions.idToColor
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * An information text at the top of a form, on a white or grey band.
 */
class InfoHeaderHolder(private val dataInfoHeaderForm: DataInfoHeaderForm) :
    AbstractFlexibleItem<InfoHeaderHolder.ViewHolder>(), IHolder<DataInfoHeaderForm> {

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder ?: return
        with(holder.binding) {
            // Only Style.GREY chooses appMainBackgroundColor, and every other style falls back to
            // appBackground. Both are colour resource ids, not colours.
            val background = if (dataInfoHeaderForm.style == DataInfoHeaderForm.Style.GREY) R.color.appMainBackgroundColor else R.color.appBackground
            // idToColor turns the resource id into a colour value using the row's context, because
            // setBackgroundColor needs an actual colour rather than an id.
            formInfoHeaderContainer.setBackgroundColor(background.idToColor(root.context))
            formInfoHeaderTextView.text = dataInfoHeaderForm.labelDataSpan.getLabelBasic(root.context)
        }
    }

    /**
     * Items match only when they wrap the very same model object. Two headers with equal text but
     * different model instances stay separate rows.
     */
    override fun equals(other: Any?): Boolean = this === other || (other is InfoHeaderHolder && other.dataInfoHeaderForm === dataInfoHeaderForm)

    override fun hashCode(): Int = dataInfoHeaderForm.hashCode()

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun getModel(): DataInfoHeaderForm = dataInfoHeaderForm

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_form_info_header
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewFormInfoHeaderBinding.bind(view)
    }
}
