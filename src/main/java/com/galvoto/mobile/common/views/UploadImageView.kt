/*
 * A layout that shows an uploadable preview image and opens the photo-upload bottom sheet when the
 * image or its add button is tapped. The host must call update first to supply the file settings
 * and activity callbacks; until then taps do nothing. setAddPreviewImage loads a URI through Glide
 * with a center crop, optional rounded corners and a cross-fade. showProgress and dismissProgress
 * toggle a progress bar that starts hidden.
 */
package com.galvoto.mobile.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.galvoto.files.sheets.UploadPhotoSheetFragment
import com.galvoto.glideapp.GlideApp
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.ViewImageUploadBinding
import com.galvoto.models.files.FileSettings
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

class UploadImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : ConstraintLayout(context, attrs), View.OnClickListener {


    companion object {
        private const val TAG = "UPLOAD_IMAGE_VIEW"
    }

    /**
     * Inflated and attached to this view at construction, so the child views exist before the init
     * block wires their listeners.
     */
    private val binding = ViewImageUploadBinding.inflate(context.layoutInflater, this, true)

    /**
     * Both stay null until update is called; onClick reads them on every tap, so a later update
     * changes what the next tap opens.
     */
    private var fileSettings: FileSettings? = null
    private var mainActivityCallbacks: MainActivityCallbacks? = null

    init {
        binding.imageProgressBar.visibility = View.GONE
        binding.addImageButton.setOnClickListener(this)
        binding.previewImageView.setOnClickListener(this)
    }

    fun update(
        mainActivityCallbacks: MainActivityCallbacks?,
        fileSettings: FileSettings
    ) {
        this.mainActivityCallbacks = mainActivityCallbacks
        this.fileSettings = fileSettings
    }

    fun dismissProgress() {
        binding.imageProgressBar?.visibility = View.GONE
    }

    fun showProgress() {
        binding.imageProgressBar?.visibility = View.VISIBLE
    }

    fun setAddPreviewImage(uri: String?, sideSize: Int? = null) {
        // Without an explicit size, the corner radius is half the view's width
        val size = sideSize ?: binding.previewImageView.width.div(2)
        // Zero or negative sizes skip RoundedCorners, so only the center crop is applied.
        val options = if (size > 0) {
            RequestOptions()
                .transform(CenterCrop(), RoundedCorners(size))
        } else {
            RequestOptions()
                .transform(CenterCrop())
        }
        // Cross-fade is enabled so the placeholder fades out as the loaded image fades in, instead
        // of the image being drawn over it.
        val drawableCrossFadeFactory =
            DrawableCrossFadeFactory.Builder()
                .setCrossFadeEnabled(true)
                .build()

        // The request is tied to this view's lifecycle, and loading into previewImageView replaces
        // any earlier request still pending on it.
        GlideApp.with(this)
            .load(uri)
            .placeholder(R.drawable.ic_placeholder_user_88)
            .apply(options)
            .transition(
                DrawableTransitionOptions
                    .withCrossFade(drawableCrossFadeFactory)
            )
            .into(binding.previewImageView)
    }


    override fun onClick(view: View?) {
        // Taps are ignored until update has supplied settings; copying the field to a local val
        // keeps the non-null value for the call below.
        val settings = fileSettings ?: return
        when (view?.id) {
            R.id.previewImageView,
            R.id.addImageButton -> {
                // With no callbacks supplied the tap does nothing; each tap builds a new sheet
                // from the current settings.
                mainActivityCallbacks?.showBottomSheet(
                    UploadPhotoSheetFragment.newInstance(settings)
                )
            }
        }
    }
}
