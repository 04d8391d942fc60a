/*
 * Lets the user type a coupon code and apply it to the cart of the seller whose id arrives in the
 * fragment arguments. Pressing the top action either rejects an empty code in place or sends it
 * through CartStore.applyCoupon. On success the returned cart details are stored and the screen
 * pops back; on failure the field is marked invalid.
 */
package com.galvoto.cart.fragments

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo

import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.cart.R
import com.galvoto.cart.stores.CartStore
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.forms.FormFragment
import com.galvoto.forms.enums.FormField
import com.galvoto.forms.extensions.getFieldHolder
import com.galvoto.forms.inputs.DataInputFormOld
import com.galvoto.forms.inputs.InputMaterialFieldHolder
import com.galvoto.forms.views.TextAsyncButtonView
import com.galvoto.global.extensions.hideKeyboard
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.global.extensions.logD
import com.galvoto.global.extensions.logE
import com.galvoto.global.interfaces.ActionBarCallbacks

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class CartPromoFragment : FormFragment() {

	companion object {
		const val TAG = "CART_PROMO_FRAG"
		const val NAME = "CartPromoScreen"

		fun newInstance(sellerId: String): CartPromoFragment {
			val cartPromoFragment = CartPromoFragment()
			val bundle = Bundle().apply {
				// This literal must stay equal to KEY_SELLER_ID, which onViewCreated uses to read
				// the id back.
				putString("SELLER_ID_KEY", sellerId)
			}
			cartPromoFragment.arguments = bundle;
			return cartPromoFragment
		}

		const val KEY_SELLER_ID = "SELLER_ID_KEY"
	}

	override val propertyName: String = NAME

	override val tagName: String = TAG

	override val formType: FormFragment.FormType
		get() = FormFragment.FormType.TOP_ACTION_NAME

	override val isPrivate = false

	override var topActionLabelToolbar: Int = R.string.lb_send

	/**
	 * Stays empty when the argument is missing, and is then sent to applyCoupon as is.
	 */
	private var sellerId = ""

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// When mainCallbacks is present it must implement ActionBarCallbacks, or the cast throws.
		mainCallbacks?.let {
			(it as ActionBarCallbacks).setNavigationTitle(R.string.lb_apply_coupon_code.idToString(context))
		}

		sellerId = arguments?.getString(KEY_SELLER_ID) ?: ""

		fragmentRecyclerView?.apply {
			val dim = R.dimen.appDefaultMargins.idToDimen(context)
			setPadding(0, dim, 0, dim)
			setBackgroundResource(R.color.appFill01BackgroundColor)
			// With clipToPadding off, rows scroll into the top and bottom padding instead of being
			// clipped at it.
			clipToPadding = false
		}
	}

	override fun initForm() {
		// The string resource id is both the map key and the field key. onTopActionPressed and
		// updateCartDetails find the holder by that same id.
		fieldsMap.put(R.string.lb_apply_coupon_code, FormField.MaterialInputField(
				DataInputFormOld(
						key = R.string.lb_apply_coupon_code,
						value = "",
						customLabel = R.string.lb_apply_coupon_code,
						inputType = InputType.TYPE_CLASS_TEXT,
						imeOptions = EditorInfo.IME_ACTION_DONE,
						isScrollable = true,
				),
				{ true }
		))
	}

	override fun onTopActionPressed(asyncButtonView: TextAsyncButtonView?): Boolean {
		val couponCodeFormFieldHolder = fieldsMap.getFieldHolder(R.string.lb_apply_coupon_code) as InputMaterialFieldHolder?
		activity?.hideKeyboard(view)

		// A missing holder or model also counts as empty here, because the null chain yields null.
		if (couponCodeFormFieldHolder?.model?.value.isNullOrEmpty()) {
			ToastMessageManager.instance.showMessage(context, view, ToastMessageBuilderHelper.errorMessageBuilder.setTitle(R.string.txt_error_empty_field))
			couponCodeFormFieldHolder?.model?.errorMessage = R.string.txt_error_empty_field
			asyncButtonView?.hideLoading()
			adapter.notifyItemChanged(adapter.getGlobalPositionOf(couponCodeFormFieldHolder))
			return true
		}

		// Results come back on the main thread because both callbacks touch views and the adapter.
		val disposable = CartStore.applyCoupon(couponCodeFormFieldHolder?.model?.value ?: "", sellerId)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({ cartDetails ->
					CartStore.updateDetails(cartDetails)
					logD(TAG, "Total Items: ${cartDetails.totalItems}")
					asyncButtonView?.hideLoading()
					// Runs after CartStore.updateDetails, so the store already holds the new
					// details when this screen pops.
					updateCartDetails(true)
				}, { throwable ->
					logE(TAG, "Error: ${throwable.message}")
					// The toast shows the error's own message, while updateCartDetails gives the
					// field the fixed invalid-coupon text.
					ToastMessageManager.instance.showMessage(context, view, ToastMessageBuilderHelper.errorMessageBuilder.setTitle(throwable.getLocalizedMessage(context)))
					asyncButtonView?.hideLoading()
					updateCartDetails(false)
				})
		onCreateCompositeDisposable?.add(disposable)

		return true
	}

	/**
	 * true pops to the previous fragment. false keeps the screen open and sets an error on the
	 * coupon field, returning early if no holder is found.
	 */
	fun updateCartDetails(isSuccess: Boolean) {
		if (isSuccess) {
			popToPreviousFragment()
		} else {
			val couponCodeFormFieldHolder = fieldsMap.getFieldHolder(R.string.lb_apply_coupon_code) as InputMaterialFieldHolder? ?: return
			couponCodeFormFieldHolder.model.errorMessage = R.string.txt_error_invalid_coupon
			adapter.notifyItemChanged(adapter.getGlobalPositionOf(couponCodeFormFieldHolder))
		}
	}

}
