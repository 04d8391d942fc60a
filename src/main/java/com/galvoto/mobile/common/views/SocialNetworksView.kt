/*
 * Shows one icon button for each social network a musician lists, and opens the network's URI in a
 * web page on tap. All seven buttons start hidden in init. update then reveals and wires only the
 * types found in the list, and ignores any other type.
 */
package com.galvoto.mobile.common.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.global.extensions.openWebPage
import com.galvoto.mobile.databinding.ViewSocialNetworksBinding
import com.galvoto.models.Musician

class SocialNetworksView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    companion object {
        private const val TAG: String = "SOCIAL_NETWORKS"
    }

    private val binding = ViewSocialNetworksBinding.inflate(context.layoutInflater, this, true)

    init {
        binding.facebookButton.isVisible = false
        binding.twitterButton.isVisible = false
        binding.youTubeButton.isVisible = false
        binding.instagramButton.isVisible = false
        binding.soundCloudButton.isVisible = false
        binding.tiktokButton.isVisible = false
        binding.twitchButton.isVisible = false
    }

    /**
     * A null list changes nothing. Buttons are only made visible here, never hidden, so a button
     * shown by an earlier call stays visible. If a type appears twice, the later entry's listener
     * replaces the earlier one, so its URI wins.
     */
    fun update(activity: Activity?, socialNetworks: List<Musician.SocialNetwork>?) {
        socialNetworks?.forEach {
            when (it.type()) {
                Musician.SocialNetwork.Social.FACEBOOK -> bindButton(activity, it, binding.facebookButton)
                Musician.SocialNetwork.Social.TWITTER -> bindButton(activity, it, binding.twitterButton)
                Musician.SocialNetwork.Social.YOUTUBE -> bindButton(activity, it, binding.youTubeButton)
                Musician.SocialNetwork.Social.INSTAGRAM -> bindButton(activity, it, binding.instagramButton)
                Musician.SocialNetwork.Social.SOUNDCLOUD -> bindButton(activity, it, binding.soundCloudButton)
                Musician.SocialNetwork.Social.TIKTOK -> bindButton(activity, it, binding.tiktokButton)
                Musician.SocialNetwork.Social.TWITCH -> bindButton(activity, it, binding.twitchButton)
                else -> {}
            }
        }
    }

    private fun bindButton(activity: Activity?, socialNetwork: Musician.SocialNetwork, button: ImageButton) {
        button.isVisible = true
        // The listener captures the activity given to update. If that activity is null, a tap does
        // nothing.
        button.setOnClickListener {
            activity?.openWebPage(socialNetwork.uri)
        }
    }
}
