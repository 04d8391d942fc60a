/*
 * Toolbar header view that inflates its own layout and exposes setters for the title, subtitle,
 * icon and a select button. Taps on the title text, the container and the image all reach onClick,
 * which dispatches by view id to one of two stored callbacks. updateTitle and showSelectOptions
 * both write containerAction, so whichever ran last decides what a title or container tap does.
 * clear drops both callbacks but leaves the shown content as it is.
 */
package com.galvoto.activities.views

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.transition.TransitionManager
import com.galvoto.activities.R
import com.galvoto.activities.databinding.ViewToolbarHeaderBinding
import com.galvoto.glideapp.GlideApp
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.layoutInflater
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

class ToolbarHeaderView : RelativeLayout, View.OnClickListener {

    private var containerAction: (() -> Unit)? = null
    private var imageAction: (() -> Unit)? = null

    /**
     * Declared before the init block so the views exist when listeners are attached there; the
     * inflated layout is attached to this view.
     */
    val binding: ViewToolbarHeaderBinding = ViewToolbarHeaderBinding.inflate(context.layoutInflater, this, true)

    init {
        binding.mainToolbarContainer.setOnClickListener(this)
        binding.mainToolbarImageView.setOnClickListener(this)
        binding.mainToolbarTitleTextView.setOnClickListener(this)
    }

    @JvmOverloads
    constructor(context: Context,
                attrs: AttributeSet? = null,
                defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    fun updateTitle(title: String, textAction: (() -> Unit)? = null) {
        containerAction = textAction

        // Animates the layout change inside the container instead of letting the new text jump
        // into place.
        TransitionManager.beginDelayedTransition(binding.mainToolbarContainer)
        binding.mainToolbarTitleTextView.text = title
    }

    fun updateTitleColor(color: Int) {
        binding.mainToolbarTitleTextView.setTextColor(color)
    }

    fun updateSubtitle(subtitle: String?) {
        TransitionManager.beginDelayedTransition(binding.mainToolbarContainer)
        binding.mainToolbarSubtitleTextView.apply {
            // A null subtitle hides the row with GONE, so it takes no space.
            this.visibility = if (subtitle != null) View.VISIBLE else View.GONE
            this.text = subtitle
        }
    }

    fun updateIcon(
        url: Uri?,
        isCircular: Boolean,
        placeHolder: Int = R.drawable.ic_placeholder_empty,
        imageAction: (() -> Unit)? = null
    ) {
        // Every icon update makes the image visible again, even after an earlier
        // updateIconVisibility(false).
        updateIconVisibility(true)

        this.imageAction = imageAction

        val imageSide = R.dimen.toolbarImageViewSide.idToDimen(context)

        val options = if (isCircular) {
            // The corner radius is half the side in whole pixels, so the center-cropped square
            // becomes a circle; for example, a side of 48 gives 24, and an odd side of 49 also
            // gives 24.
            RequestOptions().transform(
                CenterCrop(),
                RoundedCorners(imageSide / 2)
            )
        } else {
            RequestOptions().transform(FitCenter())
        }

        val crossFade = DrawableCrossFadeFactory.Builder()
            .setCrossFadeEnabled(true)
            .build()

        GlideApp
            .with(this)
            .load(url)
            .placeholder(placeHolder)
            .transition(DrawableTransitionOptions.withCrossFade(crossFade))
            .apply(options)
            .into(binding.mainToolbarImageView)
    }

    fun updateIconVisibility(isVisible: Boolean) {
        binding.mainToolbarImageView.visibility = when (isVisible) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }

    fun showSelectOptions(isVisible: Boolean, selectAction: (() -> Unit)?) {
        // Replaces any action set by updateTitle, even when selectAction is null.
        this.containerAction = selectAction

        binding.apply {
            if (isVisible) {
                mainToolbarSelectButton.visibility = View.VISIBLE
                mainToolbarContainer.isEnabled = true
            } else {
                mainToolbarSelectButton.visibility = View.GONE
                // A disabled container no longer delivers its own clicks, but a tap on the title
                // text still calls containerAction.
                mainToolbarContainer.isEnabled = false
            }
        }
    }

    fun clear() {
        containerAction = null
        imageAction = null
    }

    override fun onClick(v: View?) {
        // A null view or any other id falls through and does nothing.
        when (v?.id) {
            R.id.mainToolbarTitleTextView,
            R.id.mainToolbarContainer -> containerAction?.invoke()

            R.id.mainToolbarImageView -> imageAction?.invoke()
        }
    }
}
