/*
 * Receives a list of strings and hands it to PurchasedTracksManager.getNewItems only when the main
 * user has the VOLOCO_P2 AB feature; otherwise the list is ignored.
 */
package com.galvoto.mobile.activities

import com.galvoto.mainuser.utils.PurchasedTracksManager
import com.galvoto.mobile.global.stores.MainUser
import com.galvoto.models.auth.AbFeature
import io.reactivex.rxjava3.functions.Consumer

object VolocoNewItemsConsumer : Consumer<List<String>> {
    override fun accept(it: List<String>) {
        if (MainUser.instance.hasAnyAbFeature(AbFeature.VOLOCO_P2)) {
            PurchasedTracksManager.getNewItems(it)
        }
    }
}
