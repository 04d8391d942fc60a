/*
 * A playlist cover picker: a cover image and an add button both open the photo-upload bottom
 * sheet, and a progress bar starts hidden. update must be called first to supply the file settings
 * and activity callbacks, or taps are ignored. updateArtwork and updateImage hand the cover to the
 * image view with the playlist placeholder at medium size. isProgressShowing reports the bar's
 * current visibility.
 */
package com.galvoto.mobile.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.galvoto.files.sheets.UploadPhotoSheetFragment
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.ViewPlaylistImageUploadBinding
import com.galvoto.models.SizeView
import com.galvoto.models.files.FileSettings
import com.galvoto.models.images.Avatar

class UploadPlaylistImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : LinearLayout(context, attrs), View.OnClickListener {

    companion object {
        private const val TAG = "UPLOAD_PLAYLIST_IMAGE"
    }

    /**
     * Public, so callers can reach the child views directly.
     */
    val binding = ViewPlaylistImageUploadBinding.inflate(context.layoutInflater, this, true)

    private var fileSettings: FileSettings? = null
    private var mainActivityCallbacks: MainActivityCallbacks? = null

    init {
        binding.imageProgressBar.visibility = View.GONE
        binding.playlistImageView.setOnClickListener(this)
        binding.addImageButton.setOnClickListener(this)
    }

    fun update(
        mainActivityCallbacks: MainActivityCallbacks?,
        fileSettings: FileSettings
    ) {
        this.mainActivityCallbacks = mainActivityCallbacks
        this.fileSettings = fileSettings
    }

    /**
     * Takes an Avatar model, while updateImage takes a plain URL; both pass the same placeholder
     * and size.
     */
    fun updateArtwork(artwork: Avatar?) {
        binding.playlistImageView.updateCover(artwork, R.drawable.ic_placeholder_playlist_88, SizeView.MEDIUM)
    }

    fun updateImage(imageUrl: String) {
        binding.playlistImageView.updateCoverWithImage(imageUrl, R.drawable.ic_placeholder_playlist_88, SizeView.MEDIUM)
    }

    /**
     * Read from the bar's visibility rather than a separate flag, so it stays in step with
     * showProgress and dismissProgress; an INVISIBLE bar also counts as not showing.
     */
    fun isProgressShowing(): Boolean = binding.imageProgressBar.visibility == View.VISIBLE

    fun showProgress() {
        binding.imageProgressBar.visibility = View.VISIBLE
    }

    fun dismissProgress() {
        binding.imageProgressBar.visibility = View.GONE
    }

    override fun onClick(view: View?) {
        // No settings means no sheet; a null view id matches no branch, so nothing happens.
        val settings = fileSettings ?: return
        when (view?.id) {
            R.id.playlistImageView,
            R.id.addImageButton -> {
                mainActivityCallbacks?.showBottomSheet(
                    UploadPhotoSheetFragment.newInstance(settings)
                )
            }
        }
    }
}
