/*
 * Displays an empty-state message from a Placeholder model: a title, a tinted image, a subtitle
 * and an optional action button with an icon. showMessage makes the view visible and fills each
 * child. hideMessage only hides the view and leaves the last content in place, which the next
 * showMessage call overwrites.
 */
package com.galvoto.views.components

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.models.Placeholder
import com.galvoto.views.databinding.ViewPlaceholderBinding

class PlaceholderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    companion object {
        private const val TAG = "PLACEHOLDER_VIEW"
    }

    private val binding: ViewPlaceholderBinding = ViewPlaceholderBinding.inflate(context.layoutInflater, this, true)

    fun showMessage(placeholder: Placeholder?) {
        // A null placeholder changes nothing, not even the view's visibility.
        placeholder?.let { placeholder ->
            @DrawableRes val drawableId = placeholder.drawableRes
            val subtitle = placeholder.getSubtitle(context)

            this@PlaceholderView.visibility = VISIBLE

            binding.placeholderViewTitleTextView.setOptionText(placeholder.getTitle(context))
            binding.placeholderViewImageView.setOptionalResource(drawableId, placeholder.drawableTintColor)
            binding.placeholderViewMessageTextView.setOptionText(subtitle)

            // The button is shown only when the action is enabled and its title is non-empty. A
            // click runs placeholder.action when it is set and does nothing when it is null.
            binding.placeholderViewActionButton.let { actionButton ->
                when {
                    //Questo sarà il caso principale
                    //Quando non vogliamo mostrare l'action button si può lasciare actionLabelData a null
                    placeholder.isActionEnabled && placeholder.getActionTitle(actionButton.context).isNullOrEmpty().not() -> {
                        actionButton.visibility = VISIBLE
                        actionButton.text = placeholder.getActionTitle(actionButton.context)
                        actionButton.setOnClickListener {
                            placeholder.action?.invoke()
                        }
                    }
                    else -> {
                        //hide button (nel caso in un binding precedente fosse visibile)
                        actionButton.visibility = GONE
                    }
                }
            }

            // The start icon is set on every call, and set to null when actionLabelData or its
            // icon is missing, so an icon from an earlier placeholder does not carry over. This
            // runs even when the button is hidden.
            binding.placeholderViewActionButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                placeholder.actionLabelData?.drawableIcon?.let { idToDrawable(it, binding.placeholderViewActionButton.context) },
                null,
                null,
                null
            )
        }
    }

    fun hideMessage() {
        this@PlaceholderView.visibility = GONE
    }
}
