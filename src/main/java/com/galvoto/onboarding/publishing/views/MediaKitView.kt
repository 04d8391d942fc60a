/*
 * A card view that restyles its inflated layout from a MediaKitTheme and fills it with a user's
 * names and avatar. A caller passes everything to update, which turns the theme's resource ids
 * into colors and pixel sizes and applies them to the title, author, media-tag and placeholder
 * texts. Before styling the texts, update hands the avatar to updateAvatar, which sizes the image
 * view and loads the picture with Glide. Each call rewrites text, colors, margins and sizes, so
 * the view can be updated again when the theme changes.
 */
package com.galvoto.onboarding.publishing.views

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue.COMPLEX_UNIT_PX
import android.widget.LinearLayout
import com.galvoto.glideapp.GlideApp
import com.galvoto.global.extensions.asConstraintLayoutParams
import com.galvoto.global.extensions.asLinearLayoutCompatParams
import com.galvoto.global.extensions.TAG
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.global.extensions.logE
import com.galvoto.models.images.Avatar
import com.galvoto.onboarding.R
import com.galvoto.onboarding.databinding.ViewMediakitBinding
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.RequestOptions

/**
 * The JvmOverloads constructor gives Java callers and XML inflation the usual view constructor
 * overloads from one Kotlin constructor.
 */
@Suppress("unused")
class MediaKitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this with attachToParent true makes the inflated views children of this layout at
     * construction, and every later call reaches them through this binding.
     */
    private val binding: ViewMediakitBinding = ViewMediakitBinding.inflate(context.layoutInflater, this, true)

    fun update(avatar: Avatar?, username: String, professional: String, theme: MediaKitTheme) {
        // The background color is resolved once and reused both for the container and as the text
        // color of the three placeholder TextViews, so those texts share the container's color.
        val backgroundColor = theme.backgroundColorRes.idToColor(context)
        binding.run {
            publishingMediaKitContainer.run {
                setBackgroundColor(backgroundColor)
            }
            // Runs before the text styling; with a null avatar it changes nothing, and the image
            // view keeps whatever size and image it had.
            updateAvatar(avatar, theme)
            publishingMediaKitTitleTextView.run {
                // Only the top margin is set, and reassigning layoutParams makes the new margin
                // take effect on the next layout pass.
                layoutParams = layoutParams.asLinearLayoutCompatParams()?.apply {
                    setMargins(0, theme.titleTopMargin.idToDimen(context), 0, 0)
                }
                setLines(theme.titleMaxLines)
                // idToDimen yields whole pixels, so sizes are passed in COMPLEX_UNIT_PX rather
                // than sp to avoid a second scaling.
                setTextSize(COMPLEX_UNIT_PX, theme.titleTextSize.idToDimen(context).toFloat())
            }

            val authorTextSize = theme.authorTextSize.idToDimen(context)
            val authorMinTextSize = theme.authorMinTextSize.idToDimen(context)
            publishingMediaKitAuthorTextView.run {
                text = professional
                setTextColor(theme.professionalNameTextColor.idToColor(context))
                layoutParams = layoutParams.asLinearLayoutCompatParams()?.apply {
                    setMargins(0, theme.authorTopMargin.idToDimen(context), 0, 0)
                }
                setTextSize(COMPLEX_UNIT_PX, authorTextSize.toFloat())
                // The fixed size set just above stays in force if this call throws. Otherwise
                // auto-sizing shrinks the text in 1 px steps from authorTextSize down to
                // authorMinTextSize until it fits. Any failure is only logged, for example from a
                // minimum larger than the maximum.
                try {
                    setAutoSizeTextTypeUniformWithConfiguration(
                        authorMinTextSize,
                        authorTextSize,
                        1,
                        COMPLEX_UNIT_PX
                    )
                } catch (e: IllegalArgumentException) {
                    Log.e(TAG, "Error", e)
                } catch (t: Throwable) {
                    Log.e(TAG, "Error", t)
                }
            }

            publishingMediaKitAuthorMediaTagTextView.run {
                // The username is shown with an @ prefix; an empty username shows just "@".
                text = "@$username"
                layoutParams = layoutParams.asLinearLayoutCompatParams()?.apply {
                    setMargins(0, 0, 0, theme.authorMediaTagBottomMargin.idToDimen(context))
                }
            }

            // The placeholder container is made a square whose side matches the avatar's side from
            // the same theme.
            val avatarSide = theme.avatarSide.idToDimen(context)
            publishingMediaKitPlaceholderTextsContainer.run {
                layoutParams = layoutParams.asConstraintLayoutParams()?.apply {
                    width = avatarSide
                    height = avatarSide
                }
                // These offsets are fixed pixel values picked by isCompact, not theme dimensions.
                // The -90 degree rotation turns the container around its pivot, so its texts run
                // vertically. Neither changes the container's measured layout.
                translationX = if (theme.isCompact) 40f else 520f
                rotation = -90f
            }
            publishingMediaKitTextsContainer.run {
                val textsContainerStartMargin = theme.textsContainerStartMargin.idToDimen(context)
                layoutParams = layoutParams.asConstraintLayoutParams()?.apply {
                    // The same value is used for the left and right margins, so the texts
                    // container stays centred between them.
                    setMargins(textsContainerStartMargin, 0, textsContainerStartMargin, 0)
                }
            }
            // One min/max pair is shared by all three placeholder TextViews, so they auto-size
            // within the same range.
            val placeholderMinTextSize = theme.placeholderMinTextSize.idToDimen(context)
            val placeholderTextSize = theme.placeholderTextSize.idToDimen(context)
            publishingMediaKitAuthorOneTextView.run {
                text = professional
                setTextColor(backgroundColor)
                setTextSize(COMPLEX_UNIT_PX, placeholderTextSize.toFloat())
                try {
                    setAutoSizeTextTypeUniformWithConfiguration(
                        placeholderMinTextSize,
                        placeholderTextSize,
                        1,
                        COMPLEX_UNIT_PX
                    )
                } catch (e: IllegalArgumentException) {
                    Log.e(TAG, "Error", e)
                } catch (t: Throwable) {
                    Log.e(TAG, "Error", t)
                }
            }
            // This top margin goes only on the second and third placeholder texts, spacing each
            // from the one above it.
            val placeholderTextTopMargin = theme.placeholderTextTopMargin.idToDimen(context)
            publishingMediaKitAuthorTwoTextView.run {
                text = professional
                setTextColor(backgroundColor)
                setTextSize(COMPLEX_UNIT_PX, placeholderTextSize.toFloat())
                try {
                    setAutoSizeTextTypeUniformWithConfiguration(
                        placeholderMinTextSize,
                        placeholderTextSize,
                        1,
                        COMPLEX_UNIT_PX
                    )
                } catch (e: IllegalArgumentException) {
                    logE(TAG, "Error", e)
                } catch (t: Throwable) {
                    logE(TAG, "Error", t)
                }
                layoutParams = layoutParams.asLinearLayoutCompatParams()?.apply {
                    setMargins(0, placeholderTextTopMargin, 0, 0)
                }
            }
            publishingMediaKitAuthorThreeTextView.run {
                text = professional
                setTextColor(backgroundColor)
                setTextSize(COMPLEX_UNIT_PX, placeholderTextSize.toFloat())
                try {
                    setAutoSizeTextTypeUniformWithConfiguration(
                        placeholderMinTextSize,
                        placeholderTextSize,
                        1,
                        COMPLEX_UNIT_PX
                    )
                } catch (e: IllegalArgumentException) {
                    Log.e(TAG, "Error", e)
                } catch (t: Throwable) {
                    Log.e(TAG, "Error", t)
                }
                layoutParams = layoutParams.asLinearLayoutCompatParams()?.apply {
                    setMargins(0, placeholderTextTopMargin, 0, 0)
                }
            }
        }
    }

    fun updateAvatar(
        avatar: Avatar?,
        theme: MediaKitTheme,
    ) {
        // A null avatar returns before any resize or Glide request, so the view keeps its previous
        // size and image.
        avatar ?: return
        // The corner radius comes from a fixed dimension, not from the theme, so every theme gets
        // the same rounding.
        val radius = R.dimen.publishingMediaKitRadius.idToDimen(context).toFloat()
        val avatarSide = theme.avatarSide.idToDimen(context)
        val avatarTopMargin = theme.avatarTopMargin.idToDimen(context)
        binding.publishingMediaKitAvatarImageView.run {
            layoutParams = layoutParams.asConstraintLayoutParams()?.apply {
                height = avatarSide
                width = avatarSide
                setMargins(0, avatarTopMargin, 0, 0)
            }
        }
        // The request is tied to this view's lifecycle and asks for an image sized to avatarSide
        // in pixels, showing the theme's placeholder until it loads. CenterCrop fills the square
        // first; GranularRoundedCorners takes top-left, top-right, bottom-right, bottom-left, so
        // only the right-hand corners are rounded.
        GlideApp.with(this)
            .load(avatar.getImageURI(theme.avatarSide.idToDimen(context)))
            .placeholder(theme.placeholderRes)
            .apply(
                RequestOptions().transform(
                    CenterCrop(),
                    GranularRoundedCorners(0f, radius, radius, 0f)
                )
            )
            .into(binding.publishingMediaKitAvatarImageView)
    }
}
