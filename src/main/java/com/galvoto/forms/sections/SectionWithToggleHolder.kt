/*
 * Shows a flexible-adapter list row with an optional section header above a labelled toggle, all
 * backed by a DataToggleForm. bindViewHolder passes the form to the ViewHolder through update and
 * copies the form's state into the views. When the toggle is clicked, the ViewHolder writes the
 * new checked state back into the form and calls the form's action callback. The adapter
 * identifies items by the model's id, not by the constructor id.
 */
package com.galvoto.forms.sections

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.forms.R
import com.galvoto.forms.databinding.RecyclerviewSectionWithToggleBinding
import com.galvoto.forms.models.DataToggleForm
import com.galvoto.global.extensions.idToString
import com.galvoto.models.Section
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder
import java.util.Locale

class SectionWithToggleHolder(
    private val id: Int,
    private val section: Section?,
    private val dataToggleForm: DataToggleForm
) : AbstractFlexibleItem<SectionWithToggleHolder.ViewHolder>(), IHolder<DataToggleForm> {

    companion object {
        private const val TAG = "SECTION_HOLDER"
        val LAYOUT_ID = R.layout.recyclerview_section_with_toggle
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {

        val binding = RecyclerviewSectionWithToggleBinding.bind(view)

        private var dataToggleForm: DataToggleForm? = null

        init {
            // The holder itself is the listener, so taps on the toggle reach onClick below.
            binding.formSectionWithToggleButton.setOnClickListener(this)
        }

        /**
         * Called on every bind so that clicks write into the form currently shown; before the
         * first bind the reference is null and a click only changes the view.
         */
        fun update(dataToggleForm: DataToggleForm) {
            this.dataToggleForm = dataToggleForm
        }

        override fun onClick(view: View?) {
            when (view?.id) {
                R.id.formSectionWithToggleButton -> {
                    // Read after the click, so this is already the new checked state the user
                    // chose.
                    val isToggleActive = binding.formSectionWithToggleButton.isChecked
                    dataToggleForm?.apply {
                        this.isOn = isToggleActive
                        action?.invoke(isToggleActive)
                    }
                }
            }
            // Still hands the click to FlexibleViewHolder so the adapter's own item-click handling
            // runs as well.
            super.onClick(view)
        }
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        val section = this.section
        holder?.apply {
            update(dataToggleForm)
            binding.formSectionWithToggleSectionTextView.run {
                if (section != null) {
                    // When isTextAllCaps is set, a title such as "Alerts" becomes "ALERTS";
                    // Locale.ROOT gives the same result whatever the device language.
                    text = section.title(context).run {
                        if (section.isTextAllCaps)
                            uppercase(Locale.ROOT)
                        else
                            this
                    }
                    visibility = View.VISIBLE
                } else {
                    // GONE also removes the header's space, so rows without a section start with
                    // the toggle.
                    visibility = View.GONE
                }
            }
            binding.formSectionWithToggleButton.run {
                isChecked = dataToggleForm.isOn
                // A null isActive leaves the toggle disabled.
                isEnabled = dataToggleForm.isActive ?: false
            }
            // A null titleRes passes null to setText, which clears the label.
            binding.formSectionWithToggleLabelTextView.setText(
                dataToggleForm.titleRes?.idToString(binding.root.context)
            )
        }
    }

    /**
     * Built from the same model id that equals compares, so equal items give equal hashes.
     */
    override fun hashCode(): Int = model.id.hashCode()

    override fun equals(other: Any?): Boolean =
        this === other || (javaClass == other?.javaClass && (other is SectionWithToggleHolder &&
                model.id == other.model.id))

    override fun getLayoutRes(): Int = LAYOUT_ID

    override fun getModel(): DataToggleForm = dataToggleForm
}
