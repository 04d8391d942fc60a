/*
 * Builds a form step's header row from whichever constructor arguments are given. Each pair is
 * resolved once into header, description and icon, which are then bound to an image view and two
 * text views. The text views get their text through setTextAndVisibility, and the image view is
 * visible only when an icon resolved. Equality and hash are by identity, so each instance is its
 * own item.
 */
package com.galvoto.views.holders.forms

import android.view.View
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.setTextAndVisibility
import com.galvoto.models.forms.LabelData
import com.galvoto.views.R
import com.galvoto.views.databinding.RecyclerviewFormHeaderBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * The header of a form step: an icon, a title and a note. Screens written at different times name
 * the three differently (labelDataHeader/title, labelDataDescription/text, drawableRes/img); each
 * name sets the same part.
 */
class FormHeaderHolder(
    labelDataHeader: LabelData? = null,
    labelDataDescription: LabelData? = null,
    @DrawableRes drawableRes: Int? = null,
    title: LabelData? = null,
    text: LabelData? = null,
    @DrawableRes img: Int? = null,
) : AbstractFlexibleItem<FormHeaderHolder.ViewHolder>() {

    companion object {
        private val LAYOUT_ID = R.layout.recyclerview_form_header
    }

    /**
     * The first name wins when both are given, so labelDataHeader is used over title. With
     * neither, an empty LabelData() is used.
     */
    private val header: LabelData = labelDataHeader ?: title ?: LabelData()

    /**
     * The same order applies to the note: labelDataDescription over text, otherwise LabelData().
     */
    private val description: LabelData = labelDataDescription ?: text ?: LabelData()

    /**
     * drawableRes is used over img. The icon is null when both are null, and the image view is
     * then set to GONE at bind.
     */
    @DrawableRes
    private val icon: Int? = drawableRes ?: img

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder?.binding?.apply {
            // The image is set only when there is an icon. Without one, the view keeps its old
            // image but is hidden on the next line.
            icon?.let { formHeaderImageView.setImageResource(it) }
            formHeaderImageView.visibility = if (icon != null) View.VISIBLE else View.GONE
            formHeaderTitleTextView.setTextAndVisibility(header.getLabelBasic(root.context))
            formHeaderDescriptionTextView.setTextAndVisibility(description.getLabelBasic(root.context))
        }
    }

    override fun equals(other: Any?): Boolean = this === other

    /**
     * identityHashCode pairs with the identity equals above, so an object's hash never conflicts
     * with its equality.
     */
    override fun hashCode(): Int = System.identityHashCode(this)

    override fun getLayoutRes(): Int = LAYOUT_ID

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val binding = RecyclerviewFormHeaderBinding.bind(view)
    }
}
