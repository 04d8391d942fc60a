/*
 * Shows a cover image box that moves between an empty placeholder look, a busy look and a loaded
 * image. XML attributes give the image padding used only for the initial FIT_CENTER look. Each
 * public setter switches the image to CENTER_CROP with zero padding before showing content. The
 * shared setState toggles the progress bar and foreground overlay, and setImage loads URIs with
 * center-crop and rounded-corner transforms.
 */
package com.galvoto.views.components

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.core.net.toUri
import com.galvoto.api.app.enums.FileType
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.models.files.Asset
import com.galvoto.models.images.Avatar
import com.galvoto.models.images.FutureAsset
import com.galvoto.views.R
import com.galvoto.views.databinding.ViewCoverUploadBinding
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class CoverUploadView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    companion object {
        const val TAG = "COVER_UPLOAD_VIEW"
    }

    private val binding = ViewCoverUploadBinding.inflate(
        context.layoutInflater, this, true
    )

    private var startPadding = 0
    private var endPadding = 0
    private var topPadding = 0
    private var bottomPadding = 0


    init {
        // Each padding attribute defaults to 0 px when absent, and the typed array is recycled
        // once all four are read.
        val array = context.obtainStyledAttributes(attrs, R.styleable.CoverUploadView, 0, 0)

        startPadding =
            array.getDimensionPixelSize(R.styleable.CoverUploadView_imagePaddingStart, 0)
        endPadding =
            array.getDimensionPixelSize(R.styleable.CoverUploadView_imagePaddingEnd, 0)
        topPadding =
            array.getDimensionPixelSize(R.styleable.CoverUploadView_imagePaddingTop, 0)
        bottomPadding =
            array.getDimensionPixelSize(R.styleable.CoverUploadView_imagePaddingBottom, 0)

        array.recycle()
        binding.coverUploadImageView.apply {
            setPadding(
                startPadding,
                topPadding,
                endPadding,
                bottomPadding
            )
            // The padding with FIT_CENTER keeps the untouched placeholder inset; no setter
            // restores this look afterwards.
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
    }

    fun setAsset(asset: Asset?) {
        // A null asset leaves the view unchanged; a non-null one counts as finished, so the
        // overlay and progress bar are hidden.
        asset ?: return
        setState(FutureAsset.State.LOADED)

        binding.coverUploadImageView.apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            setPadding(
                0,
                0,
                0,
                0
            )
        }.run {
            // The placeholder follows the file type and is null when the type is missing.
            setImage(asset.file.url.toUri(), asset.file.type?.placeholder)
        }
    }

    fun setFutureAsset(futureAsset: FutureAsset?)  {
        futureAsset ?: return
        // The state comes from the upload, so an uploading or processing asset keeps the overlay
        // shown even while its image is loaded.
        setState(futureAsset.state)

        // With no asset yet, only the state changes and the previous image stays.
        futureAsset.asset?.apply {
            binding.coverUploadImageView.apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                setPadding(
                    0,
                    0,
                    0,
                    0
                )
            }.run {
                setImage(this@apply.file.url.toUri(), futureAsset.asset?.file?.type?.placeholder)
            }
        }
    }

    fun setPreparing() {
        // Shows the busy overlay without touching the image.
        setState(FutureAsset.State.PROCESSING)
    }

    fun setAvatar(avatar: Avatar?, @DrawableRes placeholderRes: Int) {
        avatar ?: return
        setState(FutureAsset.State.LOADED)

        binding.coverUploadImageView.apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            setPadding(
                0,
                0,
                0,
                0
            )
        }.run {
            // The URI is requested with the coverUploadBoxSide dimension as its size argument.
            setImage(
                avatar.getImageURI(
                    R.dimen.coverUploadBoxSide.idToDimen(context)
                ), placeholderRes
            )
        }
    }

    fun reset(fileType: FileType) {
        setState(FutureAsset.State.IDLE)

        binding.coverUploadImageView.apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            setPadding(
                0,
                0,
                0,
                0
            )
        }.run {
            // Shows the file type's placeholder drawable directly, without the rounded-corner
            // transform.
            setImageResource(fileType.placeholder)
        }
    }

    private fun setState(state: FutureAsset.State) {
        // IDLE and LOADED both hide the bar and overlay, while UPLOADING and PROCESSING show them;
        // any other state leaves both as they are.
        when (state) {
            FutureAsset.State.IDLE -> {
                // INVISIBLE keeps their layout space, so the box does not resize between states.
                binding.coverUploadProgressBar.visibility = View.INVISIBLE
                binding.coverUploadForegroundView.visibility = View.INVISIBLE
            }
            FutureAsset.State.UPLOADING, FutureAsset.State.PROCESSING -> {
                binding.coverUploadProgressBar.visibility = View.VISIBLE
                binding.coverUploadForegroundView.visibility = View.VISIBLE
            }
            FutureAsset.State.LOADED -> {
                binding.coverUploadProgressBar.visibility = View.INVISIBLE
                binding.coverUploadForegroundView.visibility = View.INVISIBLE
            }
            else -> null
        }
    }

    private fun setImage(imageUrl: Uri, @DrawableRes placeholderRes: Int? = null) {
        // CenterCrop runs before RoundedCorners, so the corners are cut from the cropped image.
        val options = RequestOptions().transform(
            CenterCrop(),
            RoundedCorners(
                R.dimen.appDefaultBigRadius.idToDimen(context)
            )
        )
        binding.coverUploadImageView.updateAvatar(
            url = imageUrl,
            placeholder = placeholderRes,
            options = options
        )
    }
}
