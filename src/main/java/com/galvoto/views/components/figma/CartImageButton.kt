/*
 * A round image button that shows whether a media item is in the cart by swapping its background.
 * It refreshes that background whenever a cart stream emits for the item. bindCart stores the id,
 * paints the current state, then replaces any earlier subscription. unBind clears the id, disposes
 * the subscription and hides the view.
 */
package com.galvoto.views.components.figma

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.galvoto.global.extensions.idToDrawable
import com.galvoto.views.R
import com.galvoto.views.ViewsWrapper
import com.galvoto.views.components.RxDisposer
import com.galvoto.views.components.addToDisposer
import com.google.android.material.imageview.ShapeableImageView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

open class CartImageButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ShapeableImageView(context, attrs) {

    private var disposable: Disposable? = null
    private var mediaId: String = ""

    fun bindCart(mediaId: String, rxDisposer: RxDisposer) {
        this.mediaId = mediaId
        checkItem()
        // Disposing the previous subscription stops a reused view from reacting to the old item.
        disposable?.dispose()
        // If cartObservable is not set, the disposable stays null and only the first check runs.
        // The emitted values are ignored, because each emission only triggers a re-check.
        disposable = ViewsWrapper.cartObservable
            ?.invoke(mediaId)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe {
                checkItem()
            }
        disposable?.addToDisposer(rxDisposer)
    }

    fun unBind() {
        this.mediaId = ""
        disposable?.dispose()
        visibility = View.GONE
    }

    private fun checkItem() {
        // An empty id, a missing isItemInCart, or a false or null answer all fall back to the
        // play-button background.
        background = if (mediaId.isNotEmpty() && ViewsWrapper.isItemInCart?.invoke(mediaId) == true) {
            //this item is in cart
            R.drawable.bt_app_secondary_round.idToDrawable(context)
        } else {
            R.drawable.bt_play_button.idToDrawable(context)
        }
    }
}
