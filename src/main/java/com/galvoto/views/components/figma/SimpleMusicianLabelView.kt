/*
 * Shows a musician's display name, with optional verified and premium badges, and opens that
 * musician's profile when the name is tapped. setMusician is the entry point. It stores the id and
 * callbacks that onClick reads later, then sizes and shows each badge, and finally styles and
 * fills the name. Until setMusician stores a non-null id, taps do nothing. The profile fragment
 * comes from ViewsWrapper.loadProfileFragment and is pushed through the stored callbacks.
 */
package com.galvoto.views.components.figma

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.widget.TextViewCompat
import com.galvoto.global.extensions.asConstraintLayoutParams
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.models.SizeView
import com.galvoto.models.auth.BadgeType
import com.galvoto.models.interfaces.presentation.SimpleMusicianLabelPresentation
import com.galvoto.views.R
import com.galvoto.views.ViewsWrapper
import com.galvoto.views.databinding.MusicianTextviewBinding

class SimpleMusicianLabelView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : LinearLayout(context, attrs), View.OnClickListener {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this LinearLayout.
     */
    val binding: MusicianTextviewBinding =
            MusicianTextviewBinding.inflate(context.layoutInflater, this, true)

    /**
     * Comes from the profile's idV2 in setMusician; while it is null, onClick returns early.
     */
    var musicianId: Int? = null

    var mainActivityCallbacks: MainActivityCallbacks? = null

    init {
        // Only the name text view listens for clicks, so tapping a badge opens nothing.
        binding.musicianViewTextView.setOnClickListener(this)
    }

    /**
     * Each call overwrites the id, the callbacks and every visibility, so a reused view can be
     * rebound safely. isToShowProBadge defaults to false, which hides the premium badge whatever
     * badges the profile has.
     */
    fun setMusician(mainActivityCallbacks: MainActivityCallbacks?, simpleMusicianLabelPresentation: SimpleMusicianLabelPresentation, sizeView: SizeView, isToShowProBadge: Boolean = false) {
        this.musicianId = simpleMusicianLabelPresentation.profile?.idV2
        this.mainActivityCallbacks = mainActivityCallbacks
        binding.musicianViewTextView.visibility =
                if (simpleMusicianLabelPresentation.profile?.displayName.isNullOrEmpty()) {
                    GONE
                } else {
                    VISIBLE
                }

        setVerifiedBadge(sizeView, simpleMusicianLabelPresentation.profile?.isVerified)
        if (isToShowProBadge) {
            // A null profile or a null badge list yields false, so the badge is hidden.
            setProBadge(sizeView, simpleMusicianLabelPresentation.profile?.badges?.contains(BadgeType.PREMIUM) == true)
        } else {
            binding.musicianViewUnlimitedImageView.changeVisibility(false)
        }
        setNameMusician(sizeView, simpleMusicianLabelPresentation.profile?.displayName)
    }

    /**
     * MEDIUM and LARGE share the medium badge dimension, and SMALL and EXTRA_SMALL share the small
     * one. A null isVerified hides the badge, the same as false.
     */
    private fun setVerifiedBadge(sizeView: SizeView, isVerified: Boolean?) {
        val sizeImageId = when (sizeView) {
            SizeView.MEDIUM -> R.dimen.viewBadgeMediumSize
            SizeView.LARGE -> R.dimen.viewBadgeMediumSize
            SizeView.SMALL -> R.dimen.viewBadgeSmallSize
            SizeView.EXTRA_SMALL -> R.dimen.viewBadgeSmallSize
        }

        val musicianViewVerifiedImageView = binding.musicianViewVerifiedImageView
        val params = musicianViewVerifiedImageView.layoutParams.asConstraintLayoutParams()
        // Width and height both come from the same dimension, so the badge stays square.
        params?.width = sizeImageId.idToDimen(musicianViewVerifiedImageView.context)
        params?.height = sizeImageId.idToDimen(musicianViewVerifiedImageView.context)
        musicianViewVerifiedImageView.layoutParams = params
        musicianViewVerifiedImageView.setImageResource(R.drawable.ic_tag_verified_filled_24)
        musicianViewVerifiedImageView.visibility = if (isVerified == true) View.VISIBLE else View.GONE
    }

    /**
     * Works like setVerifiedBadge with a different drawable, and is only reached when the caller
     * asks for the premium badge.
     */
    private fun setProBadge(sizeView: SizeView, isPremium: Boolean?) {
        val sizeImageId = when (sizeView) {
            SizeView.MEDIUM -> R.dimen.viewBadgeMediumSize
            SizeView.LARGE -> R.dimen.viewBadgeMediumSize
            SizeView.SMALL -> R.dimen.viewBadgeSmallSize
            SizeView.EXTRA_SMALL -> R.dimen.viewBadgeSmallSize
        }

        val musicianViewUnlimitedImageView = binding.musicianViewUnlimitedImageView
        val params = musicianViewUnlimitedImageView.layoutParams.asConstraintLayoutParams()
        params?.width = sizeImageId.idToDimen(musicianViewUnlimitedImageView.context)
        params?.height = sizeImageId.idToDimen(musicianViewUnlimitedImageView.context)
        musicianViewUnlimitedImageView.layoutParams = params
        musicianViewUnlimitedImageView.setImageResource(R.drawable.ic_badge_verified_account_solid_24)
        musicianViewUnlimitedImageView.visibility = if (isPremium == true) View.VISIBLE else View.GONE
    }

    /**
     * The size also picks the text style, so MEDIUM and LARGE look alike, as do SMALL and
     * EXTRA_SMALL.
     */
    private fun setNameMusician(sizeView: SizeView, nameMusician: String?) {
        val styleTextView = when (sizeView) {
            SizeView.MEDIUM -> R.style.musicianViewTextView
            SizeView.LARGE -> R.style.musicianViewTextView
            SizeView.SMALL -> R.style.musicianViewSmallTextView
            SizeView.EXTRA_SMALL -> R.style.musicianViewSmallTextView
        }
        // A text appearance can carry its own text colour, so a colour set through setTextColor
        // before setMusician may be replaced here.
        TextViewCompat.setTextAppearance(binding.musicianViewTextView, styleTextView)
        binding.musicianViewTextView.text = nameMusician
        binding.musicianViewTextView.visibility = if (nameMusician.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Takes a colour resource id, which idToColor resolves against this view's context, not a
     * packed colour value.
     */
    fun setTextColor(colorRes: Int) =
            binding.musicianViewTextView.setTextColor(colorRes.idToColor(context))

    /**
     * Returns without navigating when no musician is bound, or when the loader is unset or returns
     * null.
     */
    override fun onClick(view: View?) {
        val actualMusicianId = musicianId ?: return
        val profileFragment = ViewsWrapper.loadProfileFragment?.invoke(actualMusicianId, false) ?: return
        when (view?.id) {
            R.id.musicianViewTextView -> mainActivityCallbacks?.pushFragment(profileFragment)
        }
    }
}
