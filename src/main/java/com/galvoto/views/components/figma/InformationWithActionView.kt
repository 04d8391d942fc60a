/*
 * Renders an InformationModel as a colored banner with an icon, a title, a subtitle and up to two
 * action buttons, each of which reports back the model it shows. setData stores the model and both
 * callbacks, and createView then applies the type's background, icon tint and text color and
 * decides which parts are visible. Clicks on both buttons go to this view's onClick, which is
 * registered in init and hands the current model to the matching callback. Because the callbacks
 * are read at click time, calling setData again swaps both the content and the handlers.
 */
package com.galvoto.views.components.figma

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.views.R
import com.galvoto.views.databinding.RecyclerviewInformationWithActionBinding
import com.galvoto.views.models.InformationModel

class InformationWithActionView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    ConstraintLayout(context, attributeSet), View.OnClickListener {

    private val binding = RecyclerviewInformationWithActionBinding.inflate(context.layoutInflater, this, true)
    private var primaryAction: ((item: InformationModel) -> Unit)? = null
    private var secondaryAction: ((item: InformationModel) -> Unit)? = null

    private var model: InformationModel? = null

    /**
     * Both buttons are wired to this view at construction, and onClick picks the callback later
     * from the stored fields.
     */
    init {
        with(binding) {
            informationPrimaryAction.setOnClickListener(this@InformationWithActionView)
            informationSecondaryAction.setOnClickListener(this@InformationWithActionView)
        }
    }

    fun setData(
        model: InformationModel,
        primaryAction: ((item: InformationModel) -> Unit)? = null,
        secondaryAction: ((item: InformationModel) -> Unit)? = null,
    ) {
        this.primaryAction = primaryAction
        this.secondaryAction = secondaryAction
        this.model = model
        createView()
    }

    private fun createView() {
        val item = model ?: return
        with(binding) {
            val context = root.context

            with(informationWithActionContainer) {
                // Both this view and InformationCarouselView tag their container with the same
                // string.
                tag = "informationWithActionViewContainer"
                // Only an explicit true for the nullable flag swaps in full-width params with
                // default margins on all four sides.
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

            val background = item.type.backgroundRes
            val color = item.type.getColor(context)
            with(informationActionForeground) {
                setBackgroundResource(background)
            }
            with(informationIcon) {
                setColorFilter(item.type.getIconTintColor(context), PorterDuff.Mode.SRC_IN)
                setImageResource(item.type.iconDrawable)
            }
            with(informationTitle) {
                val title = item.getTitle(context)
                text = title
                // Visibility follows whether the resolved title has any text.
                changeVisibility(title.isNotEmpty())
                setTextColor(color)
            }
            with(informationSubtitle) {
                text = item.getSubtitle(context)
                setTextColor(color)
            }
            with(informationPrimaryAction) {
                // The primary button's visibility depends only on its label resource, so it can
                // show even when no primary callback was given.
                text = item.primaryActionResId?.idToString(context)
                changeVisibility(item.primaryActionResId != null)
            }
            with(informationSecondaryAction) {
                text = item.secondaryActionResId?.idToString(context)
                // Only shown when there is both a label and a handler for it
                changeVisibility(item.secondaryActionResId != null && secondaryAction != null)
            }
        }
    }

    override fun onClick(v: View?) {
        // Clicks are ignored until setData has provided a model, and ids other than the two
        // buttons fall through the when with no effect.
        v ?: return
        val item = model ?: return
        when (v.id) {
            R.id.informationPrimaryAction -> primaryAction?.invoke(item)
            R.id.informationSecondaryAction -> secondaryAction?.invoke(item)
        }
    }
}
