/*
 * A button bar for an offer. updateActions shows buttons according to the allowed actions, and
 * clicks go out as Action values through a companion PublishSubject. setObservable keeps the
 * add-to-cart button in step with a stream of in-cart flags. The subject is shared by every
 * instance, so a subscriber cannot tell which view emitted a value. The cart subscription is tied
 * to the fragment's view destruction through LifecycleBinder, and any earlier subscription is
 * disposed before a new one is made.
 */
package com.galvoto.negotiations.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.galvoto.global.extensions.layoutInflater
import com.galvoto.global.helpers.LifecycleBinder
import com.galvoto.global.helpers.LifecycleEvent
import com.galvoto.models.negotiations.Action
import com.galvoto.negotiations.R
import com.galvoto.negotiations.databinding.ViewOfferActionsBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

class OfferActionsView: LinearLayout, View.OnClickListener {

    companion object {
        private const val TAG = "OfferActionsView"
        // Emits the action picked from any offer actions view
        val onOfferActionPerformedFromView = PublishSubject.create<Action>()
    }

    /**
     * Holds the current in-cart subscription so that setObservable can dispose it before replacing
     * it.
     */
    private var disposable: Disposable? = null
    private val binding: ViewOfferActionsBinding

    constructor(context: Context): this(context, null)

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        // Inside apply the receiver is the binding, so this@OfferActionsView is needed to pass the
        // view as the listener. All four buttons are routed to onClick.
        binding = ViewOfferActionsBinding.inflate(context.layoutInflater, this, true).apply {
            negotiationCounterButton.setOnClickListener(this@OfferActionsView)
            negotiationAcceptButton.setOnClickListener(this@OfferActionsView)
            negotiationShowTransactionButton.setOnClickListener(this@OfferActionsView)
            negotiationAddToCartButton.setOnClickListener(this@OfferActionsView)
        }
    }

    /**
     * A null list leaves every button as it was, while an empty list hides all four.
     */
    fun updateActions(actions: List<Action>?) {
        actions?.run {
            with(binding) {
                negotiationAcceptButton.visibility = if (contains(Action.ACCEPT)) View.VISIBLE else View.GONE
                negotiationCounterButton.visibility = if (contains(Action.COUNTER)) View.VISIBLE  else View.GONE
                // The transaction button appears only when PAID is the sole action. For example,
                // [PAID, PAY] hides it and shows add-to-cart.
                negotiationShowTransactionButton.visibility = if ((size == 1 && contains(Action.PAID))) View.VISIBLE  else View.GONE
                negotiationAddToCartButton.visibility = if (!contains(Action.PAY)) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * The button is set at once from isItemInCart, so it is correct before the stream emits. A
     * null observable leaves disposable null and the button static.
     */
    fun setObservable(fragment: Fragment, isItemInCart: Boolean, observable: Observable<Boolean>?) {
        updateAddToCartButton(isItemInCart)
        disposable?.dispose()
        disposable = null
        // Work is subscribed on the io scheduler, but results are observed on the main thread
        // because updateAddToCartButton changes views.
        disposable = observable?.subscribeOn(Schedulers.io())
            ?.compose(LifecycleBinder.subscribeUtilEvent(fragment, LifecycleEvent.ON_VIEW_DESTROYED))
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe {
                updateAddToCartButton(it)
            }
    }

    /**
     * isEnabled is written and then read back to choose the label. For example, true disables the
     * button and shows the added-to-cart text.
     */
    private fun updateAddToCartButton(isItemInCart: Boolean) {
        binding.negotiationAddToCartButton.apply {
            isEnabled = !isItemInCart
            setText(if (isEnabled) {
                R.string.lb_add_items_to_cart
            } else {
                R.string.lb_added_to_cart
            })
        }
    }

    /**
     * Each button id maps to one Action. A null view or an unknown id returns Unit and emits
     * nothing.
     */
    override fun onClick(v: View?) = when(v?.id) {
        null -> Unit
        R.id.negotiationAcceptButton -> onOfferActionPerformedFromView.onNext(Action.ACCEPT)
        R.id.negotiationCounterButton -> onOfferActionPerformedFromView.onNext(Action.COUNTER)
        R.id.negotiationShowTransactionButton -> onOfferActionPerformedFromView.onNext(Action.PAID)
        R.id.negotiationAddToCartButton -> onOfferActionPerformedFromView.onNext(Action.PAY)
        else -> Unit
    }
}
