/*
 * Builds a new lyrics pad fragment for the given index on each call.
 */
package com.galvoto.mobile

import androidx.fragment.app.Fragment

import com.galvoto.mobile.lyrics.LyricsPadFragment

object LyricsPadFactory : (Int) -> Fragment {
    override fun invoke(index: Int): Fragment {
        return LyricsPadFragment.newInstance(index)
    }
}
