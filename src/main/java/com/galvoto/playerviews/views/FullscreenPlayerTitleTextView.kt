/*
 * Shows the fullscreen player's title in a given span style. setPlayable stores the activity and
 * playable and renders the title, and setStyle re-renders the stored title with a new style. A tap
 * runs the playable's DETAILS action with the stored activity.
 */
package com.galvoto.playerviews.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.galvoto.models.player.ActionKey
import com.galvoto.models.player.Playable
import me.gujun.android.span.Span
import me.gujun.android.span.span

class FullscreenPlayerTitleTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs), View.OnClickListener {

    init {
        setOnClickListener(this)
    }

    private var playable: Playable? = null
    private var activity: Activity? = null

    /**
     * The style argument is applied to the whole title span.
     */
    fun setPlayable(activity: Activity? = null, playable: Playable, style: Span) {
        this.activity = activity
        this.playable = playable
        text = span {
            text = playable.title
            this.style = style
        }
    }

    /**
     * The text is rebuilt from the stored playable. Before setPlayable, only the style is applied
     * and no title text is set.
     */
    fun setStyle(style: Span) {
        text = span {
            playable?.title?.let {
                text = it
            }
            this.style = style
        }
    }

    override fun onClick(v: View?) {
        // A tap does nothing unless an activity was stored and the playable has a DETAILS action
        // with a non-null action.
        activity?.let { activity ->
            playable?.actions?.get(ActionKey.DETAILS)?.run {
                action?.invoke(activity)
            }
        }
    }
}
