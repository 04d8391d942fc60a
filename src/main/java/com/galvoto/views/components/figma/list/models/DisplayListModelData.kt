package com.galvoto.views.components.figma.list.models

import android.content.Context
import com.galvoto.global.interfaces.Identifiable
import com.galvoto.models.forms.LabelData
import com.galvoto.models.images.Avatar
import com.galvoto.models.interfaces.presentation.AvatarPresentation
import com.galvoto.models.interfaces.presentation.TextsPresentation

/**
 * A text row of a list: a label and the value beside it (arrowData), with no image. id tells the
 * row apart (a string resource of the section, for example); without one the label does.
 */
class DisplayListModelData(
    val id: Int? = null,
    val labelData: LabelData,
    val arrowData: LabelData? = null
) : Identifiable, TextsPresentation, AvatarPresentation {

    override val identifier: Int
        get() = id ?: labelData.hashCode()

    override fun getTitle(context: Context?): String? = labelData.getLabelBasic(context)

    override fun getSubtitle(context: Context?): String? = arrowData?.getLabelBasic(context)

    override val avatar: Avatar? = null

    override val placeholderRes: Int? = null
}
