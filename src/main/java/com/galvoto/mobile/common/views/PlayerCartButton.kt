/*
 * Image button that shows whether one item id is in the cart. bindCart stores the id, sets the
 * icon at once and subscribes to the cart details. Every later emission re-checks the stored id on
 * the main thread. Both mark methods set the selected state and icon and make the button visible.
 * unBind stops further updates.
 */
package com.galvoto.mobile.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.galvoto.cart.stores.CartStore
import com.galvoto.mobile.R
import com.galvoto.mobile.global.checkMediaIsInCart
import com.galvoto.views.components.basic.GalvoToImageButton

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

open class PlayerCartButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : GalvoToImageButton(context, attrs, defStyleAttr) {

    private var itemId: String? = null
    private var disposable: Disposable? = null
    /**
     * These are open so subclasses can supply other drawables. They are read on every mark and
     * unmark call.
     */
    open val checkIcon = R.drawable.ic_bag_added_solid_24
    open val cartIcon = R.drawable.ic_shopping_bag_add_line_24

    /**
     * The id must be stored before checkMedia runs, because checkMedia returns early without one.
     */
    fun bindCart(id: String) {
        this.itemId = id
        checkMedia()
        bindNewCart()
    }

    private fun bindNewCart() {
        disposable?.dispose()
        disposable = CartStore.instance.details.observable
                .subscribeOn(Schedulers.io())
                .skip(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The emitted value is ignored. The stored id is checked again through
                    // checkMediaIsInCart.
                    checkMedia()
                }
    }

    fun unBind() {
        // destroy/kill cart disposable
        disposable?.dispose()
        disposable = null
    }

    private fun markInCart() {
        // isSelected lets state-dependent styling follow whether the item is in the cart.
        isSelected = true
        visibility = View.VISIBLE
        setImageResource(checkIcon)
    }

    private fun unMarkInCart() {
        isSelected = false
        visibility = View.VISIBLE
        setImageResource(cartIcon)
    }

    private fun checkMedia() {
        // Before bindCart has ever run, this returns without changing the button.
        val id = itemId ?: return
        if (checkMediaIsInCart(id)) {
            markInCart()
        } else {
            unMarkInCart()
        }
    }
}
