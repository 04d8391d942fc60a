/*
 * Shows a one-field form for entering a coupon code and applies it to the cart of the owner id
 * passed in the fragment arguments. initForm registers the field under the lb_apply_coupon_code
 * key, and onTopActionPressed and updateCartDetails look it up by that same key. onViewCreated
 * must run before the top action, because it is where ownerID is read. A code with a valid length
 * goes to CartStore.applyCoupon: success pops back to the previous screen, and failure marks the
 * field with an error.
 */
package com.galvoto.mobile.cart

import android.os.Bundle
import android.util.Log
import android.view.View

import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.floatingmessages.CommonMessagesManager
import com.galvoto.forms.FormFragment
import com.galvoto.forms.enums.FormField
import com.galvoto.forms.extensions.getFieldHolder
import com.galvoto.forms.inputs.DataInputForm
import com.galvoto.forms.inputs.InputMaterialFieldHolder
import com.galvoto.forms.views.TextAsyncButtonView
import com.galvoto.global.extensions.hideKeyboard
import com.galvoto.global.extensions.idToDimen
import com.galvoto.global.extensions.idToString
import com.galvoto.global.interfaces.ActionBarCallbacks
import com.galvoto.mobile.R
import com.galvoto.mobile.global.stores.CartStore

class CartPromoFragment : FormFragment() {

    override val propertyName = "CartPromoScreen"
    override val tagName= "CART_PROMO_FRAG"
    override val formType = FormType.TOP_ACTION_NAME
    override val isPrivate = false
    override var topActionLabelToolbar = R.string.lb_send

    /**
     * Set only in onViewCreated. If newInstance got null, no key is stored and Bundle.getInt
     * returns 0, so this stays null only when arguments is null.
     */
    private var ownerID : Int ? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ownerID = arguments?.getInt(OWNER_KEY)
        (mainCallbacks as? ActionBarCallbacks)?.setNavigationTitle(R.string.lb_apply_coupon_code.idToString(context))

        fragmentRecyclerView?.apply {
            // The same dimension goes on top and bottom. Turning clipToPadding off lets rows
            // scroll through the padding.
            R.dimen.cartPadding.idToDimen(context).also {
                setPadding(0, it, 0, it)
            }
            setBackgroundResource(R.color.codGray)
            clipToPadding = false
        }
    }

    override fun initForm() {
        val label = R.string.lb_apply_coupon_code

        // The key here is also the lookup key used later to find this field's holder.
        fieldsMap[label] = FormField.MaterialInputField(
            DataInputForm(
                labelId = label,
                value = "",
                hint = label,
                inputType = 1,
                imeOptions = 6
            ),
            checkAction = ::onCouponTypeCheck
        )
    }

    override fun onTopActionPressed(onTopActionAsyncButtonView: TextAsyncButtonView?): Boolean {
        val fieldHolder = fieldsMap.getFieldHolder(R.string.lb_apply_coupon_code) as InputMaterialFieldHolder?
        val id = ownerID

        // Without a field or an owner id there is nothing to send, so the spinner is stopped and
        // false is returned.
        if (fieldHolder == null || id == null) {
            onTopActionAsyncButtonView?.hideLoading()
            return false
        }

        activity?.hideKeyboard(view)

        if (fieldHolder.model.value.isEmpty()) {
            CommonMessagesManager.show(
                activity,
                this@CartPromoFragment,
                R.string.txt_error_empty_field,
                CommonMessagesManager.Type.ERROR
            )

            fieldHolder.model.errorMessage = R.string.txt_error_empty_field

            onTopActionAsyncButtonView?.hideLoading()
            // Rebinding the row makes it show the error message that was just set.
            adapter.getGlobalPositionOf(fieldHolder).also { position -> adapter.notifyItemChanged(position)}
        }else if (fieldHolder.model.value.length in (5..15)){
            CartStore.applyCoupon(fieldHolder.model.value, id)
                .success { details ->

                    if (details == null) {
                        // Null details take the same success path as the branch below; only the
                        // item-count log is skipped.
                        activity?.runOnUiThread {
                            onTopActionAsyncButtonView?.hideLoading()
                            updateCartDetails(true)
                        }
                        return@success
                    }
                    Log.d(tagName, "Total Items: ${details.totalItems}")

                    // The spinner and navigation are handled on the UI thread because the view is
                    // touched from the callback.
                    activity?.runOnUiThread {
                        onTopActionAsyncButtonView?.hideLoading()
                        updateCartDetails(true)
                    }
                }
                .fail { error ->
                    Log.e(tagName, "Error: ${error.message}")

                    // A toast-style message is shown first, and then the field is also flagged
                    // through updateCartDetails(false).
                    CommonMessagesManager.show(activity, error.getLocalizedMessage(context), CommonMessagesManager.Type.ERROR)

                    activity?.runOnUiThread {
                        onTopActionAsyncButtonView?.hideLoading()
                        updateCartDetails(false)
                    }

                }
        } else{
            CommonMessagesManager.show(
                activity,
                this@CartPromoFragment,
                R.string.txt_error_invalid_coupon,
                CommonMessagesManager.Type.ERROR
            )

            fieldHolder.model.errorMessage = R.string.txt_error_invalid_coupon

            onTopActionAsyncButtonView?.hideLoading()
            adapter.getGlobalPositionOf(fieldHolder).also { position -> adapter.notifyItemChanged(position)}
        }

        // True is returned on every path that reaches validation, including the local error
        // branches.
        return true

    }
    /**
     * On success, leaves the screen. Otherwise, puts the invalid-coupon error on the field and
     * refreshes its row. If the holder cannot be found, it does nothing.
     */
    private fun updateCartDetails(isSuccess: Boolean) {
        if(isSuccess){
            popToPreviousFragment()
        }else{
            val fieldHolder = fieldsMap.getFieldHolder(R.string.lb_apply_coupon_code) as? InputMaterialFieldHolder ?: return
            fieldHolder.model.errorMessage = R.string.txt_error_invalid_coupon
            adapter.getGlobalPositionOf(fieldHolder).also { position -> adapter.notifyItemChanged(position)}
        }
    }

    /**
     * Accepts every value, so per-keystroke checks never block input; the length rule is applied
     * only on submit.
     */
    private fun onCouponTypeCheck(value: String) : Boolean {
        return true
    }


    companion object {
        /**
         * Same values as tagName and propertyName above.
         */
        const val TAG = "CART_PROMO_FRAG"
        const val NAME = "CartPromoScreen"
        const val OWNER_KEY = "KEY_OWNER"
        /**
         * The owner id is put in the arguments only when it is non-null.
         */
        fun newInstance(ownerID: Int?): CartPromoFragment {
            return CartPromoFragment().apply {
                arguments = Bundle().apply {
                    ownerID?.let { putInt(OWNER_KEY, it) }
                }
            }
        }
    }
}
