/*
 * A FlexibleAdapter item that binds an InformationModel to a carousel card. The card's foreground
 * color comes from the model type, and it has an end-side arrow tinted with the interactive color.
 * Its action label is shown only when the model has a primary action resource. Each bind stores
 * the model and callback in the ViewHolder, so a tap on the action label passes the currently
 * bound model to the callback. A last-card flag, set by the constructor or by update, makes that
 * card's container fill its parent on the next bind.
 */
package com.galvoto.views.holders

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.tintColor
import com.galvoto.views.R
import com.galvoto.views.databinding.RecyclerviewInformationCarouselBinding
import com.galvoto.views.models.InformationModel
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * Equality and hashing follow the model's own equals and hashCode.
 */
class InformationCarouselItemHolder(
    private val informationModel: InformationModel,
    private val action: ((InformationModel) -> Unit)? = null,
    private var isLast: Boolean = false
) : AbstractFlexibleItem<InformationCarouselItemHolder.ViewHolder>(), IHolder<InformationModel> {

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): InformationCarouselItemHolder.ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any?>?
    ) {
        holder?.let {
            // Keeps the holder's model and action in step with this item, so a recycled view never
            // reports the previous card's model.
            it.update(informationModel, action)
            with(it.binding) {
                val itemContext = this.root.context
                // The embedded action view also receives the model and callback.
                informationActionView.setData(informationModel, action)
                informationActionForeground.setBackgroundColor(informationModel.type.getBackgroundColor(itemContext))
                informationAction.apply {
                    // The arrow goes in the end slot, which follows the layout direction. If the
                    // drawable cannot be loaded the slot stays empty.
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null,
                        null,
                        R.drawable.ic_direction_right_24.idToDrawable(itemContext)
                            ?.let { it.tintColor(R.color.appInteractiveColor.idToColor(itemContext)) },
                        null
                    )
                    // A null resource id yields null text, and the line after hides the label in
                    // that case.
                    text = informationModel.primaryActionResId?.let { it.idToString(itemContext) }
                    informationAction.changeVisibility(informationModel.primaryActionResId != null)
                }

                // Only the last card has its container resized to fill the parent. Other cards
                // get the layout parameters the view was inflated with.
                if (isLast) {
                    informationWithActionContainer.layoutParams = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.MATCH_PARENT
                    )
                } else {
                    // Restores the inflated params so a recycled view that last showed the final
                    // card does not keep MATCH_PARENT.
                    informationWithActionContainer.layoutParams = it.defaultContainerLayoutParams
                }
            }
        }
    }

    override fun hashCode(): Int {
        return model.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (javaClass != other?.javaClass) {
            false
        } else if (other !is InformationCarouselItemHolder) {
            false
        } else {
            model == other.model
        }
    }

    /**
     * Changes only the flag. The new size appears only when the adapter binds this item again.
     */
    fun update(
        isLast: Boolean
    ) {
        this.isLast = isLast
    }

    override fun getModel(): InformationModel = informationModel

    companion object {
        private const val TAG = "INFO_WITH_ACTION_HOLDER"

        val LAYOUT_ID = R.layout.recyclerview_information_carousel
    }

    class ViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>
    ) : FlexibleViewHolder(view, adapter) {

        val binding = RecyclerviewInformationCarouselBinding.bind(view)

        /**
         * Captured at construction, before any bind has replaced the container's params, so it
         * holds the params from inflation.
         */
        val defaultContainerLayoutParams = binding.informationWithActionContainer.layoutParams

        private var action: ((InformationModel) -> Unit)? = null

        private var informationModel: InformationModel? = null

        init {
            binding.apply {
                informationAction.setOnClickListener(this@ViewHolder)
            }
        }

        fun update(
            informationModel: InformationModel,
            action: ((InformationModel) -> Unit)?
        ) {
            this.informationModel = informationModel
            this.action = action
        }

        override fun onClick(view: View?) {
            // Before the first bind every click is dropped, including the base handling.
            if (informationModel == null) return

            when (view?.id) {
                R.id.informationAction -> {
                    // A tap on the action label goes only to the callback and skips the base click
                    // handling, unlike other views.
                    action?.invoke(informationModel!!)
                }
                else -> super.onClick(view)
            }
        }
    }
}
