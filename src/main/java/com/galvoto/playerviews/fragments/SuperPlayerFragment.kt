package com.galvoto.playerviews.fragments

import android.content.Context
import com.galvoto.fragments.SuperFragment
import com.galvoto.player.interfaces.NavigationBasicCallbacks
import com.galvoto.player.interfaces.PlayerCallbacks
import com.galvoto.player.interfaces.PlayerPanelCallbacks

/**
 * The player screen shown in the sliding panel: it reaches the player and the panel through its
 * activity, and its own fragment stack through [PlayerSliderFragment].
 */
abstract class SuperPlayerFragment : SuperFragment() {
    protected var playerCallbacks: PlayerCallbacks? = null
    protected var playerPanelCallbacks: PlayerPanelCallbacks? = null
    protected var navigationBasicCallbacks: NavigationBasicCallbacks? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        playerCallbacks = activity as? PlayerCallbacks
        playerPanelCallbacks = activity as? PlayerPanelCallbacks
        navigationBasicCallbacks = parentFragment as? NavigationBasicCallbacks
    }

    override fun onDetach() {
        playerCallbacks = null
        playerPanelCallbacks = null
        navigationBasicCallbacks = null
        super.onDetach()
    }

    /**
     * Follows the panel: 0 collapsed (mini player) to 1 expanded (full player).
     */
    abstract fun animate(animationPercentage: Float)
}
