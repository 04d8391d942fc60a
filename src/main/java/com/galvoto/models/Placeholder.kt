package com.galvoto.models

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.galvoto.global.extensions.idToString
import com.galvoto.models.forms.LabelData

/**
 * What a list shows instead of its items when it has none or failed to load: an image, a title, a
 * subtitle and an optional action button. title and subtitle are a @StringRes Int or a String.
 */
class Placeholder(
    @DrawableRes var drawableRes: Int? = null,
    var title: Any? = null,
    var subtitle: Any? = null,
    var actionTitle: Int? = null,
    var action: (() -> Unit)? = null,
    var actionLabelData: LabelData? = null,
    @ColorRes var drawableTintColor: Int? = null,
    var isActionEnabled: Boolean = true,
    var isInteractiveAction: Boolean? = false
) {

    fun getTitle(context: Context?): String? = text(title, context)

    fun getSubtitle(context: Context?): String? = text(subtitle, context)

    /**
     * The action button's label: its LabelData, else actionTitle; null hides the button.
     */
    fun getActionTitle(context: Context?): String? =
        actionLabelData?.getLabelBasic(context) ?: actionTitle?.idToString(context)

    /**
     * Takes every value of another placeholder.
     */
    fun update(placeholder: Placeholder) {
        drawableRes = placeholder.drawableRes
        title = placeholder.title
        subtitle = placeholder.subtitle
        actionTitle = placeholder.actionTitle
        action = placeholder.action
        actionLabelData = placeholder.actionLabelData
        drawableTintColor = placeholder.drawableTintColor
        isActionEnabled = placeholder.isActionEnabled
        isInteractiveAction = placeholder.isInteractiveAction
    }

    /**
     * True when there is nothing to show: no image, title or subtitle.
     */
    fun isEmptyPlaceholder(): Boolean = drawableRes == null && title == null && subtitle == null

    private fun text(value: Any?, context: Context?): String? = when (value) {
        is Int -> value.idToString(context)
        is String -> value
        else -> value?.toString()
    }
}
