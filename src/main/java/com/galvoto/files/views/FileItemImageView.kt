/*
 * Image view for a file item that picks a placeholder background by file type and layout mode, and
 * for images only loads the url over it with Glide. updateArtwork is the entry point;
 * setImageBackground builds crop and corner rounding for the layout and starts a cross-fade load
 * into this same view.
 */
package com.galvoto.files.views

import android.content.Context
import android.util.AttributeSet
import com.galvoto.api.app.enums.FileType
import com.galvoto.files.R
import com.galvoto.files.models.ItemsViewType
import com.galvoto.glideapp.GlideApp
import com.galvoto.global.extensions.idToDimen
import com.galvoto.views.components.basic.GalvoToImageView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class FileItemImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GalvoToImageView(context, attrs, defStyleAttr) {

    fun updateArtwork(contentType: FileType, viewType: ItemsViewType, url: String?, isError: Boolean = false) {

        // LIST picks the 40 drawables and GRID the 158 ones; AUDIO, URL and any other type not
        // named get the binary placeholder. As an expression, this when must stay exhaustive, so a
        // new ItemsViewType value will not compile until it gets a branch.
        val bgAsset = when (viewType) {

            ItemsViewType.LIST -> when(contentType) {
                FileType.MP3 -> R.drawable.bg_asset_mp3_40
                FileType.WAV -> R.drawable.bg_asset_wav_40
                FileType.IMAGE -> R.drawable.bg_asset_image_40
                else -> R.drawable.bg_asset_binary_40
            }

            ItemsViewType.GRID -> when(contentType) {
                FileType.MP3 -> R.drawable.bg_asset_mp3_158
                FileType.WAV -> R.drawable.bg_asset_wav_158
                FileType.IMAGE -> R.drawable.bg_asset_image_158
                else -> R.drawable.bg_asset_binary_158
            }
        }

        // isError overrides the type choice and uses the 158 error drawable even in LIST mode.
        setBackgroundResource(if (isError) R.drawable.bg_asset_error_158 else bgAsset)

        // URL items get no image load here, even though the store groups them with images. Other
        // types drop any earlier image and cancel its pending load, so a recycled view shows only
        // the placeholder.
        if (contentType == FileType.IMAGE) {
            setImageBackground(viewType, url)
        } else {
            GlideApp.with(this).clear(this)
        }
    }

    private fun setImageBackground(viewType: ItemsViewType, url: String?) {

        // LIST rounds all four corners with appDefaultRadius; GRID rounds only the top corners
        // with fileDefaultBorderRadius and zero margin, leaving the bottom corners square.
        val options = if (viewType == ItemsViewType.LIST) {
            RequestOptions().transform(
                CenterCrop(),
                RoundedCorners(com.galvoto.views.R.dimen.appDefaultRadius.idToDimen(context))
            )
        } else {
            RequestOptions().transform(
                CenterCrop(),
                RoundedCornersTransformation(
                    R.dimen.fileDefaultBorderRadius.idToDimen(context),
                    0, RoundedCornersTransformation.CornerType.TOP
                )
            )
        }

        // With cross-fade enabled, the previous drawable fades out while the new image fades in.
        val factory = DrawableCrossFadeFactory.Builder()
            .setCrossFadeEnabled(true)
            .build()

        // Loading into this view replaces any request still pending for it, so a recycled view
        // cannot receive an earlier item's image.
        GlideApp.with(this)
            .load(url)
            .transition(DrawableTransitionOptions.withCrossFade(factory))
            .apply(options)
            .into(this)
    }

}
