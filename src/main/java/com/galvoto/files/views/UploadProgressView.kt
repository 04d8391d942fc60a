package com.galvoto.files.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import com.galvoto.models.images.FutureAsset

/**
 * The bar of a file being uploaded: shown while the file uploads (its share sent, 0 to 100) or
 * the backend processes it (no share known), hidden in every other state.
 */
class UploadProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyleHorizontal
) : ProgressBar(context, attrs, defStyleAttr) {

    init {
        max = 100
    }

    fun setProgressState(state: FutureAsset.State?) {
        visibility = if (state == FutureAsset.State.UPLOADING || state == FutureAsset.State.PROCESSING) VISIBLE else GONE
        isIndeterminate = state == FutureAsset.State.PROCESSING
    }

    /**
     * progress is the share sent as a fraction: 0.45 shows 45.
     */
    fun setProgressValue(progress: Double) {
        this.progress = (progress * 100).toInt()
    }
}
