/*
 * Subclass of FollowButton that overrides only its checkIcon and followIcon resources and passes
 * every constructor argument to the parent.
 */
package com.galvoto.mobile.common.views

import android.content.Context
import android.util.AttributeSet

import com.galvoto.mobile.R

class MusicianFollowButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FollowButton(context, attrs, defStyleAttr) {

    override var checkIcon: Int = R.drawable.ic_stop_following
    override var followIcon: Int = R.drawable.ic_plus_add_line_24

}
