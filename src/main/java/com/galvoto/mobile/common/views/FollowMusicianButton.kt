/*
 * Image-button variant of the follow control that only toggles its selected state to mirror
 * whether the interaction is followed. Binding applies the current value, then subscribes to later
 * values on the main thread and replaces any earlier subscription; unBind hides the button and
 * disposes the subscription.
 */
package com.galvoto.mobile.common.views

import android.content.Context
import android.util.AttributeSet
import com.galvoto.global.extensions.logD
import com.galvoto.global.helpers.Variable
import com.galvoto.models.social.SocialInteraction
import com.galvoto.views.components.basic.GalvoToImageButton
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class FollowMusicianButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : GalvoToImageButton(context, attrs, defStyleAttr) {

    companion object {
        const val TAG = "FollowMusicianButton"
    }

    private var disposable: Disposable? = null

    fun bindFollowInteraction(socialInteractionObs: Variable<SocialInteraction>) {
        visibility = VISIBLE
        isFollowing(socialInteractionObs.value)

        disposable?.dispose()
        // skip(1L) drops the first emission because the current value was applied just above.
        disposable = socialInteractionObs.observable
            .subscribeOn(Schedulers.io()).skip(1L)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                logD(TAG, "bindFollowInteraction:observable::Executed ")
                isFollowing(it)
            }
    }

    fun unBind() {
        visibility = GONE
        disposable?.dispose()
        disposable = null
    }

    /**
     * Maps isFollowing directly onto isSelected; no text or icon is changed here.
     */
    private fun isFollowing(socialInteraction: SocialInteraction) {
        if (socialInteraction.isFollowing) {
            follow()
        } else {
            unFollow()
        }
    }

    private fun follow() {
        isSelected = true
    }

    private fun unFollow() {
        isSelected = false
    }
}
