/*
 * Renders an InformationModel as a FlexibleAdapter list item with a tinted icon, title, subtitle
 * and up to two action buttons. The item owns the model and both optional callbacks, and on every
 * bind it copies them into its ViewHolder through update before styling the views. Taps on the
 * buttons are then routed by view id to whichever callbacks that holder last received. Equality
 * and hash come from the model alone, so two items with equal models but different callbacks count
 * as the same item to the adapter.
 */
package com.galvoto.views.holders

import android.graphics.PorterDuff
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.views.R
import com.galvoto.views.databinding.RecyclerviewInformationWithActionBinding
import com.galvoto.views.models.InformationModel
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class InformationWithActionHolder(
    var informationModel: InformationModel,
    var primaryAction: ((InformationModel) -> Unit)? = null,
    var secondaryAction: ((InformationModel) -> Unit)? = null,
) :
    AbstractFlexibleItem<InformationWithActionHolder.ViewHolder>(), IHolder<InformationModel> {

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ): InformationWithActionHolder.ViewHolder {
        return ViewHolder(view, adapter)
    }

    /**
     * Checks identity first, then the exact runtime class, then the models. The is-check after the
     * class check lets the compiler smart-cast other; the callbacks take no part in equality.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            (this === other) -> true
            (javaClass != other?.javaClass) -> false
            (other !is InformationWithActionHolder) -> false
            else -> model == other.model
        }
    }

    override fun hashCode(): Int {
        return model.hashCode()
    }

    override fun getModel(): InformationModel {
        return informationModel
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any?>?
    ) {
        // Recycled holders are reused for different items, and onClick reads the holder's fields
        // rather than this item, so they are refreshed on every bind.
        holder?.update(informationModel, primaryAction, secondaryAction)
        holder?.binding?.run {
            val context = root.context
            // The tag carries the adapter position, so position 3 gives
            // "informationWithActionContainer_3"; it is rewritten on each bind.
            informationWithActionContainer.tag = "informationWithActionContainer_$position"
            // displayOnSheet is nullable, and only an explicit true swaps in match-parent width,
            // wrap-content height and the default margin on all four sides. Null or false leaves
            // the current params untouched.
            if (informationModel.displayOnSheet == true) {
                val params = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                )
                val margins = R.dimen.appDefaultMargins.idToDimen(context)
                params.setMargins(margins, margins, margins, margins)
                informationWithActionContainer.layoutParams = params
            }
            // Background, text colour and icon tint all come from the model's type, so items of
            // the same type look alike.
            val background = informationModel.type.backgroundRes
            val foregroundColor = informationModel.type.getColor(context)
            informationActionForeground.setBackgroundResource(background)
            informationIcon.apply {
                setColorFilter(
                    informationModel.type.getIconTintColor(context),
                    PorterDuff.Mode.SRC_IN
                )
                setImageResource(informationModel.type.iconDrawable)
            }
            informationTitle.apply {
                val title = informationModel.getTitle(context)
                text = title
                // An empty title hides the view instead of leaving a blank line.
                changeVisibility(title.isNotEmpty())
                setTextColor(foregroundColor)
            }
            informationSubtitle.apply {
                text = informationModel.getSubtitle(context)
                setTextColor(foregroundColor)
            }
            informationPrimaryAction.apply {
                // With no resource id the text becomes null and the button is hidden.
                text = informationModel.primaryActionResId?.idToString(context)
                changeVisibility(informationModel.primaryActionResId != null)
            }
            informationSecondaryAction.apply {
                text = informationModel.secondaryActionResId?.idToString(context)
                // Unlike the primary button, this one also needs a callback. A primary button
                // shown with a null primaryAction does nothing when tapped.
                changeVisibility(informationModel.secondaryActionResId != null && secondaryAction != null)
            }
        }
    }

    /**
     * Binds the layout once and registers itself as the click listener for both action buttons, so
     * each tap lands in onClick.
     */
    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {

        val binding = RecyclerviewInformationWithActionBinding.bind(view)

        private var informationModel: InformationModel? = null
        private var primaryAction: ((InformationModel) -> Unit)? = null
        private var secondaryAction: ((InformationModel) -> Unit)? = null

        init {
            binding.informationPrimaryAction.setOnClickListener(this)
            binding.informationSecondaryAction.setOnClickListener(this)
        }

        fun update(
            informationModel: InformationModel,
            primaryAction: ((InformationModel) -> Unit)?,
            secondaryAction: ((InformationModel) -> Unit)?,
        ) {
            this.informationModel = informationModel
            this.primaryAction = primaryAction
            this.secondaryAction = secondaryAction
        }

        override fun onClick(view: View?) {
            // A tap before the first update is ignored.
            val currentInformationModel = informationModel ?: return
            when (view?.id) {
                R.id.informationPrimaryAction -> primaryAction?.invoke(currentInformationModel)
                R.id.informationSecondaryAction -> secondaryAction?.invoke(
                    currentInformationModel
                )
                else -> super.onClick(view)
            }
        }
    }

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_information_with_action
        private const val TAG = "INFO_WITH_ACTION_HOLDER"
    }
}
