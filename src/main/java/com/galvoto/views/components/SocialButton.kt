/*
 * Keeps a MaterialButton's count text, and its icon and tint, in step with app-wide social streams
 * for one item id. Each bind method draws the Variable's current value at once. It then subscribes
 * to a SocialInteractionStore stream and ignores events whose first element is not the bound id.
 * For a match it writes the second element back into the Variable and redraws. The button holds at
 * most one subscription per stream and disposes the previous one on rebind, so a reused button
 * stops reacting to its old id.
 */
package com.galvoto.views.components

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.galvoto.global.extensions.TAG
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.toNumberFormat
import com.galvoto.global.helpers.Variable
import com.galvoto.models.Stats
import com.galvoto.models.social.SocialInteraction
import com.galvoto.views.R
import com.galvoto.views.store.SocialInteractionStore
import com.google.android.material.button.MaterialButton
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class SocialButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): MaterialButton(context, attrs, defStyleAttr) {

    /**
     * Last subscription made by bindSocialInteraction, kept so a later bind can cancel it.
     */
    private var disposableSocialInteraction: Disposable? = null
    private var disposableStats: Disposable? = null

    fun bindStats(id: String?, rxDisposer: RxDisposer, stats: Variable<Stats>, type: Stats.Type) {
        updateStats(stats.value, type)
        // Dropping the earlier subscription stops updates meant for an id this button showed
        // before.
        disposableStats?.dispose()
        val disposable = SocialInteractionStore.onSocialStats
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Every bound button receives every stats event, so events for another id are
                // skipped; a null id matches only events whose id is also null.
                if (id != it.first) return@subscribe
                // Writing back keeps the caller's Variable equal to what the button shows.
                stats.value = it.second
                updateStats(it.second, type)
            }, { Log.d(this@SocialButton.TAG, "SocialButton dispose") })
        disposableStats = disposable
        disposable.addToDisposer(rxDisposer)
    }

    fun bindSocialInteraction(id: String?, rxDisposer: RxDisposer, socialInteraction: Variable<SocialInteraction>, type: SocialInteraction.Type) {
        updateSocialInteraction(socialInteraction.value, type)
        disposableSocialInteraction?.dispose()
        val disposable = SocialInteractionStore.onSocialInteraction
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Same id filter as in bindStats.
                if (id != it.first) return@subscribe
                socialInteraction.value = it.second
                updateSocialInteraction(it.second, type)
            }, { Log.d(this@SocialButton.TAG, "SocialButton dispose") })
        disposableSocialInteraction = disposable
        disposable.addToDisposer(rxDisposer)
    }

    /**
     * Each Stats.Type maps to one counter formatted with toNumberFormat; the when is exhaustive,
     * so a new enum constant will not compile until it is mapped here.
     */
    private fun updateStats(stats: Stats, type: Stats.Type) {
        text = when (type) {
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

    /**
     * The icon depends on type, and for LIKES also on isLiked; the tint depends on isLiked or
     * isReposted. For example, LIKES with isLiked true gives the solid heart in appPrimaryColor,
     * and false gives the outline heart in appSecondaryColor.
     */
    private fun updateSocialInteraction(socialInteraction: SocialInteraction, type: SocialInteraction.Type) {
        @DrawableRes val iconId = when (type) {
            SocialInteraction.Type.COMMENT_LIKE -> R.drawable.ic_thumbs_up_solid_24
            SocialInteraction.Type.LIKES -> if (socialInteraction.isLiked) R.drawable.ic_heart_solid_24 else R.drawable.ic_heart_line_24
            SocialInteraction.Type.REPOSTS -> R.drawable.ic_repost_line_24
            // FOLLOWS returns here, leaving the current icon and tint untouched.
            SocialInteraction.Type.FOLLOWS -> return
        }
        @ColorRes val colorId = when (type) {
            SocialInteraction.Type.COMMENT_LIKE -> if (socialInteraction.isLiked) R.color.appInteractiveColor else R.color.appSecondaryColor
            SocialInteraction.Type.LIKES -> if (socialInteraction.isLiked) R.color.appPrimaryColor else R.color.appSecondaryColor
            SocialInteraction.Type.REPOSTS -> if (socialInteraction.isReposted) R.color.appPrimaryColor else R.color.appSecondaryColor
            SocialInteraction.Type.FOLLOWS -> R.color.appSecondaryColor
        }

        icon = iconId.idToDrawable(context)
        setIconTintResource(colorId)
    }

    companion object {
        private const val TAG = "SOCIAL_BUTTON"
    }
}
