/*
 * Shows one InformationModel as a title and subtitle card whose colors and start icon come from
 * the model's type. A caller passes the model to setData, which stores it and rebuilds the content
 * through createView, so nothing is filled in until then. When the model is flagged for display on
 * a sheet, the container is stretched to full width with default margins on every side.
 */
package com.galvoto.views.components.figma

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.global.extensions.tintColor
import com.galvoto.views.R
import com.galvoto.views.databinding.ViewInformationWithActionCarouselBinding
import com.galvoto.views.models.InformationModel

class InformationCarouselView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    ConstraintLayout(context, attributeSet) {

    private val binding = ViewInformationWithActionCarouselBinding.inflate(context.layoutInflater, this, true)

    private var model: InformationModel? = null
    private var action: ((item: InformationModel) -> Unit)? = null

    fun setData(
        model: InformationModel,
        action: ((item: InformationModel) -> Unit)? = null,
    ) {
        this.action = action
        this.model = model
        createView()
    }

    private fun createView() {
        // Nothing is drawn until setData has stored a model.
        val item = model ?: return
        with(binding) {
            val context = root.context

            with(informationWithActionContainer) {
                tag = "informationWithActionViewContainer"
                // displayOnSheet is nullable, so only an explicit true replaces the layout params;
                // false or null keeps the params from the layout file.
                if (item.displayOnSheet == true) {
                    layoutParams = LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT,
                    ).apply {
                        setMargins(
                            R.dimen.appDefaultMargins.idToDimen(context),
                            R.dimen.appDefaultMargins.idToDimen(context),
                            R.dimen.appDefaultMargins.idToDimen(context),
                            R.dimen.appDefaultMargins.idToDimen(context),
                        )
                    }
                }
            }

            // Title and subtitle share this type color, while the icon gets its own tint color
            // from the same type.
            val color = item.type.getColor(context)

            with(informationTitle) {
                text = item.getTitle(context)
                setTextColor(color)
                // The tinted icon goes on the start side of the title, so it follows right-to-left
                // layouts; if the drawable resolves to null, the title simply has no icon.
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    item.type.iconDrawable.idToDrawable(context)?.tintColor(item.type.getIconTintColor(context)),
                    null,
                    null,
                    null,
                )
                compoundDrawablePadding = R.dimen.informationTitleDrawablePadding.idToDimen(context)
            }

            with(informationSubtitle) {
                text = item.getSubtitle(context)
                setTextColor(color)
            }
        }
    }
}
