/*
 * Loads avatar images into this image view with Glide, always adding a cross-fade and, when given,
 * a placeholder. The overloads accept an Avatar, a URL string, a Uri, a resource id or a byte
 * array. Those taking sideSize and ImageFormat build RequestOptions through getOptions, and the
 * others take ready-made options. Every path ends in loadAvatar, except the string-based
 * updateAvatarFitCenter, which uses loadAvatarFitCenter to add a fitCenter step after the options.
 */
package com.galvoto.views.components

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import com.galvoto.glideapp.GlideApp
import com.galvoto.glideapp.GlideRequest
import com.galvoto.global.extensions.idToDimen
import com.galvoto.models.images.Avatar
import com.galvoto.models.images.ImageFormat
import com.galvoto.views.R
import com.galvoto.views.components.basic.GalvoToImageView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

open class AvatarImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    GalvoToImageView(context, attrs, defStyleAttr) {

    /**
     * sideSize and radiusSquareSize are dimension resource ids, not pixels. sideSize is resolved
     * once to ask the Avatar for a matching image URI and again inside getOptions. A null avatar
     * sends a null model to Glide.
     */
    fun updateAvatar(
        avatar: Avatar?,
        placeholder: Int?,
        sideSize: Int,
        imageFormat: ImageFormat,
        radiusSquareSize: Int = R.dimen.appDefaultRadius
    ) {
        updateAvatar(
            avatar?.getImageURI(sideSize.idToDimen(context)),
            placeholder,
            this.getOptions(
                imageFormat,
                sideSize,
                radiusSquareSize
            )
        )
    }

    /**
     * A null url stays null instead of being parsed.
     */
    fun updateAvatar(
        url: String?,
        placeholder: Int?,
        sideSize: Int,
        imageFormat: ImageFormat,
        radiusSquareSize: Int = R.dimen.appDefaultRadius
    ){
        updateAvatar(
            url?.let { Uri.parse(it) },
            placeholder,
            this.getOptions(
                imageFormat,
                sideSize,
                radiusSquareSize
            )
        )
    }

    fun updateAvatar(url: Uri?, placeholder: Int?, options: RequestOptions) {
        loadAvatar(url, placeholder, options)
    }

    /**
     * flagRes reaches Glide as an Integer model through loadAvatar's Any? parameter.
     */
    fun updateAvatar(flagRes: Int, placeholder: Int, options: RequestOptions){
        loadAvatar(flagRes, placeholder, options)
    }

    fun updateAvatar(byteArray: ByteArray, placeholder: Int, options: RequestOptions){
        loadAvatar(byteArray, placeholder, options)
    }

    /**
     * Builds the options from the format, then delegates to the RequestOptions overload for
     * resource ids.
     */
    fun updateAvatar(
        flagRes: Int,
        placeholder: Int,
        sideSize: Int,
        imageFormat: ImageFormat,
        radiusSquareSize: Int = R.dimen.appDefaultRadius
    ){
        updateAvatar(
            flagRes,
            placeholder,
            this.getOptions(
                imageFormat,
                sideSize,
                radiusSquareSize
            )
        )
    }

    fun updateAvatarFitCenter(
        url: String?,
        placeholder: Int?,
        sideSize: Int,
        imageFormat: ImageFormat,
        radiusSquareSize: Int = R.dimen.appDefaultRadius
    ) {
        loadAvatarFitCenter(
            url?.let { Uri.parse(it) },
            placeholder,
            this.getOptions(
                imageFormat,
                sideSize,
                radiusSquareSize
            )
        )
    }

    /**
     * Unlike the string variant, this overload ignores ImageFormat. It builds FitCenter plus
     * rounded corners itself and loads through plain loadAvatar.
     */
    fun updateAvatarFitCenter(
        avatar: Avatar?,
        placeholder: Int?,
        sideSize: Int,
        radiusSquareSize: Int = R.dimen.appDefaultRadius
    ) {
        val url = avatar?.getImageURI(sideSize.idToDimen(context))

        val options = RequestOptions()
            .transform(FitCenter(), RoundedCorners(radiusSquareSize.idToDimen(context)))

        loadAvatar(url, placeholder, options)
    }

    private fun getOptions(
        imageFormat: ImageFormat,
        sideSize: Int,
        radiusSquareSize: Int
    ): RequestOptions {
        return when (imageFormat) {
            ImageFormat.CIRCLE -> {
                // The radius is half the resolved side, so the centre-cropped square is drawn as a
                // circle. For example, 48 px gives a radius of 24; integer division rounds odd
                // sizes down, so 49 also gives 24.
                RequestOptions().transform(
                    CenterCrop(),
                    RoundedCorners(sideSize.idToDimen(context) / 2)
                )
            }

            // radiusSquareSize is used only in this branch and in updateAvatarFitCenter(Avatar).
            ImageFormat.SQUARE -> {
                RequestOptions().transform(
                    CenterCrop(),
                    RoundedCorners(radiusSquareSize.idToDimen(context))
                )
            }

            // BIG_SQUARE scales the image to fit without cropping or rounding the corners.
            ImageFormat.BIG_SQUARE -> {
                RequestOptions().transform(
                    FitCenter()
                )
            }

            // CUSTOM adds no transformation at all.
            ImageFormat.CUSTOM -> {
                RequestOptions()
            }
        }
    }

    /**
     * With cross-fade enabled, the previous drawable fades out while the new one fades in.
     */
    private fun loadAvatar(imageToLoad: Any?, placeholder: Int?, options: RequestOptions) {
        val factory = DrawableCrossFadeFactory.Builder()
            .setCrossFadeEnabled(true)
            .build()

        val request: GlideRequest<Drawable> = GlideApp.with(this)
            .load(imageToLoad)
        // When placeholder is null, no placeholder is set on the request.
        if (placeholder != null) {
            request.placeholder(placeholder)
        }
        // The caller's options are applied after the transition, and into(this) binds the load to
        // this view.
        request
            .transition(DrawableTransitionOptions.withCrossFade(factory))
            .apply(options)
            .into(this)
    }

    /**
     * Differs from loadAvatar only in calling fitCenter after apply(options).
     */
    private fun loadAvatarFitCenter(imageToLoad: Any?, placeholder: Int?, options: RequestOptions) {
        val factory = DrawableCrossFadeFactory.Builder()
            .setCrossFadeEnabled(true)
            .build()

        val request: GlideRequest<Drawable> = GlideApp.with(this)
            .load(imageToLoad)
        if (placeholder != null) {
            request.placeholder(placeholder)
        }
        request
            .transition(DrawableTransitionOptions.withCrossFade(factory))
            .apply(options)
            .fitCenter()
            .into(this)
    }
}
