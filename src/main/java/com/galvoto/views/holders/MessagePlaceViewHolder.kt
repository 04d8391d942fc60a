/*
 * Binds a Placeholder to a plain RecyclerView holder. It sets a medium minimum height, then the
 * optional image, title and subtitle. The action button is shown only when the placeholder gives
 * an action title and has its action enabled. Text is resolved with the root view's context.
 */
package com.galvoto.views.holders

import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.galvoto.global.extensions.idToDimen
import com.galvoto.models.Placeholder
import com.galvoto.views.R
import com.galvoto.views.databinding.RecyclerviewPlaceholderBinding

@Deprecated("Don't use this anymore, Will be replace by IFlexible Adapter", level = DeprecationLevel.WARNING)
class MessagePlaceViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        private const val TAG = "MESSAGE_PLACE_HOLDER"
        @LayoutRes
        val LAYOUT_ID = R.layout.recyclerview_placeholder
    }

    /**
     * The binding is made once per holder from the item view, so bind can run many times on the
     * same views.
     */
    val binding = RecyclerviewPlaceholderBinding.bind(view)

    fun bind(placeholder: Placeholder) {
        binding.apply {
            val context = root.context
            /** set min height */
            placeholderHolderContainerView.setMinHeight(R.dimen.placeholderMediumHeight.idToDimen(view.context))
            /** set image */
            placeholderHolderImageView.setOptionalResource(placeholder.drawableRes)
            /** set title */
            placeholderHolderTitleTextView.setOptionText(placeholder.getTitle(context))
            /** set message */
            placeholderHolderMessageTextView.setOptionText(placeholder.getSubtitle(context))
            /** set button */
            with(placeholderHolderActionButton) {
                // A null action title and a disabled action both hide the button; for example, a
                // title with isActionEnabled false still ends in isGone.
                placeholder.getActionTitle(context)?.let {
                    if (placeholder.isActionEnabled) {
                        text = it
                        // Visibility is set again on each bind because a reused holder may keep
                        // the gone state from an earlier placeholder.
                        isVisible = true
                    } else isGone = true
                } ?: run {
                    isGone = true
                }
            }
        }
    }
}
