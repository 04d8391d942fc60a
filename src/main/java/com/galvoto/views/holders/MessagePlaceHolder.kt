/*
 * Renders a Placeholder model as a list item with an image, a title, a message and one of two
 * action buttons. The constructor takes dimension resource ids for the minimum height and the
 * image size, and these are turned into pixels on each bind. isFullHeight chooses between filling
 * the parent and wrapping the content. Each bind stores the placeholder in the ViewHolder, and a
 * tap on either button runs the placeholder's action after the default FlexibleViewHolder click
 * handling. Equality and hash rest on the placeholder alone.
 */
package com.galvoto.views.holders

import android.view.View
import com.galvoto.global.extensions.asConstraintLayoutParams
import com.galvoto.global.extensions.asRecyclerViewLayoutParams
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.tintColor
import com.galvoto.global.extensions.updateParamsToMatchParent
import com.galvoto.global.extensions.updateParamsToWidthMatchAndHeightWrapContent
import com.galvoto.models.Placeholder
import com.galvoto.views.R
import com.galvoto.views.databinding.RecyclerviewPlaceholderBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * minHeight and imageSize are dimension resource ids, not pixel values.
 */
class MessagePlaceHolder(
    private val placeholder: Placeholder,
    private val minHeight: Int = R.dimen.placeholderHeight,
    private val isFullHeight: Boolean = false,
    private val imageSize: Int = R.dimen.placeholderImageSize,
) :
    AbstractFlexibleItem<MessagePlaceHolder.ViewHolder>(), IHolder<Placeholder> {

    override fun getLayoutRes(): Int {
        return LAYOUT_ID
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ): MessagePlaceHolder.ViewHolder {
        return MessagePlaceHolder.ViewHolder(view, adapter)
    }

    override fun equals(other: Any?): Boolean {
        return when {
            (this === other) -> true
            (javaClass != other?.javaClass) -> false
            (other !is MessagePlaceHolder) -> false
            else -> placeholder == other.placeholder
        }
    }

    override fun hashCode(): Int {
        return placeholder.hashCode()
    }

    override fun getModel(): Placeholder {
        return placeholder
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: MessagePlaceHolder.ViewHolder?,
        position: Int,
        payloads: MutableList<Any?>?
    ) {
        // The holder keeps its own copy because onClick runs later, on whatever item was last
        // bound to that recycled view.
        holder?.update(placeholder)
        holder?.binding?.run {
            val context = root.context
            placeholderHolderContainerView.run {
                // The qualified this is needed because, inside run, a bare minHeight would mean
                // the view's own property; the resource id is resolved to pixels here.
                minHeight = this@MessagePlaceHolder.minHeight.idToDimen(context)
                if (!isFullHeight) {
                    // If the params are not RecyclerView params the safe call skips the resize.
                    layoutParams.asRecyclerViewLayoutParams()
                        ?.updateParamsToWidthMatchAndHeightWrapContent()
                } else {
                    layoutParams.asRecyclerViewLayoutParams()?.updateParamsToMatchParent()
                }
            }
            placeholderHolderImageView.run {
                // Width and height get the same resolved size, so the image area is square.
                layoutParams = layoutParams.asConstraintLayoutParams()?.apply {
                    this.width = imageSize.idToDimen(context)
                    this.height = imageSize.idToDimen(context)
                }
                setOptionalResource(
                    placeholder.drawableRes,
                    placeholder.drawableTintColor,
                )
            }
            placeholderHolderTitleTextView.setOptionText(placeholder.getTitle(context))
            placeholderHolderMessageTextView.setOptionText(placeholder.getSubtitle(context))
            placeholder.getActionTitle(context).let { buttonTitle ->
                placeholderHolderActionButton.run {
                    // Only one button can show at a time. The plain button needs
                    // isInteractiveAction to be exactly false, and the interactive one needs it to
                    // be exactly true. For example, a non-null title with the action enabled and
                    // isInteractiveAction true shows only the interactive button. If
                    // isInteractiveAction is null, both stay hidden.
                    if (buttonTitle != null && placeholder.isActionEnabled && placeholder.isInteractiveAction == false) {
                        text = buttonTitle
                        visibility = View.VISIBLE
                    } else {
                        visibility = View.GONE
                    }
                    // The start icon is set even while the button is hidden. It is tinted with the
                    // inverted interactive colour here and with the plain interactive colour on
                    // the other button. Without a drawableIcon the start drawable is cleared to
                    // null.
                    this.setCompoundDrawablesRelativeWithIntrinsicBounds(placeholder.actionLabelData?.drawableIcon?.idToDrawable(
                        context)
                        ?.tintColor(R.color.appInvertedInteractiveColor.idToColor(context)),
                        null,
                        null,
                        null)
                }
                placeholderHolderInteractiveActionButton.run {
                    if (buttonTitle != null && placeholder.isActionEnabled && placeholder.isInteractiveAction == true) {
                        text = buttonTitle
                        visibility = View.VISIBLE
                    } else {
                        visibility = View.GONE
                    }
                    this.setCompoundDrawablesRelativeWithIntrinsicBounds(placeholder.actionLabelData?.drawableIcon?.idToDrawable(
                        context)
                        ?.tintColor(R.color.appInteractiveColor.idToColor(context)),
                        null,
                        null,
                        null)
                }
            }
        }
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {

        private var placeholder: Placeholder? = null

        val binding = RecyclerviewPlaceholderBinding.bind(view)

        init {
            binding.placeholderHolderActionButton.setOnClickListener(this)
            binding.placeholderHolderInteractiveActionButton.setOnClickListener(this)
        }

        fun update(
            placeholder: Placeholder,
        ) {
            this.placeholder = placeholder
        }

        override fun onClick(view: View?) {
            // The default handling runs first, and then either button calls the same placeholder
            // action. With no placeholder bound, the safe calls do nothing.
            super.onClick(view)
            when (view?.id) {
                R.id.placeholderHolderActionButton -> placeholder?.action?.invoke()
                R.id.placeholderHolderInteractiveActionButton -> placeholder?.action?.invoke()
            }
        }
    }

    companion object {
        val LAYOUT_ID = R.layout.recyclerview_placeholder
        private const val TAG = "MESSAGE_PLACE_HOLDER"
    }
}
