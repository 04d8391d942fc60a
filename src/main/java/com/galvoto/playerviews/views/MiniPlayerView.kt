/*
 * Shows a compact player bar with cover, title, subtitle, progress bar, play and next buttons,
 * filled from a Playable and from player state that the host pushes in. Clicks do nothing until
 * setPlayerCallbacks supplies callbacks, because onClick reads the player from them and returns
 * early when it is null. updateFromStateObservable swaps the play icon and then dims or restores
 * the next button. onClick reads that dimming back, through alpha, to decide whether playNext may
 * run. clearMiniPlayerListeners drops both callback references, after which clicks and next-button
 * updates do nothing.
 */
package com.galvoto.playerviews.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.galvoto.global.extensions.idToColor
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.global.extensions.tintColor
import com.galvoto.models.player.Playable
import com.galvoto.player.interfaces.PlayerCallbacks
import com.galvoto.player.interfaces.PlayerPanelCallbacks
import com.galvoto.player.models.PlayerState
import com.galvoto.playerviews.PlayerViewsConstants
import com.galvoto.playerviews.R
import com.galvoto.playerviews.databinding.ViewPlayerMiniBinding
import com.sothree.slidinguppanel.SlidingUpPanelLayout

class MiniPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), View.OnClickListener {

    private var playerCallbacks: PlayerCallbacks? = null
    private var playerPanelCallbacks: PlayerPanelCallbacks? = null

    /**
     * Inflated with attach set to true, so the layout's children become children of this
     * ConstraintLayout and already exist when init registers their listeners.
     */
    val binding: ViewPlayerMiniBinding = ViewPlayerMiniBinding.inflate(context.layoutInflater, this, true)

    /**
     * All five views share this one listener, and onClick tells them apart by view id.
     */
    init {
        binding.miniPlayerPlayButton.setOnClickListener(this)
        binding.miniPlayerNextButton.setOnClickListener(this)
        binding.miniPlayerTitleTextView.setOnClickListener(this)
        binding.miniPlayerSubtitleTextView.setOnClickListener(this)
        binding.miniPlayerPlayableImageView.setOnClickListener(this)
    }

    /**
     * Either argument may be null; a null playerCallbacks makes every click a no-op and leaves the
     * next button's alpha unchanged.
     */
    fun setPlayerCallbacks(playerCallbacks: PlayerCallbacks?, playerPanelCallbacks: PlayerPanelCallbacks?) {
        this.playerCallbacks = playerCallbacks
        this.playerPanelCallbacks = playerPanelCallbacks
    }

    fun updatePlayable(playable: Playable) {
        // Update the image
        binding.miniPlayerPlayableImageView.updateAvatar(
            playable.smallCover,
            PlayerViewsConstants.COVER_PLACEHOLDER_MINI,
            PlayerViewsConstants.COVER_REQUEST_OPTIONS
        )

        // Featured icon
        val isFeatured = playable.isFeatured()
        binding.miniPlayerFeaturedImageView.visibility = if (isFeatured) View.VISIBLE else View.GONE

        // Title
        binding.miniPlayerTitleTextView.text = playable.playableMiniTitle(context)

        // Subtitle
        val fullIcon = playable.playableFullIcon(context)
        with(binding.miniPlayerSubtitleTextView) {
            // The icon is only set when non-null, so a previous playable's icon stays on the
            // subtitle when the new one has none.
            fullIcon?.let {
                setCompoundDrawablesRelativeWithIntrinsicBounds(fullIcon, null, null, null)
            }
            text = playable.playableMiniSubtitle(context)
        }
    }

    /**
     * Refreshes only the subtitle and its icon, with the same steps as in updatePlayable, and
     * leaves cover, title and featured icon alone.
     */
    fun updateMiniSubtitle(playable: Playable) {
        // Subtitle
        val fullIcon = playable.playableFullIcon(context)
        with(binding.miniPlayerSubtitleTextView) {
            fullIcon?.let {
                setCompoundDrawablesRelativeWithIntrinsicBounds(fullIcon, null, null, null)
            }
            text = playable.playableMiniSubtitle(context)
        }
    }

    fun updateProgress(progress: Int) {
        binding.miniPlayerProgressBar.progress = progress
    }

    /**
     * This overload only switches the progress drawable between the ad and regular styles; the Int
     * overload sets the value.
     */
    fun updateProgress(isAdPlaying: Boolean) {
        if (isAdPlaying) {
            binding.miniPlayerProgressBar.progressDrawable =
                R.drawable.pg_mini_player_ad.idToDrawable(context)
        } else {
            binding.miniPlayerProgressBar.progressDrawable =
                R.drawable.pg_mini_player.idToDrawable(context)
        }
    }

    fun updateFromStateObservable(playerState: PlayerState) {
        when (playerState) {
            // BUFFERING counts as playing, so the pause icon shows while loading.
            PlayerState.PLAYING, PlayerState.BUFFERING -> updatePlayResource(R.drawable.ic_player_pause_solid_24)
            else -> updatePlayResource(R.drawable.ic_player_play_solid_24)
        }

        updateNextButton()
    }

    fun updateNextButton() {
        // Alpha becomes 0.2 at the last queue position and 1.0 otherwise; without a player the
        // alpha keeps its previous value.
        playerCallbacks?.player?.let {
            binding.miniPlayerNextButton.alpha = if (it.isLastPosition()) 0.2f else 1.0f
        }
    }

    private fun updatePlayResource(playResource: Int) {
        binding.miniPlayerPlayButton.setImageDrawable(playResource.idToDrawable(context))
    }

    override fun onClick(view: View?) {
        val player = playerCallbacks?.player ?: return

        when (view?.id) {
            R.id.miniPlayerPlayButton -> {
                player.switchPlay()
            }
            R.id.miniPlayerNextButton -> {
                // A dimmed next button means the last item is playing
                if (view?.alpha == 1.0f) {
                    player.playNext()
                }
            }
            R.id.miniPlayerPlayableImageView, R.id.miniPlayerTitleTextView, R.id.miniPlayerSubtitleTextView -> {
                playerPanelCallbacks?.slidePlayer(SlidingUpPanelLayout.PanelState.EXPANDED)
            }
        }
    }

    /**
     * Resets the progress drawable to the non-ad style and the play button to the play icon
     * whatever the state, so an ad style or pause icon stays replaced until the next
     * updateProgress or updateFromStateObservable call.
     */
    fun updateViewWhenThemeChanged(){
        with(binding){
            miniPlayerProgressBar.progressDrawable =
                R.drawable.pg_mini_player.idToDrawable(miniPlayerProgressBar.context)
            miniPlayerFeaturedImageView.setImageDrawable(
                R.drawable.ic_star_solid_24.idToDrawable(miniPlayerFeaturedImageView.context)
                    ?.let {
                        it.tintColor(R.color.appWarningColor.idToColor(miniPlayerFeaturedImageView.context))
                    }
            )
            miniPlayerTitleTextView.setTextColor(R.color.appPrimaryColor.idToColor(context))
            miniPlayerSubtitleTextView.setTextColor(R.color.appSecondaryColor.idToColor(context))
            miniPlayerPlayButton.setImageDrawable(
                R.drawable.ic_player_play_solid_24.idToDrawable(miniPlayerPlayButton.context)
            )
            miniPlayerPlayButton.background = R.drawable.bt_default.idToDrawable(miniPlayerPlayButton.context)
            miniPlayerNextButton.setImageDrawable(
                R.drawable.ic_skip_next_solid_24.idToDrawable(miniPlayerNextButton.context)
            )
            miniPlayerNextButton.background = R.drawable.bt_default.idToDrawable(miniPlayerNextButton.context)
        }
    }

    /**
     * After this call, onClick returns early and updateNextButton does nothing until
     * setPlayerCallbacks runs again.
     */
    fun clearMiniPlayerListeners() {
        playerCallbacks = null
        playerPanelCallbacks = null
    }

    companion object {
        const val TAG = "MINI_PLAYER_VIEW"
    }
}
