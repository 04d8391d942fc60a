/*
 * Shows one titled statistic, a title above a formatted counter, in a vertical LinearLayout built
 * from ViewSocialStatBinding. bindStats draws the Variable's current value, then animates the
 * value text to each later emission with a fade out and fade in. The other methods set the title
 * or the value directly, without animation.
 */
package com.galvoto.views.components

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.transition.TransitionManager
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.global.extensions.toNumberFormat
import com.galvoto.global.helpers.Variable
import com.galvoto.models.Stats
import com.galvoto.views.databinding.ViewSocialStatBinding
import com.transitionseverywhere.ChangeText
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class SocialStatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null): LinearLayout(context, attrs) {

    /**
     * Inflating with this as parent and attach set to true makes the layout's views children of
     * this LinearLayout.
     */
    private val binding = ViewSocialStatBinding.inflate(context.layoutInflater, this, true)

    init {
        orientation = VERTICAL
    }

    fun bindStats(rxDisposer: RxDisposer, stats: Variable<Stats>, type: Stats.Type) {
        update(stats.value, type)
        stats.observable
            .subscribeOn(Schedulers.io())
            .skip(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // This must run before the text changes, so the transition can capture the old
                // text and fade it out before fading the new one in.
                TransitionManager.beginDelayedTransition(this, ChangeText().setChangeBehavior(ChangeText.CHANGE_BEHAVIOR_OUT_IN))
                update(it, type)
            })
            .addToDisposer(rxDisposer)
    }

    fun update(stats: Stats?, type: Stats.Type) {
        // A null Stats leaves the previous value text in place.
        if (stats == null) return
        binding.viewSocialStatValueTextView.text = when (type) {
            Stats.Type.LIKES -> stats.likes.toNumberFormat()
            Stats.Type.REPOSTS -> stats.reposts.toNumberFormat()
            Stats.Type.COMMENTS -> stats.comments.toNumberFormat()
            Stats.Type.FOLLOWS -> stats.follows.toNumberFormat()
            Stats.Type.FANS -> stats.fans.toNumberFormat()
            Stats.Type.VIEWS -> stats.views.toNumberFormat()
            Stats.Type.TRACKS -> stats.tracks.toNumberFormat()
            Stats.Type.PLAYS -> stats.plays.toNumberFormat()
            Stats.Type.FOLLOWERS -> stats.followers.toNumberFormat()
            Stats.Type.FOLLOWING -> stats.following.toNumberFormat()
        }
    }

    fun updateTitle(@StringRes titleId: Int) {
        binding.viewSocialStatTitleTextView.text = titleId.idToString(context)
    }

    /**
     * A null customValue changes only the title.
     */
    fun update(title: String, customValue: String? = null) {
        binding.viewSocialStatTitleTextView.text = title
        if (customValue != null) binding.viewSocialStatValueTextView.text = customValue
    }

    companion object {
        private const val TAG = "SOCIAL_STAT"
    }
}
