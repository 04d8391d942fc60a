/*
 * Turns a model that has an identifier, texts and an avatar into an extra-small row for a
 * FlexibleAdapter list, with an optional extra-small action button. The adapter calls
 * createViewHolder to wrap the row view in a binding, then bindViewHolder to push the button
 * settings and the model into the two child views. Item identity rests only on the model's
 * identifier, so the button data and callback play no part in equality.
 */
package com.galvoto.views.components.figma.list.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.models.interfaces.presentation.AvatarPresentation
import com.galvoto.models.interfaces.presentation.TextsPresentation
import com.galvoto.views.R
import com.galvoto.views.components.figma.list.button.ButtonData
import com.galvoto.views.databinding.RecyclerviewDisplayListExtraSmallBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class DisplayListExtraSmallHolder<A> (
    private var data: A,
    private var buttonData: ButtonData? = null,
    val action: (() -> Unit)? = null
) : AbstractFlexibleItem<DisplayListExtraSmallHolder.ViewHolder>(),
    IHolder<A> where A : Identifiable, A : TextsPresentation, A : AvatarPresentation {

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ViewHolder {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // A null holder binds nothing. Payloads are ignored, so every bind redraws the whole row.
        holder?.binding?.apply {
            // The button is visible only when buttonData is present; without it, the button view
            // is hidden and left unconfigured.
            displayButtonExtraSmallView.changeVisibility(buttonData != null)

            // Inside this lambda, data is the button data and shadows the model field.
            buttonData?.let { data ->
                displayButtonExtraSmallView.setButtonView(
                    buttonData = data,
                    action = action
                )
            }

            // Outside the lambda, data refers to the model again.
            displayListExtraSmallView.setView(data)
        }
    }

    override fun equals(other: Any?): Boolean {
        // Two items are equal when they share a class and their models have the same identifier.
        // For example, two rows for identifier 7 with different buttons are equal.
        return this === other ||
                (javaClass == other?.javaClass
                        && other is DisplayListExtraSmallHolder<*>
                        && this.model.identifier == other.model.identifier)
    }

    override fun hashCode(): Int {
        // Hashes only the identifier, matching equals.
        return model.identifier.hashCode()
    }

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    override fun getModel(): A {
        return data
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter) {
        /**
         * Binds to the view the adapter already inflated instead of inflating a new one.
         */
        val binding = RecyclerviewDisplayListExtraSmallBinding.bind(view)
    }

    companion object {
        private const val TAG = "DISPLAY_LIST_EXTRA_SMALL_HOLDER"

        val LAYOUT_ID = R.layout.recyclerview_display_list_extra_small
    }
}
