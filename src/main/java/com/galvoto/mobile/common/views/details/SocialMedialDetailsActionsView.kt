/*
 * Renders the like, repost, playlist, share, comment and collaboration buttons for one media item
 * and keeps the like and repost icons in step with social interaction events. update() binds the
 * Media and the host activity, sets which buttons show, draws the current state and subscribes to
 * the shared interaction stream. onClick then sends each button to the store, a dialog fragment or
 * a share intent. update must run before any click, because media is lateinit and onClick reads
 * it.
 */
package com.galvoto.mobile.common.views.details

import android.app.Activity
import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.galvoto.collaborations.CollaboratorPlaylistNavFragment
import com.galvoto.global.extensions.TAG
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.global.extensions.logD
import com.galvoto.global.extensions.shareURL
import com.galvoto.global.interfaces.MainActivityCallbacks
import com.galvoto.mobile.R
import com.galvoto.mobile.databinding.ViewSocialMediaActionsBinding
import com.galvoto.mobile.feed.models.Media
import com.galvoto.mobile.feed.models.Track
import com.galvoto.mobile.playlists.dialogs.PlaylistNavDialogFragment
import com.galvoto.models.interfaces.SocialInteractionInterface
import com.galvoto.models.social.SocialInteraction
import com.galvoto.views.components.RxDisposer
import com.galvoto.views.components.addToDisposer
import com.galvoto.views.store.SocialInteractionStore
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class SocialMedialDetailsActionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs), View.OnClickListener {

    /**
     * Inflated with attachToParent true, so the layout's buttons become children of this
     * LinearLayout.
     */
    private val binding: ViewSocialMediaActionsBinding =
        ViewSocialMediaActionsBinding.inflate(context.layoutInflater, this, true)
    private val socialStore = SocialInteractionStore()


    /**
     * Keeps the latest subscription so that a repeated update disposes the previous listener
     * instead of stacking them.
     */
    private var socialInteractionDispose: Disposable? = null
    private var activity: Activity? = null
    private var mainActivityCallbacks: MainActivityCallbacks? = null
    private lateinit var media: Media
    private var commentAction:(() -> Unit)? = null

    init {
        binding.viewSocialLikeMediaButton.setOnClickListener(this)
        binding.viewSocialRepostMediaButton.setOnClickListener(this)
        binding.viewSocialAddPlaylistMediaButton.setOnClickListener(this)
        binding.viewSocialShareMediaButton.setOnClickListener(this)
        binding.viewSocialCommentMediaButton.setOnClickListener(this)
        binding.viewSocialAddCollaborationsMediaButton.setOnClickListener(this)
    }

    fun update(
        activity:Activity?,
        rxDisposer: RxDisposer,
        media: Media,
        hasAddToPlaylist: Boolean = true,
        isFeatured : Boolean = false,
        hasPermissionToAddCollaborations:Boolean = false,
        commentAction:(() -> Unit)? = null) {
        this.media = media
        this.activity = activity
        // An activity that does not implement MainActivityCallbacks leaves this null, and the
        // showFragment calls in onClick then do nothing.
        this.mainActivityCallbacks = activity as? MainActivityCallbacks
        this.commentAction = commentAction
        // The comment button shows only when a handler is given, though the isFeatured check below
        // can still force it visible.
        binding.viewSocialCommentMediaButton.changeVisibility(commentAction != null)
        binding.viewSocialAddPlaylistMediaButton.changeVisibility(hasAddToPlaylist)
        binding.viewSocialAddCollaborationsMediaButton.changeVisibility(hasPermissionToAddCollaborations)
        // Draws the cached state at once; the !! requires socialInteractionObs to already hold a
        // value.
        updateSocial(media.socialInteractionObs.value!!)
        socialInteractionDispose?.dispose()
        // The stream lives on the store's companion, so every instance gets every event and
        // filters by objectId. Work is subscribed on the io scheduler and delivered on the main
        // thread before icons change.
        socialInteractionDispose = SocialInteractionStore.onSocialInteraction
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (objectId, socialAction) ->
                if (media.objectId == objectId) {
                    logD(this.TAG, "media.socialInteractionObs.observable::executed")
                    // Writes the event back into the media's observable so a later update call
                    // starts from the newest state.
                    media.socialInteractionObs.value = socialAction
                    updateSocial(socialAction)
                }
            }.also { it.addToDisposer(rxDisposer) }
        // Runs after the visibility rules above, so featured media shows the comment button even
        // with no commentAction.
        if(isFeatured){
            binding.viewSocialCommentMediaButton.visibility = VISIBLE
        }
    }

    /**
     * A liked item gets the solid heart tinted with appNegativeColor, otherwise the outline heart.
     * Repost uses the same outline icon in both states and shows the difference only through the
     * appInteractiveColor tint.
     */
    fun updateSocial(socialInteraction: SocialInteraction) {
        binding.viewSocialLikeMediaButton.setImageDrawable(
            if (socialInteraction.isLiked) R.drawable.ic_heart_solid_24.idToDrawable(context)?.apply {
                setColorFilter(
                    R.color.appNegativeColor.idToColor(context),
                    PorterDuff.Mode.SRC_ATOP
                )
            }
            else R.drawable.ic_heart_line_24.idToDrawable(context)
        )
        binding.viewSocialRepostMediaButton.setImageDrawable(
            if (socialInteraction.isReposted) R.drawable.ic_repost_line_24.idToDrawable(context)?.apply {
                setColorFilter(
                    R.color.appInteractiveColor.idToColor(context),
                    PorterDuff.Mode.SRC_ATOP
                )
            }
            else R.drawable.ic_repost_line_24.idToDrawable(context)
        )
    }

    companion object {
        private const val TAG = "SOCIAL_DETAILS_ACTIONS"
    }

    override fun onClick(p0: View?) {
        when (p0?.id) {
            // Like and repost both require media to implement SocialInteractionInterface, because
            // the cast here is unchecked.
            R.id.viewSocialLikeMediaButton -> socialStore.switchLike(mainActivityCallbacks, media as SocialInteractionInterface)

            R.id.viewSocialRepostMediaButton -> socialStore.switchRepost(
                mainActivityCallbacks,
                media as SocialInteractionInterface
            )

            R.id.viewSocialAddPlaylistMediaButton -> {
                // Only a Track can be added to a playlist; other media return early and the click
                // does nothing.
                val track = media as? Track ?: return
                mainActivityCallbacks?.showFragment(PlaylistNavDialogFragment.newInstance(track.id))
            }
            R.id.viewSocialShareMediaButton -> {
                // Sharing needs an activity, so the click is ignored until update has supplied
                // one.
                activity?.let {
                    it.shareURL(
                        media.shareURL(),
                        media.socialAnalyticsContentType?.value,
                        media.id().toString()
                    )

                }
            }
            R.id.viewSocialCommentMediaButton -> {
                commentAction?.invoke()
            }
            // The collaboration screen is keyed by objectId, while sharing uses id().
            R.id.viewSocialAddCollaborationsMediaButton -> {
                mainActivityCallbacks?.showFragment(
                    CollaboratorPlaylistNavFragment.newInstance(media.objectId)
                )
            }
        }
    }
}
