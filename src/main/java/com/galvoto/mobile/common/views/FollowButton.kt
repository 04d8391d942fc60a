/*
 * Shows a follow or unfollow state for a social interaction and keeps it in step as the
 * interaction changes. bindFollowInteraction renders the current value, then subscribes to later
 * values on the main thread, and each value picks follow or unFollow styling from isFollowing. The
 * stored label and layout callback come from the latest bind; unBind hides the view and drops the
 * subscription.
 */
package com.galvoto.mobile.common.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.logD
import com.galvoto.global.helpers.Variable
import com.galvoto.mobile.R
import com.galvoto.models.social.SocialInteraction
import com.galvoto.views.components.basic.GalvoToButton
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

@SuppressLint("ViewConstructor")
open class FollowButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : GalvoToButton(context, attrs, defStyleAttr) {

    companion object {
        const val TAG = "FollowButton"
    }

    private var disposable: Disposable? = null
        open var checkIcon = R.drawable.ic_added_playlist_big
        open var followIcon = R.drawable.ic_add_playlist_big
        open var followLabel = ""

    /**
     * Runs only for changes after binding, not for the initial value, and receives the new
     * isFollowing flag after the styling has been updated.
     */
    private var updateLayoutParamsAction: (Boolean)->Unit = {}

    fun bindFollowInteraction(socialInteractionObs: Variable<SocialInteraction>, followLabel: String = "", updateLayoutParamsAction: (Boolean)->Unit = {}) {
        this.followLabel = followLabel
        this.updateLayoutParamsAction = updateLayoutParamsAction
        logD(TAG, "bindFollowInteraction::Executed ")
        visibility = VISIBLE
        isFollowing(socialInteractionObs.value)

        // The previous subscription is disposed so that rebinding to another interaction leaves a
        // single listener.
        disposable?.dispose()
        disposable = socialInteractionObs.observable
            .subscribeOn(Schedulers.io()).skip(1L)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                logD(TAG, "bindFollowInteraction:observable::Executed ")
                isFollowing(it)
                updateLayoutParamsAction(it.isFollowing)
            }
    }

    fun unBind() {
        visibility = GONE
        disposable?.dispose()
        disposable = null
    }

    private fun isFollowing(socialInteraction: SocialInteraction) {
        if (socialInteraction.isFollowing) {
            follow()
        } else {
            unFollow()
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun follow() {
        isSelected = true
        text = followLabel
        compoundDrawablePadding = 0
        background = R.drawable.bt_background_tertiary.idToDrawable(context)
        icon = R.drawable.ic_user_unfollow_line_24.idToDrawable(context)
    }

    /**
     * Not-following state: not selected, with the follow string, icon padding and the primary
     * background, and followIcon as the icon so that subclasses can override it.
     */
    private fun unFollow() {
        isSelected = false
        text = R.string.lb_follow.idToString(context)
        compoundDrawablePadding = R.dimen.drawablePaddingIconButton.idToDimen(context)
        background = R.drawable.bt_background_primary.idToDrawable(context)
        icon = followIcon.idToDrawable(context)
    }
}
