/*
 * Shows a musician's avatar as a rounded, cross-faded image loaded with Glide and, when clicks are
 * enabled, opens that musician's profile on tap. updateMusician stores the callbacks and profile
 * id and starts the image load. onTouch turns an ACTION_UP on this view into performClick, which
 * builds a profile fragment through ViewsWrapper and pushes it through the navigation callbacks.
 * Every path through performClick ends in super.performClick, so a plain click listener set by a
 * parent still fires.
 */
package com.galvoto.views.components

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.galvoto.glideapp.GlideApp
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.global.interfaces.NavigationCallbacks
import com.galvoto.models.images.Avatar
import com.galvoto.views.R
import com.galvoto.views.ViewsWrapper
import com.galvoto.views.components.basic.GalvoToImageView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

class MusicianImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : GalvoToImageView(context, attrs, defStyleAttr), View.OnTouchListener {
    private var mainActivityCallbacks: MainActivityCallbacks? = null
    /**
     * While this is null, performClick skips navigation and only delegates to super.
     */
    private var profileId: Int? = null

    init {
        this.setOnTouchListener(this)
    }

    fun updateMusician(
        mainActivityCallbacks: MainActivityCallbacks?,
        profileId: Int?,
        profileAvatar: Avatar?,
        sideSize: Int,
        isClickEnable: Boolean = false
    ) {
        this.mainActivityCallbacks = mainActivityCallbacks
        this.profileId = profileId
        // Defaults to off; performClick checks it before building any profile fragment.
        this.isClickable = isClickEnable

        this.setBackgroundColor(idToColor(R.color.transparent, context))

        // Padding by the border dimension leaves a ring of the transparent background around the
        // image.
        val borderSize = idToDimen(R.dimen.viewMusicianNormalBorder, context)
        this.setPadding(borderSize, borderSize, borderSize, borderSize)

        // CenterCrop runs before RoundedCorners, with the radius set to half the side. For
        // example, a square avatar of side 88 gets radius 44 and appears as a circle.
        val requestOptions = RequestOptions().transform(CenterCrop(), RoundedCorners(sideSize / 2))

        val factory = DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
        // The avatar URI is requested at sideSize, and the user placeholder is shown while the
        // image loads.
        GlideApp.with(this)
            .load(profileAvatar?.getImageURI(sideSize))
            .placeholder(R.drawable.ic_placeholder_user_88)
            .transition(DrawableTransitionOptions.withCrossFade(factory))
            .apply(requestOptions)
            .into(this)
    }

    override fun performClick(): Boolean {
        profileId?.let { profileId ->
            if (isClickable) {
                val profileFragment = ViewsWrapper.loadProfileFragment?.invoke(profileId, false)
                    //se profileFragment è nullo (invalidModel) deleghiamo il click al super, che sarà intercettato dal parent per compiere un'azione specifica
                    ?: return super.performClick()
                // The callbacks are cast to NavigationCallbacks to push the profile screen; with
                // null callbacks nothing is pushed.
                mainActivityCallbacks?.let { callbacks ->
                    (callbacks as NavigationCallbacks).pushFragment(profileFragment)
                }
            }
            return super.performClick()
        } ?: run {
            return super.performClick()
        }
    }


    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        // Returning true consumes only the ACTION_UP on this view, so the click is raised here
        // once. Every other event returns false and keeps its normal handling.
        return if (view?.id == this.id && event?.action == MotionEvent.ACTION_UP) {
            this.performClick()
            true
        } else {
            false
        }
    }
}
