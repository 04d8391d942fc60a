/*
 * Builds a popup tooltip from an inflated layout and shows it above a given view. The Builder
 * collects the texts, an inflater and a horizontal offset, then calls the private constructor. The
 * init block fills the four text rows and hides each row whose text is null. showTooltip wraps the
 * view in a PopupWindow, measures it, and shifts the drop-down upward so it sits above the anchor.
 */
package com.galvoto.profile

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import android.widget.TextView
import com.galvoto.global.extensions.getMeasurements

/**
 * A handler that displays a tooltip
 */
class TooltipInformation private constructor(
    layoutInflater: LayoutInflater?,
    title: String?,
    subtitle: String?,
    description: String?,
    subDescription: String?,
    private val paddingSize: Int?
) {

    /**
     * This is null when no inflater was set, and every later step skips or returns on that null.
     * The view is inflated with no parent, so its root layout params are not applied.
     */
    private val tooltipView: View? = layoutInflater?.inflate(R.layout.tooltip_view, null)

    init {
        tooltipView?.run {
            this.findViewById<TextView>(R.id.tooltipTitleTextView)?.run {
                // A null text hides the row with GONE so it takes no space, while an empty string
                // still leaves a visible, empty row.
                visibility = if (title == null) View.GONE else View.VISIBLE
                text = title
            }

            this.findViewById<TextView>(R.id.tooltipSubtitleTextView)?.run {
                visibility = if (subtitle == null) View.GONE else View.VISIBLE
                text = subtitle
            }

            this.findViewById<TextView>(R.id.tooltipDescriptionTextView)?.run {
                visibility = if (description == null) View.GONE else View.VISIBLE
                text = description
            }

            this.findViewById<TextView>(R.id.tooltipSubDescriptionTextView)?.run {
                visibility = if (subDescription == null) View.GONE else View.VISIBLE
                text = subDescription
            }
        }
    }

    /**
     * Shows the tooltip and a starting point of a [parentView]
     */
    fun showTooltip(parentView: View) {
        // Do not make the tooltip, if the layout was invalid
        tooltipView ?: return

        // When no padding was set, the tooltip is not shifted sideways.
        val padding = paddingSize ?: 0

        // To display the tooltip above the specified view, we are going
        // to need the height of the tooltip view
        val tooltipTextView = when (tooltipView) {
            null -> null
            else -> tooltipView.findViewById<TextView>(R.id.tooltipTitleTextView)
        }

        val popUpView = PopupWindow(tooltipView, WRAP_CONTENT, WRAP_CONTENT)
        val dimensions = tooltipView.getMeasurements()

        popUpView.run {
            // Being focusable lets the popup take key events. Combined with outside touch, this
            // lets a tap outside the popup dismiss it.
            this.isOutsideTouchable = true
            this.isFocusable = true

            // For example, an anchor 200 wide with padding 16 gives an x offset of 84. An anchor
            // 48 high with a measured second value of 120 gives a y offset of -168, which lifts
            // the popup from below the anchor to above it.
            showAsDropDown(
                parentView,
                parentView.width.div(2) - padding,
                -parentView.height - dimensions.second.toInt(),
                Gravity.TOP
            )
        }
    }

    /**
     * Builder class responsible for creating a TooltipInformation instance
     */
    class Builder {

        /**
         * The title defaults to an empty string, not null, so a tooltip built without a title
         * still shows an empty title row.
         */
        var title = ""; private set
        var subtitle: String? = null; private set
        var description: String? = null; private set
        var subDescription: String? = null; private set
        var layoutInflater: LayoutInflater? = null; private set
        var paddingSize: Int? = null; private set

        fun setTooltipTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setTooltipSubtitle(subtitle: String): Builder {
            this.subtitle = subtitle
            return this
        }

        fun setTooltipDescription(description: String): Builder {
            this.description = description
            return this
        }

        fun setTooltipSubDescription(subDescription: String): Builder {
            this.subDescription = subDescription
            return this
        }

        fun setLayoutInflater(layoutInflater: LayoutInflater?): Builder {
            this.layoutInflater = layoutInflater
            return this
        }

        fun setPaddingSize(paddingSize: Int): Builder {
            this.paddingSize = paddingSize
            return this
        }

        /**
         * Any optional field left unset stays null, so its row is hidden and the padding falls
         * back to zero.
         */
        fun build() = TooltipInformation(
            layoutInflater,
            title,
            subtitle,
            description,
            subDescription,
            paddingSize
        )
    }
}
