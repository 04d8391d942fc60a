package com.galvoto.views.components.figma

import android.content.Context
import android.util.AttributeSet
import com.galvoto.global.extensions.changeVisibility
import com.galvoto.mainuser.utils.PurchasedTracksManager
import com.galvoto.views.R
import com.galvoto.views.components.RxDisposer
import com.galvoto.views.components.addToDisposer
import com.galvoto.views.components.basic.GalvoToImageView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * The record mark of a track row: shown when the track can be taken to the recording app, that is
 * when it allows it or once the user is found to have bought it.
 */
class VolocoImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GalvoToImageView(context, attrs, defStyleAttr) {

    init {
        setImageResource(R.drawable.ic_voloco_line_24)
    }

    fun setRecordButtonObservable(objectId: String?, rxDisposer: RxDisposer?, allowsVolocoFeature: Boolean) {
        changeVisibility(allowsVolocoFeature || PurchasedTracksManager.isItemPurchased(objectId))
        if (allowsVolocoFeature) return
        PurchasedTracksManager.listItemAdded.observable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { changeVisibility(PurchasedTracksManager.isItemPurchased(objectId)) }
            .addToDisposer(rxDisposer)
    }
}
