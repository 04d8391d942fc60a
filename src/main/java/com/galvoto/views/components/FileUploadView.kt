/*
 * An upload tile that shows an idle, progress, loaded or error presentation for one file. The
 * private setState applies the visibility of the icon, progress bar and info text, and each public
 * entry point calls it before filling in the icon, progress or text. The starting state and label
 * come from XML attributes read in init. currentState holds the last state passed to setState.
 */
package com.galvoto.views.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.galvoto.api.app.enums.FileType
import com.galvoto.global.extensions.TAG
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.global.extensions.logD
import com.galvoto.global.extensions.setDrawableAcordingState
import com.galvoto.models.files.Asset
import com.galvoto.models.images.FutureAsset
import com.galvoto.views.R
import com.galvoto.views.databinding.ViewUploadFileBinding

class FileUploadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    companion object {
        const val TAG = "FILE_UPLOAD_VIEW"
    }

    private val binding = ViewUploadFileBinding.inflate(context.layoutInflater, this, true)
    /**
     * This property has no initializer, which Kotlin allows because the init block assigns it
     * before anything reads it.
     */
    var currentState: FutureAsset.State
    private var text: String = ""

    init {
        context.obtainStyledAttributes(attrs, R.styleable.FileUploadView, 0, 0).apply {
            // A missing attribute falls back to 0, which initWith maps to a state.
            currentState = FutureAsset.State.initWith(getInt(R.styleable.FileUploadView_state, 0))
            text = getString(R.styleable.FileUploadView_typeText) ?: idToString(R.string.empty, context)
            // recycle releases the TypedArray, so it must come after both reads.
            recycle()
        }

        // Applies the XML state so the visibilities match it before any caller sets content.
        setState(currentState)
    }

    fun setAsset(asset: Asset) {
        setState(FutureAsset.State.LOADED)

        // The icon gets the disabled color only when the view is disabled at the moment of this
        // call.
        binding.fileTypeImageView.setDrawableAcordingState(
            context = context,
            drawableRes = asset.file.iconDrawable,
            disableColorRes = R.color.appDisabledColor,
            criterion = isEnabled.not()
        )
    }

    fun setFutureAsset(futureAsset: FutureAsset) {
        // The state is set before the progress because setProgress only writes values. The bar and
        // percentage are visible only if the state is PROCESSING or UPLOADING.
        setState(futureAsset.state)
        setProgress(futureAsset.progress)
    }

    fun setDefaultState(text: String, fileType: FileType) {
        setState(FutureAsset.State.IDLE)

        binding.fileTypeImageView.setDrawableAcordingState(
            context = context,
            drawableRes = fileType.uploadPlaceholder,
            disableColorRes = R.color.appDisabledColor,
            criterion = isEnabled.not()
        )

        setText(text)
    }

    fun setError(fileType: FileType) {
        setState(FutureAsset.State.ERROR)
        binding.progressBar.progress = 0
        binding.fileInfoTextView.text = ""
        // criterion is fixed to false here regardless of isEnabled, and the negative color is
        // passed as the alternative color.
        binding.fileTypeImageView.setDrawableAcordingState(
            context = context,
            drawableRes = fileType.uploadPlaceholder,
            disableColorRes = R.color.appNegativeColor,
            criterion = false
        )
    }

    fun setText(text: String) {
        this.text = text
        binding.fileInfoTextView.text = text
    }

    private fun setState(state: FutureAsset.State) {
        this.currentState = state
        // The background resource is reset on every state change.
        binding.fileUploadBackgroundView.setBackgroundResource(R.drawable.bg_file)

        // INVISIBLE, unlike GONE, keeps the space of the hidden views, so the tile keeps its
        // layout across states.
        when (state) {
            FutureAsset.State.IDLE -> {
                binding.progressBar.visibility = View.INVISIBLE
                binding.fileTypeImageView.visibility = View.VISIBLE
                binding.fileInfoTextView.visibility = View.INVISIBLE
            }
            FutureAsset.State.PROCESSING, FutureAsset.State.UPLOADING -> {
                binding.fileTypeImageView.visibility = View.INVISIBLE
                binding.progressBar.visibility = View.VISIBLE
                binding.fileInfoTextView.visibility = View.VISIBLE
            }
            FutureAsset.State.LOADED -> {
                binding.progressBar.visibility = View.INVISIBLE
                binding.fileInfoTextView.visibility = View.INVISIBLE
                binding.fileTypeImageView.visibility = View.VISIBLE
            }
            // The visibilities here are the same as for LOADED, and what sets the error case apart
            // comes from the arguments in setError.
            FutureAsset.State.ERROR -> {
                binding.progressBar.visibility = View.INVISIBLE
                binding.fileInfoTextView.visibility = View.INVISIBLE
                binding.fileTypeImageView.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    private fun setProgress(progress: Double) {
        // The input is a fraction: 0.42 becomes 42, and toInt truncates, so 0.999 gives 99.
        val progress = (progress * 100).toInt()
        logD(this.TAG, "Progress: $progress")
        binding.progressBar.progress = progress
        binding.fileInfoTextView.text = String.format("%s%s", progress, "%")
    }
}
