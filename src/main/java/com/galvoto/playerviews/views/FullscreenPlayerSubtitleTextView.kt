/*
 * Shows the fullscreen player's subtitle. setPlayable stores the playable and activity, puts the
 * playable's icon at the start, and sets its subtitle text. A tap runs the playable's ARTIST
 * action with the stored activity.
 */
package com.galvoto.playerviews.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.galvoto.models.player.ActionKey
import com.galvoto.models.player.Playable
import com.galvoto.views.components.basic.GalvoToTextView
import me.gujun.android.span.span

class FullscreenPlayerSubtitleTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    GalvoToTextView(context, attrs), View.OnClickListener {

    init {
        // The view listens to its own clicks, so every tap goes to onClick below.
        setOnClickListener(this)
    }

    private var playable: Playable? = null
    private var activity: Activity? = null

    fun setPlayable(playable: Playable, activity: Activity? = null) {
        this.playable = playable
        this.activity = activity
        val icon = playable.playableFullIcon(context)
        // When the playable has no icon, the compound drawables already set stay unchanged.
        icon?.let {
            setCompoundDrawablesRelativeWithIntrinsicBounds(it, null, null, null)
        }
        text = span {
            text = playable.playableFullSubtitle(context)
        }
    }

    override fun onClick(v: View?) {
        // A tap does nothing unless an activity was passed to setPlayable and the playable has an
        // ARTIST action with a non-null action.
        activity?.let { activity ->
            playable?.actions?.get(ActionKey.ARTIST)?.run {
                action?.invoke(activity)
            }
        }
    }
}
