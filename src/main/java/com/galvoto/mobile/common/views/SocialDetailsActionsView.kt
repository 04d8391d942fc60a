/*
 * Shows the social action buttons (like, repost, add to playlist, share, add to cart, comments)
 * for one media item on a details screen. update must run before any click, because it stores the
 * media, the activity and the MainActivityCallbacks cast from it, and it sets which buttons are
 * visible. onClick then routes each tap by view id. Likes and reposts go to the store, playlist
 * and cart open dialogs through the callbacks, share goes through the activity, and comments push
 * a details or comments screen.
 */
package com.galvoto.mobile.common.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.global.extensions.shareURL
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.mobile.R
import com.galvoto.mobile.comments.PhotoCommentsFragment
import com.galvoto.mobile.comments.VideoCommentsFragment
import com.galvoto.mobile.databinding.ViewDetailsSocialActionsBinding
import com.galvoto.mobile.details.TrackDetailsFragment
import com.galvoto.mobile.details.album.AlbumDetailsFragment
import com.galvoto.mobile.details.playlist.PlaylistDetailsFragment
import com.galvoto.mobile.feed.models.Album
import com.galvoto.mobile.feed.models.Media
import com.galvoto.mobile.feed.models.Photo
import com.galvoto.mobile.feed.models.Playlist
import com.galvoto.mobile.feed.models.Track
import com.galvoto.mobile.feed.models.Video
import com.galvoto.mobile.licenses.LicenseNavDialogFragment
import com.galvoto.mobile.playlists.dialogs.PlaylistNavDialogFragment
import com.galvoto.models.Stats
import com.galvoto.models.social.SocialInteraction
import com.galvoto.views.store.SocialInteractionStore

class SocialDetailsActionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), View.OnClickListener {

    companion object {
        private const val TAG: String = "SOCIAL_DETAILS_ACTIONS"
    }

    /**
     * Inflated with attachToParent set to true, so the button layout becomes this view's children
     * at construction and the init block can register listeners right away.
     */
    private val binding = ViewDetailsSocialActionsBinding.inflate(context.layoutInflater, this, true)
    private var activity: Activity? = null
    private var mainActivityCallbacks: MainActivityCallbacks? = null
    /**
     * Only update assigns this, so update must run before any button can be clicked; onClick reads
     * it in every branch.
     */
    private lateinit var media: Media

    /**
     * Each view owns its own store, used only for the like and repost toggles.
     */
    private var socialStore = SocialInteractionStore()

    init {
        binding.likesButton.setOnClickListener(this)
        binding.repostsButton.setOnClickListener(this)
        binding.addToPlaylistButton.setOnClickListener(this)
        binding.shareButton.setOnClickListener(this)
        binding.addToCartButton.setOnClickListener(this)
        binding.commentsButton.setOnClickListener(this)
    }

    /**
     * Can be called again to rebind the view to a new media item. Every call resets the visibility
     * of comments, share, playlist and cart, so state from the previous item does not carry over.
     * Example: a featured Track with default flags shows add to playlist and comments, and hides
     * cart and share.
     */
    fun update(
        activity: Activity?,
        fragment: Fragment,
        media: Media,
        hasAddToPlaylist: Boolean = true,
        hasAddToCart: Boolean = false,
        isFeatured: Boolean = false
    ) {
        this.media = media

        this.activity = activity
        // This is null when activity is null or does not implement MainActivityCallbacks. In that
        // case playlist, cart, comments, like and repost get no callbacks, while share still uses
        // activity.
        this.mainActivityCallbacks = activity as? MainActivityCallbacks

        binding.apply {
            likesButton.bindStats(fragment, media.statsObs, Stats.Type.LIKES)
            likesButton.bindSocialInteraction(media.socialInteractionObs, SocialInteraction.Type.LIKES)
            repostsButton.bindStats(fragment, media.statsObs, Stats.Type.REPOSTS)
            repostsButton.bindSocialInteraction(media.socialInteractionObs, SocialInteraction.Type.REPOSTS)

            // Defaults are set first, and the isFeatured branch below may override them.
            commentsButton.isVisible = false
            shareButton.isVisible = true

            addToPlaylistButton.isVisible = media is Track && hasAddToPlaylist

            // The cart button is only for tracks and albums. unBind in the other branch drops any
            // cart binding left from an earlier media item.
            if ((media is Track || media is Album) && hasAddToCart) {
                addToCartButton.isVisible = true
                addToCartButton.bindCart(media)
            } else {
                addToCartButton.isVisible = false
                addToCartButton.unBind()
            }

            // Featured items swap share for a comments button bound to the comment count.
            if (isFeatured) {
                commentsButton.bindStats(fragment, media.statsObs, Stats.Type.COMMENTS)
                commentsButton.isVisible = true

                shareButton.isVisible = false
            }
        }
    }

    // Opens the screen that shows the comments for the given media type
    private fun pushComments(media: Media) {
        // Tracks and albums open their full details screens rather than a separate comments
        // screen. Any other Media subtype gives null, and the elvis returns without navigating.
        val pushFragment = when (media) {
            is Track -> TrackDetailsFragment.newInstance(media.id, media.isSponsored)
            is Album -> AlbumDetailsFragment.newInstance(media.id, media.isSponsored)
            is Photo -> PhotoCommentsFragment.newInstance(media)
            is Video -> VideoCommentsFragment.newInstance(media)
            is Playlist -> PlaylistDetailsFragment.newInstance(media.id)
            else -> null
        } ?: return

        mainActivityCallbacks?.pushFragment(pushFragment)
    }

    /**
     * A null view has a null id, which matches no branch.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.likesButton -> {
                socialStore.switchLike(mainActivityCallbacks, media)
            }
            R.id.repostsButton -> {
                socialStore.switchRepost(mainActivityCallbacks, media)
            }
            R.id.addToPlaylistButton -> {
                // Casts again rather than trusting visibility, because update only shows this
                // button for tracks.
                val track = media as? Track ?: return
                mainActivityCallbacks?.showFragment(PlaylistNavDialogFragment.newInstance(track.id))
            }
            R.id.addToCartButton -> {
                mainActivityCallbacks?.showFragment(LicenseNavDialogFragment.newInstance(media))
            }
            R.id.shareButton -> {
                // Passes the share URL, the analytics content type value (possibly null) and the
                // id as a string to the activity's share extension.
                activity?.shareURL(media.shareURL(), media.socialAnalyticsContentType?.value, media.id().toString())
            }
            R.id.commentsButton -> {
                pushComments(media)
            }
        }
    }
}
