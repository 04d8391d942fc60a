/*
 * Renders one selectable filter option as a FlexibleAdapter item with a radio button, showing an
 * icon or avatar, an optional icon label and a title from the wrapped model. Each bind pushes the
 * onAction callback into the recycled ViewHolder, whose click handler toggles the adapter
 * selection, redraws the affected rows and reports the position. Unlike the checkbox variant there
 * is no default mode, and the click notifications carry no payload, so every rebind redraws the
 * whole row. Selection state lives in the adapter; search filtering and equality work on the
 * wrapped model.
 */
package com.galvoto.filters.holders

import android.os.Parcelable
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.filters.R
import com.galvoto.filters.databinding.RecyclerviewFilterControlSingleOptionBinding
import com.galvoto.filters.models.DataControlFilter
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.interfaces.LabelPresentation
import com.galvoto.models.enums.DataState
import com.galvoto.models.images.ImageFormat
import com.galvoto.models.interfaces.presentation.DrawablePresentation
import com.galvoto.models.interfaces.presentation.MatchFilter
import com.galvoto.models.interfaces.presentation.StatePresentation
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.SelectableAdapter.Mode.SINGLE
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFilterable
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

class FilterControlSingleOptionHolder<A>(
    private val dataControlFilter: DataControlFilter<A>,
    private val onAction: (position: Int)->Unit
) : AbstractFlexibleItem<FilterControlSingleOptionHolder.ViewHolder<A>>(), IFilterable<String>, IHolder<A>
        where A : Parcelable, A : LabelPresentation, A : MatchFilter, A : DrawablePresentation, A: StatePresentation {

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder<A> {
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: ViewHolder<A>?, position: Int, payloads: MutableList<Any>?) {
        // With a null adapter the row counts as unselected; payloads are ignored, so every bind
        // redraws the whole row.
        val selected = adapter?.isSelected(position) == true

        val drawable = dataControlFilter.filter.drawableRes
        val avatar = dataControlFilter.filter.avatar
        val imageFormat = dataControlFilter.filter.imageFormat
        val isDisabled = dataControlFilter.filter.contains(DataState.DISABLED)

        // Refreshed on every bind because view holders are reused across items.
        holder?.update(onAction)

        holder?.binding?.let { binding ->
            val context = binding.root.context

            binding.root.apply {
                isEnabled = !isDisabled
                isSelected = selected
                // Reads the isEnabled value set just above, so disabled rows are drawn at 30%
                // opacity.
                alpha = if (isEnabled) 1f else 0.3f
            }

            binding.filterControlIconImageView.also { view ->
                when {
                    // A drawable resource takes precedence over an avatar; if both are null the
                    // icon is hidden.
                    drawable != null -> {
                        view.isVisible = true
                        // Only CUSTOM format overrides the icon width, using the model's size
                        // resolved to pixels; a null size leaves the layout params as they are.
                        if(imageFormat == ImageFormat.CUSTOM) {

                            val size = dataControlFilter.filter.getSize(context = context)?.idToDimen(context = context)

                            val dimen = size

                            if (dimen != null) binding.filterControlIconImageView.apply dimen@{
                                layoutParams = (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                                    width = dimen
                                }
                            }

                        }

                        // The drawable resource is shown as the placeholder, with no avatar to
                        // load over it.
                        view.updateAvatar(
                            avatar = null,
                            placeholder = drawable,
                            sideSize = R.dimen.viewDisplaySmall,
                            imageFormat = imageFormat
                        )
                    }
                    // Avatars are always shown square, with a generic image placeholder.
                    avatar != null -> {
                        view.isVisible = true
                        view.updateAvatar(
                            avatar = avatar,
                            placeholder = R.drawable.ic_placeholder_file_image_64,
                            sideSize = R.dimen.filterControlIconSide,
                            imageFormat = ImageFormat.SQUARE,
                        )
                    }
                    else -> {
                        view.isGone = true
                    }
                }
            }

            binding.filterControlIconLabelTextView.also { view ->
                val drawableLabel =
                    dataControlFilter.filter.getDrawableLabel()
                // The label view is hidden when the model has no drawable label.
                view.isGone = drawableLabel == null
                view.text = drawableLabel
            }

            binding.filterControlTitleTextView.text =
                dataControlFilter.filter.getLabel(context)

            // The radio button mirrors the adapter's selection for this position.
            binding.filterControlRadioButton.isChecked = selected

        }
    }

    /**
     * Both hashCode and equals depend only on the wrapped model, so two items over the same model
     * instance are equal and hash alike.
     */
    override fun hashCode(): Int {
        return dataControlFilter.filter.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return this === other || (javaClass == other?.javaClass &&
                (other as? FilterControlSingleOptionHolder<*>)?.let {
                    // Compares model references, not model contents.
                    model === it.model
                } == true)
    }

    override fun getModel(): A {
        return dataControlFilter.filter
    }

    /**
     * A null constraint passes every item, and isForcePassFilter keeps the item under any
     * constraint; otherwise the model decides.
     */
    override fun filter(constraint: String?): Boolean {
        return constraint == null ||
                dataControlFilter.isForcePassFilter ||
                dataControlFilter.filter.filter(constraint)
    }

    class ViewHolder<B>(view: View, val adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(view, adapter) where B: Parcelable, B: LabelPresentation, B: MatchFilter, B: DrawablePresentation, B: StatePresentation {

        /**
         * Stays null until the first bind, so a click before that triggers no callback.
         */
        private var onAction : ((Int)->Unit)? = null

        val binding: RecyclerviewFilterControlSingleOptionBinding = RecyclerviewFilterControlSingleOptionBinding.bind(view)

        init {
            binding.filterControlContainer.setOnClickListener(this)
            // Both views register, so a tap on either goes through the same adapter selection path
            // in onClick.
            binding.filterControlRadioButton.setOnClickListener(this)
        }

        fun update(onAction : (position: Int)->Unit) {
            this.onAction = onAction
        }

        override fun onClick(view: View?) {
            // Lets FlexibleViewHolder run its own click handling before the selection logic below.
            super.onClick(view)
            when (view?.id) {
                R.id.filterControlContainer, R.id.filterControlRadioButton -> {
                    with(adapter) {
                        // Captured before toggling so that, in SINGLE mode, the previously
                        // selected row can be redrawn; e.g. with row 2 selected and row 5 clicked,
                        // rows 2 and 5 are both rebound.
                        val oldPosition = selectedPositions.firstOrNull()
                        toggleSelection(adapterPosition)
                        // No payload is passed, so the old row gets a full rebind rather than a
                        // check-only update.
                        if (mode == SINGLE && oldPosition != null) notifyItemChanged(
                            oldPosition
                        )
                        // The clicked row is fully rebound so its radio button reflects the new
                        // selection.
                        notifyItemChanged(adapterPosition)
                        onAction?.invoke(adapterPosition)
                    }
                }
            }
        }

    }

    companion object {

        private const val TAG = "FILTER_CONTROL_HOLDER"

        val LAYOUT_ID = R.layout.recyclerview_filter_control_single_option
    }

}
