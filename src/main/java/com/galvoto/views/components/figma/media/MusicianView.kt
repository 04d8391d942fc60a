/*
 * Shows a tappable musician card with avatar, name, location, a sponsored label and optional
 * verified and pro badges, inflated into this LinearLayout through view binding. Callers fill it
 * with updateMusician, which stores the callbacks, a prefixed id and the sponsored flag, then
 * styles the text and sizes the badges for the given SizeView. Taps on the container reach
 * onClick, which uses the stored id to look up a fragment and asks the callbacks to push it. A tap
 * does nothing until updateMusician has run at least once.
 */
package com.galvoto.views.components.figma.media

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.widget.TextViewCompat
import com.galvoto.global.extensions.asConstraintLayoutParams
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.models.SizeView
import com.galvoto.models.images.ImageFormat
import com.galvoto.models.interfaces.ProfileEssential
import com.galvoto.views.R
import com.galvoto.views.ViewsWrapper
import com.galvoto.views.databinding.ViewMusicianBinding

class MusicianView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    LinearLayout(context, attrs),
    View.OnClickListener {
    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * LinearLayout while the object is being built, before init runs.
     */
    private val binding: ViewMusicianBinding =
        ViewMusicianBinding.inflate(context.layoutInflater, this, true)

    /**
     * These three fields are written only by updateMusician and read only by onClick, so onClick
     * sees the values from the last update.
     */
    private var mainActivityCallbacks: MainActivityCallbacks? = null
    private var musicianId: String? = null
    private var isSponsored: Boolean = false

    init {
        with(binding) {
            // Only the container gets this listener, and onClick matches on its id.
            musicianContainer.setOnClickListener(this@MusicianView)
        }
    }

    fun updateMusician(
        mainActivityCallbacks: MainActivityCallbacks?,
        profile: ProfileEssential?,
        sizeView: SizeView,
        isToShowProBadge: Boolean = false
    ) {
        this.mainActivityCallbacks = mainActivityCallbacks
        // This prefixed id is what onClick passes to ViewsWrapper.getFragmentByIdType.
        musicianId = "MR" + profile?.idV2
        isSponsored = profile?.isSponsored ?: false
        with(binding) {
            // Shown only when the profile is non-null and sponsored, so a null profile hides the
            // label.
            musicianADTextView.visibility =
                if (profile?.isSponsored == true) View.VISIBLE else View.GONE
            // The text appearance is set again on every call, so a reused view takes the style of
            // the new size rather than keeping the old one.
            applyStyleBySizeView(sizeView)
            musicianViewImageView.updateAvatar(
                profile?.avatar,
                R.drawable.ic_placeholder_user_88,
                R.dimen.coverSizeMedium,
                ImageFormat.CIRCLE
            )
            musicianViewNameTextView.apply {
                text = profile?.displayName
                // GONE rather than INVISIBLE, so an empty or null name takes no space in the
                // layout.
                visibility = if (profile?.displayName.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            musicianViewLocationTextView.apply {
                text = profile?.location
                visibility = if (profile?.location.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            setVerifiedBadge(sizeView, profile?.isVerified)
            // When the pro badge is not wanted, it is hidden outright, so a reused view cannot
            // keep a badge from an earlier profile.
            if (isToShowProBadge) {
                setProBadge(sizeView, profile?.isPremium)
            } else {
                musicianViewUnlimitedImageView.changeVisibility(false)
            }
        }

    }


    /**
     * MEDIUM and LARGE share the full-size styles, and each of the other two sizes has its own
     * pair.
     */
    private fun ViewMusicianBinding.applyStyleBySizeView(sizeView: SizeView) {
        when (sizeView) {
            SizeView.EXTRA_SMALL -> {
                TextViewCompat.setTextAppearance(
                    musicianViewNameTextView,
                    R.style.musicianViewExtraSmallNameTextView
                )
                TextViewCompat.setTextAppearance(
                    musicianViewLocationTextView,
                    R.style.musicianViewExtraSmallLocationTextView
                )
            }
            SizeView.SMALL -> {
                TextViewCompat.setTextAppearance(
                    musicianViewNameTextView,
                    R.style.musicianViewSmallNameTextView
                )
                TextViewCompat.setTextAppearance(
                    musicianViewLocationTextView,
                    R.style.musicianViewSmallLocationTextView
                )
            }
            SizeView.MEDIUM, SizeView.LARGE -> {
                TextViewCompat.setTextAppearance(
                    musicianViewNameTextView,
                    R.style.musicianViewNameTextView
                )
                TextViewCompat.setTextAppearance(
                    musicianViewLocationTextView,
                    R.style.musicianViewLocationTextView
                )
            }
        }
    }

    /**
     * EXTRA_SMALL and SMALL map to the small badge dimension, and MEDIUM and LARGE map to the
     * medium one. Width and height come from the same dimension, so the badge is square. It is
     * visible only when isPremium is exactly true, so null hides it.
     */
    private fun setProBadge(sizeView: SizeView, isPremium: Boolean?) {
        val sizeViewBadge = when (sizeView) {
            SizeView.EXTRA_SMALL -> R.dimen.viewBadgeSmallSize
            SizeView.SMALL -> R.dimen.viewBadgeSmallSize
            SizeView.MEDIUM -> R.dimen.viewBadgeMediumSize
            SizeView.LARGE -> R.dimen.viewBadgeMediumSize
        }

        with(binding.musicianViewUnlimitedImageView) {
            val constraintLayoutParams = layoutParams.asConstraintLayoutParams()?.apply {
                width = (sizeViewBadge.idToDimen(context))
                height = (sizeViewBadge.idToDimen(context))
            }
            layoutParams = constraintLayoutParams
            setImageResource(R.drawable.ic_badge_verified_account_solid_24)
            visibility = if (isPremium == true) View.VISIBLE else View.GONE
        }
    }

    /**
     * Uses the same size mapping as setProBadge, and the badge shows only when isVerified is
     * exactly true.
     */
    private fun setVerifiedBadge(sizeView: SizeView, isVerified: Boolean?) {
        val sizeViewBadge = when (sizeView) {
            SizeView.MEDIUM -> R.dimen.viewBadgeMediumSize
            SizeView.LARGE -> R.dimen.viewBadgeMediumSize
            SizeView.SMALL -> R.dimen.viewBadgeSmallSize
            SizeView.EXTRA_SMALL -> R.dimen.viewBadgeSmallSize
        }

        with(binding.musicianViewVerifiedImageView) {
            val constraintLayoutParams = layoutParams.asConstraintLayoutParams()?.apply {
                width = (sizeViewBadge.idToDimen(context))
                height = (sizeViewBadge.idToDimen(context))
            }
            layoutParams = constraintLayoutParams
            setImageResource(R.drawable.ic_tag_verified_filled_24)
            visibility = if (isVerified == true) View.VISIBLE else View.GONE
        }
    }

    /**
     * Nothing happens unless an id is stored and the lookup returns a fragment. The push carries
     * the isSponsored value saved by the last updateMusician call.
     */
    override fun onClick(v: View?) {
        musicianId?.let { musicianId ->
            ViewsWrapper.getFragmentByIdType(musicianId)?.let { fragment ->
                when (v?.id) {
                    R.id.musicianContainer -> {
                        mainActivityCallbacks?.pushFragment(fragment, isSponsored)
                    }
                    else -> {
                        // Ignored
                    }
                }
            }
        }

    }
}
