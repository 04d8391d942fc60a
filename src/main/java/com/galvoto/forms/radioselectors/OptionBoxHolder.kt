/*
 * Shows one radio option of a form as a FlexibleAdapter item and turns taps on it into a
 * selection. On each bind, the outer item hands its DataRadioOptionForm model and optional
 * callback to its ViewHolder through update. It then draws the title, description, background, the
 * two check buttons and the container width from the model. The ViewHolder listens to four of its
 * views and, on a tap, marks the stored model checked and calls the callback with the model id.
 */
package com.galvoto.forms.radioselectors

import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.forms.R
import com.galvoto.forms.databinding.RecyclerviewFormOptionBoxBinding
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.setTextAndVisibility
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class OptionBoxHolder<A : Parcelable>(private val dataRadioOptionForm: DataRadioOptionForm<A>, private var action: ((Int) -> Unit)? = null) : AbstractFlexibleItem<OptionBoxHolder.ViewHolder<A>>(), IHolder<DataRadioOptionForm<A>> {
    companion object {
        private const val TAG = "OPTION_BOX_HOLDER"
        val LAYOUT_ID = R.layout.recyclerview_form_option_box
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder<A> = ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder<A>?,
        position: Int,
        payloads: MutableList<Any?>?
    ) {
        holder?.run {
            update(dataRadioOptionForm, action)

            with(binding) {
                val context = root.context

                formRadioOptionTitleTextView.run {
                    text = dataRadioOptionForm.title.getLabelBasic(context)
                    // The medium font marks the checked option; a click alone does not change it,
                    // since the font is set only when the item is bound again.
                    typeface = if (dataRadioOptionForm.isChecked) ResourcesCompat.getFont(context, R.font.poppins_medium) else ResourcesCompat.getFont(context, R.font.poppins_regular)
                }

                formRadioOptionDescriptionTextView.setTextAndVisibility(dataRadioOptionForm.description.getLabelBasic(context))
                formRadioOptionContainer.background = dataRadioOptionForm.backgroundColorRes?.idToDrawable(context)

                formRadioOptionEndButton.run {
                    isChecked = dataRadioOptionForm.isChecked
                    // Only one button shows: the end one when isInverted is false, the start one
                    // when it is true; with isInverted null both comparisons fail and neither is
                    // visible.
                    changeVisibility(dataRadioOptionForm.isInverted == false)
                }

                formRadioOptionStartButton.run {
                    isChecked = dataRadioOptionForm.isChecked
                    changeVisibility(dataRadioOptionForm.isInverted == true)
                }

                (formRadioOptionContainer.layoutParams as ViewGroup.LayoutParams).apply {
                    // Only a true isLayoutCompressed shrinks the container to its content; false
                    // or null fills the parent width.
                    width = if(dataRadioOptionForm.isLayoutCompressed == true) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
                    formRadioOptionContainer.layoutParams = this
                }
            }
        }
    }


    /**
     * Identity rests on the model id alone, the same key equals uses, so equal items hash alike.
     */
    override fun hashCode(): Int = model.id.hashCode()

    override fun equals(other: Any?): Boolean =
        this === other || (javaClass == other?.javaClass && other is OptionBoxHolder<*> && model.id == other.model.id)
    override fun getLayoutRes(): Int = LAYOUT_ID
    override fun getModel(): DataRadioOptionForm<A> = dataRadioOptionForm


    class ViewHolder<B : Parcelable>(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        /**
         * Null until the first update call, so a click before any bind finds no model and does
         * nothing.
         */
        private var dataRadioOptionForm: DataRadioOptionForm<B>? = null
        private var action: ((Int) -> Unit)? = null
        val binding = RecyclerviewFormOptionBoxBinding.bind(view)


        init {
            with(binding) {
                formRadioOptionTitleTextView.setOnClickListener(this@ViewHolder)
                formRadioOptionDescriptionTextView.setOnClickListener(this@ViewHolder)
                formRadioOptionStartButton.setOnClickListener(this@ViewHolder)
                formRadioOptionEndButton.setOnClickListener(this@ViewHolder)
            }
        }

        fun update(
            dataRadioOptionForm: DataRadioOptionForm<B>,
            action: ((Int) -> Unit)?
        ) {
            this.dataRadioOptionForm = dataRadioOptionForm
            this.action = action
        }

        override fun onClick(view: View?) {
            super.onClick(view)

            when (view?.id) {
                R.id.formRadioOptionDescriptionTextView,
                R.id.formRadioOptionTitleTextView,
                R.id.formRadioOptionStartButton,
                R.id.formRadioOptionEndButton -> dataRadioOptionForm?.let {
                    // A tap on an option already checked is ignored, so an option cannot be
                    // unselected this way; the return leaves onClick entirely.
                    if (it.isChecked) return

                    // Reached only when isChecked was false, so this always sets it to true.
                    it.isChecked = !it.isChecked
                    action?.invoke(it.id)

                    // Both buttons get the state even though one is hidden, so whichever shows
                    // after a rebind already matches.
                    binding.formRadioOptionStartButton.isChecked = it.isChecked
                    binding.formRadioOptionEndButton.isChecked = it.isChecked
                }
            }
        }


    }
}
