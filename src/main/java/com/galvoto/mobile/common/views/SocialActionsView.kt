/*
 * A row of like, repost, comment, share and cart buttons for one Media item. update binds the item
 * and paints counts and like/repost state from the media's cached observable values. It then sets
 * button visibility and subscribes to the store's shared stats and interaction streams, keeping
 * only events whose objectId matches this media. The subscriptions are disposed on detach and
 * recreated on reattach. Clicks turn into store toggles, detail-fragment navigation, sharing or
 * the cart flow. update must run before any click, since media is lateinit.
 */
package com.galvoto.mobile.common.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.galvoto.global.extensions.TAG
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.global.extensions.logD
import com.galvoto.global.extensions.shareURL
import com.galvoto.global.extensions.toNumberFormat
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.ViewSocialActionsBinding
import com.galvoto.mobile.details.album.AlbumDetailsFragment
import com.galvoto.mobile.details.photo.PhotoDetailsFragment
import com.galvoto.mobile.details.tabs.SuperMediaDetailsFragment
import com.galvoto.mobile.details.track.TrackDetailsFragment
import com.galvoto.mobile.details.video.VideoDetailsFragment
import com.galvoto.mobile.extensions.openCartFragment
import com.galvoto.mobile.extensions.openSelectLicenseFragment
import com.galvoto.mobile.feed.models.Album
import com.galvoto.mobile.feed.models.Media
import com.galvoto.mobile.feed.models.Photo
import com.galvoto.mobile.feed.models.Track
import com.galvoto.mobile.feed.models.Video
import com.galvoto.mobile.global.checkMediaIsInCart
import com.galvoto.mobile.sound_kits.SoundKitDetailsFragment
import com.galvoto.mobile.sound_kits.models.SoundKit
import com.galvoto.mobile.sound_kits.store.SoundKitStore
import com.galvoto.models.Stats
import com.galvoto.models.interfaces.SocialInteractionInterface
import com.galvoto.models.social.SocialInteraction
import com.galvoto.views.components.RxDisposer
import com.galvoto.views.components.addToDisposer
import com.galvoto.views.store.SocialInteractionStore

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class SocialActionsView : LinearLayout,View.OnClickListener {

    @JvmOverloads
    constructor(context:Context, attrs: AttributeSet? = null) : super(context, attrs)

    /**
     * Set only by update; onClick, the store subscriptions and onAttachedToWindow all read it.
     */
    private lateinit var media: Media
    private var socialStore: SocialInteractionStore
    /**
     * Null when the activity does not implement MainActivityCallbacks. In that case like, repost,
     * comment and cart navigation calls do nothing.
     */
    private var mainActivityCallbacks:MainActivityCallbacks? = null
    private var activity:Activity? = null
    private var statsDispose: Disposable? = null
    private var socialInteractionDispose: Disposable? = null

    private val binding:ViewSocialActionsBinding

    init {
        // attachToParent is true, so the buttons become children of this LinearLayout; every
        // button routes its clicks to onClick.
        binding = ViewSocialActionsBinding.inflate(context.layoutInflater,this,true)
        socialStore = SocialInteractionStore()
        binding.likesButton.setOnClickListener(this)
        binding.repostsButton.setOnClickListener(this)
        binding.commentsButton.setOnClickListener(this)
        binding.shareButton.setOnClickListener(this)
        binding.cartButton.setOnClickListener(this)
    }

    /**
     * May be called again for a reused view, and each call replaces both subscriptions. The flags
     * default to false, so comments and share stay hidden and the cart is unbound unless
     * requested.
     */
    fun update(activity: Activity?, media: Media, hasComments: Boolean = false, hasCart :Boolean = false, hasShare:Boolean = false, rxDisposer: RxDisposer? = null) {
        this.activity = activity
        this.mainActivityCallbacks = activity as? MainActivityCallbacks
        this.media = media

        if(hasCart)
            binding.cartButton.bindCart(media)
        else binding.cartButton.unBind()

        // Painting from the cached values first shows the last known state before any store event
        // arrives.
        updateStats(media.statsObs.value)
        updateSocial(media.socialInteractionObs.value)
        binding.shareButton.visibility = if(hasShare) View.VISIBLE else View.GONE
        // The cart button takes the place of the comments button
        binding.commentsButton.visibility = if(hasComments && !hasCart) View.VISIBLE else View.GONE

        subscribeStore(rxDisposer)
    }

    /**
     * Each stream emits a pair of objectId and value. Writing the value back into the media's
     * observable keeps the cached state current for the next update call.
     */
    private fun subscribeStore(rxDisposer: RxDisposer?) {
        statsDispose?.dispose()

        statsDispose = SocialInteractionStore.onSocialStats
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if(media.objectId != it.first) return@subscribe
                logD(this@SocialActionsView.TAG, "media.statsObs.observable::executed")
                media.statsObs.value = it.second
                updateStats(it.second)
            }
            .also { it.addToDisposer(rxDisposer) }

        // Both subscriptions are replaced together, because only statsDispose is checked when the
        // view is reattached.
        socialInteractionDispose?.dispose()
        socialInteractionDispose = SocialInteractionStore.onSocialInteraction
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if(media.objectId != it.first) return@subscribe
                logD(this@SocialActionsView.TAG, "media.socialInteractionObs.observable::executed")
                media.socialInteractionObs.value = it.second
                updateSocial(it.second)
            }
            .also { it.addToDisposer(rxDisposer) }
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resubscribes only if update has set media and a detach has disposed the streams. Passing
        // a null disposer leaves these subscriptions tied only to this view's own detach.
        if (::media.isInitialized && statsDispose?.isDisposed == true) subscribeStore(null)
    }

    override fun onDetachedFromWindow() {
        // Disposing here stops store events from updating a view that is off screen.
        statsDispose?.dispose()
        socialInteractionDispose?.dispose()
        super.onDetachedFromWindow()
    }

    fun updateStats(stats: Stats) {
        with(binding) {
            // A count of zero shows an empty label instead of "0"; positive counts go through
            // toNumberFormat.
            likesButton.text = if (stats.likes > 0) stats.likes.toNumberFormat() else ""
            commentsButton.text = if (stats.comments > 0) stats.comments.toNumberFormat() else ""
            repostsButton.text = if (stats.reposts > 0) stats.reposts.toNumberFormat() else ""
        }
    }

    fun updateSocial(socialInteraction: SocialInteraction) {
        // Liked uses the solid heart, otherwise the outline heart. The repost icon is always the
        // same drawable; only its tint and text color follow isReposted.
        val likeImage = if (socialInteraction.isLiked)  R.drawable.ic_heart_solid_24.idToDrawable(context) else R.drawable.ic_heart_line_24.idToDrawable(context)
        val likesColor = if (socialInteraction.isLiked) R.color.appPrimaryColor  else R.color.appSecondaryColor

        val repostImage = R.drawable.ic_repost_line_24.idToDrawable(context)
        val repostColor = if (socialInteraction.isReposted) R.color.appPrimaryColor else R.color.appSecondaryColor

        with(binding){
            // The primary color marks an active like or repost and the secondary color an inactive
            // one, for both text and icon tint.
            likesButton.setTextColor(likesColor.idToColor(likesButton.context))
            likesButton.icon = likeImage
            likesButton.setIconTintResource(likesColor)
            repostsButton.setTextColor(repostColor.idToColor(repostsButton.context))
            repostsButton.icon = repostImage
            repostsButton.setIconTintResource(repostColor)
        }
    }

    override fun onClick(p0: View?) {
        when(p0?.id){
            // Requires media to implement SocialInteractionInterface; the cast throws
            // ClassCastException otherwise.
            R.id.likesButton -> socialStore.switchLike(mainActivityCallbacks,media as SocialInteractionInterface)
            R.id.repostsButton -> socialStore.switchRepost(mainActivityCallbacks,media as SocialInteractionInterface)
            R.id.commentsButton -> pushComments(media)
            // Sharing happens only when update received a non-null activity.
            R.id.shareButton -> activity?.let { activity -> activity.shareURL(media.shareURL(), this.media.socialAnalyticsContentType?.value, this.media.id().toString()) }
            R.id.cartButton -> handleCart()
        }
    }

    /**
     * Picks the detail fragment by concrete media type, and Track and Album also pass isSponsored.
     * Any other type pushes nothing.
     */
    private fun pushComments(media:Media?){
        val superMediaDetailsFragment: SuperMediaDetailsFragment? = when(media) {
            is Track -> TrackDetailsFragment.newInstance(media.id, media.isSponsored)
            is Album -> AlbumDetailsFragment.newInstance(media.id, media.isSponsored)
            is Photo -> PhotoDetailsFragment.newInstance(media.id)
            is Video -> VideoDetailsFragment.newInstance(media.id)
            is SoundKit -> SoundKitDetailsFragment.newInstance(media.id)
            else -> null
        }

        if(superMediaDetailsFragment != null) mainActivityCallbacks?.pushFragment(superMediaDetailsFragment)
    }

    private fun handleCart(){
        // Tracks and albums go to license selection. Media types other than Track, Album and
        // SoundKit do nothing on a cart click.
        when (media) {
            is Track, is Album -> {
                mainActivityCallbacks?.openSelectLicenseFragment(media.objectId)
            }
            is SoundKit -> {
                // Sound kits already in the cart open the cart instead of being added again
                if(checkMediaIsInCart(media.objectId))
                    mainActivityCallbacks?.openCartFragment()
                else SoundKitStore().handleAddSoundKitInCart(media.objectId, activity, (media as SoundKit).isSoundKitProKit)
            }
        }
    }

    companion object {
        private const val TAG = "SOCIAL_ACTIONS"
    }
}
