/*
 * Builds a Voloco link from the first element of the held pair. When a link results, it pauses the
 * player on mainActivity and opens the link as a web page; otherwise it shows an information toast
 * titled with the something-went-wrong string.
 */
package com.galvoto.mobile.activities

import android.app.Activity
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.global.extensions.getCoordinatorLayout
import com.galvoto.global.extensions.openWebPage
import com.galvoto.mobile.R
import com.galvoto.mobile.common.extensions.pausePlayer
import com.galvoto.mobile.player.utils.VolocoUtils
import com.galvoto.mobile.voloco.models.SimpleVolocoItemData
import com.galvoto.models.auth.VolocoFromType

class ContinueToVolocoAction(private val result: Pair<SimpleVolocoItemData, VolocoFromType>, private val mainActivity: MainActivity) : (Activity?) -> Unit {
    override fun invoke(activity: Activity?) {
        // When generateVolocoLink gives null, the let block is skipped and the elvis branch shows
        // the toast instead.
        VolocoUtils.generateVolocoLink(result.first)?.let { link ->
            mainActivity.pausePlayer()
            mainActivity.openWebPage(link)
        } ?: ToastMessageManager.instance.showMessage(mainActivity, mainActivity.getCoordinatorLayout(), ToastMessageBuilderHelper.informationMessageBuilder.setTitle(R.string.lb_something_went_wrong))
    }
}
