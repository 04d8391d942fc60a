package com.galvoto.playerviews.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galvoto.player.interfaces.NavigationBasicCallbacks
import com.galvoto.playerviews.R

/**
 * The content of the sliding player panel: the player screen the app builds
 * ([playerFragmentBuilder]) and the screens opened over it, such as the queue.
 */
class PlayerSliderFragment : Fragment(), NavigationBasicCallbacks {
    private var playerFragment: SuperPlayerFragment? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_player_slider, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playerFragment = childFragmentManager.fragments.filterIsInstance<SuperPlayerFragment>().firstOrNull()
            ?: playerFragmentBuilder?.invoke()?.also { fragment ->
                childFragmentManager.beginTransaction().add(R.id.playerSliderContainer, fragment).commit()
            }
    }

    fun animate(slideOffset: Float) {
        playerFragment?.animate(slideOffset)
    }

    override fun pushFragment(fragment: Fragment) {
        childFragmentManager.beginTransaction()
            .add(R.id.playerSliderContainer, fragment)
            .addToBackStack(null)
            .commit()
    }

    override fun popFragment() {
        if (childFragmentManager.backStackEntryCount > 0) childFragmentManager.popBackStack()
    }

    companion object {
        /**
         * Builds the app's player screen; set by the application.
         */
        var playerFragmentBuilder: (() -> SuperPlayerFragment)? = null

        /**
         * Null while the application has given no player screen.
         */
        fun newInstance(): PlayerSliderFragment? = playerFragmentBuilder?.let { PlayerSliderFragment() }
    }
}
