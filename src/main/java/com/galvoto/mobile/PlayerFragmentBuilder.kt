/*
 * Supplies a new PlayerFragment wherever a SuperPlayerFragment is requested as a plain function.
 */
package com.galvoto.mobile

import com.galvoto.mobile.player.PlayerFragment
import com.galvoto.playerviews.fragments.SuperPlayerFragment

object PlayerFragmentBuilder : () -> SuperPlayerFragment {
    override fun invoke(): SuperPlayerFragment {
        return PlayerFragment.newInstance()
    }
}
