/*
 * Gathers the cart module's host-supplied pieces (user, config, request implementations, UI
 * factories and state callbacks) into one process-wide CartWrapper, then exposes each of them
 * through companion accessors. The host fills a Builder through chained setters and passes it to
 * init, which calls build() once to copy every field into the private constructor. After that,
 * cart code reads dependencies through the companion, and each read is forwarded to the single
 * stored instance. Every accessor depends on init having succeeded first. Each check callback and
 * its update callback are expected to stay consistent through state the host keeps.
 */
package com.galvoto.cart

import android.app.Activity
import android.util.Log

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.galvoto.cart.models.CartItem
import com.galvoto.cart.models.CartItemType
import com.galvoto.cart.models.PlayableTrackSimple
import com.galvoto.cart.payments.store.PaymentRequestImplementationInterface
import com.galvoto.cart.stores.CartRequestImplementationInterface
import com.galvoto.cart.stores.PlayableTrackRequestImplementationInterface
import com.galvoto.global.GlobalConfig
import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.global.exceptions.GalvoToException
import com.galvoto.mainuser.SuperMainUser
import com.galvoto.models.player.ActionKey
import com.galvoto.models.player.PlayableAction
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The constructor is private, so Builder.build() is the only way to create an instance; all fields
 * are vals fixed at construction and nothing in this class replaces them later.
 */
class CartWrapper private constructor(
    private val mainUser: SuperMainUser,
    private val config: GlobalConfig,
    private val cartRequestImplementationInterface: CartRequestImplementationInterface,
    private val paymentRequestImplementationInterface: PaymentRequestImplementationInterface,
    private val playableTrackImplementationInterface: PlayableTrackRequestImplementationInterface,
    private val openDetailsContent: (productId: String, itemType: CartItemType) -> Fragment?,
    private val loadSelectLicense: (productId: String) -> DialogFragment,
    private val showMessage: (activity: Activity?, update: CartItem) -> Unit,
    private val trackPlayableAction: (track: PlayableTrackSimple) -> Map<ActionKey, PlayableAction>,
    private val isCartBannerProKitAlreadyClosed: () -> Boolean,
    private val updateIsCartBannerProKitAlreadyClosed: () -> Unit,
    private val isServiceFeeTaxesSheetShowed: () -> Boolean,
    private val updateIsServiceFeeTaxesSheetShowed: () -> Unit,
    private val proKitSubscriptionSheet: () -> BottomSheetDialogFragment
) {
    /**
     * Each member here reads from instance at call time, so none of them can be used before init
     * has stored one; reading earlier throws UninitializedPropertyAccessException from the
     * lateinit property.
     */
    companion object {

        /**
         * Used both as the log tag and inside the warning text logged on a repeated init.
         */
        internal const val TAG = "COUPON_AND_DISCOUNTS_WRAPPER"

        /**
         * Holds the single wrapper that every companion accessor forwards to; it stays
         * uninitialized until a call to init succeeds.
         */
        lateinit var instance: CartWrapper

        /**
         * First call wins: the builder is built only when no instance exists yet, so configuration
         * passed on a later call is ignored, not merged.
         */
        fun init(builder: Builder) {
            // A repeated call only logs a warning and returns, leaving the first instance and its
            // callbacks in place; the second builder is never built, so its missing fields raise
            // nothing.
            if (this::instance.isInitialized) {
                Log.w(TAG, "$TAG was already created.")
                return
            }
            // If build() throws, instance stays uninitialized, so a later init with a complete
            // builder can still succeed.
            instance = builder.build()
        }

        /**
         * These properties have custom getters, so each access re-reads instance instead of
         * holding a value captured earlier.
         */
        val mainUser: SuperMainUser
            get() = instance.mainUser

        val config: GlobalConfig
            get() = instance.config

        val cartRequestImplementationInterface: CartRequestImplementationInterface
            get() = instance.cartRequestImplementationInterface

        val paymentRequestImplementationInterface: PaymentRequestImplementationInterface
            get() = instance.paymentRequestImplementationInterface

        /**
         * Exposes the constructor field playableTrackImplementationInterface under a shorter name.
         */
        val playableTrackImplementation: PlayableTrackRequestImplementationInterface
            get() = instance.playableTrackImplementationInterface


        /**
         * Callback properties return the stored function itself and the caller invokes it, for
         * example showMessage(activity, item); the activity parameter is nullable, so the host
         * callback has to accept null.
         */
        val showMessage: (activity: Activity?, update: CartItem) -> Unit
            get() = instance.showMessage

        val openDetailsContent: (productId: String, itemType: CartItemType) -> Fragment?
            get() = instance.openDetailsContent

        val loadSelectLicense: (productId: String) -> DialogFragment
            get() = instance.loadSelectLicense

        /**
         * Invokes the host callback on every call, like isServiceFeeTaxesSheetShowed() below.
         */
        fun isCartBannerProKitAlreadyClosed(): Boolean {
            return instance.isCartBannerProKitAlreadyClosed()
        }

        /**
         * Exposed as a function value rather than a call, so cart code decides when to invoke it;
         * after it runs, the paired check function is what reports the new state.
         */
        val updateIsCartBannerProKitAlreadyClosed: () -> Unit
            get() = instance.updateIsCartBannerProKitAlreadyClosed
        val updateIsServiceFeeTaxesSheetShowed: () -> Unit
            get() = instance.updateIsServiceFeeTaxesSheetShowed

        val proKitSubscriptionSheet: () -> BottomSheetDialogFragment
            get() = instance.proKitSubscriptionSheet

        /**
         * Returns a plain Boolean, while the Builder method of the same name returns the lambda
         * itself without calling it.
         */
        fun isServiceFeeTaxesSheetShowed(): Boolean {
            return instance.isServiceFeeTaxesSheetShowed()
        }
        /**
         * Passes the track to the host's trackPlayableAction callback and returns its map
         * unchanged, so which ActionKey entries exist depends entirely on the host.
         */
        fun getPlayableActions(playableTrackSimple: PlayableTrackSimple): Map<ActionKey, PlayableAction> {
            return instance.trackPlayableAction(playableTrackSimple)
        }
    }

    /**
     * Every field is lateinit with no default, so each setter must be called before build();
     * setters return the same Builder for chaining, can be called in any order, and a repeated
     * call overwrites the earlier value.
     */
    class Builder {

        /**
         * Reading any of these fields before its setter ran throws
         * UninitializedPropertyAccessException, which is how an unset dependency other than
         * mainUser surfaces in build().
         */
        private lateinit var mainUser: SuperMainUser
        private lateinit var config: GlobalConfig
        private lateinit var loadSelectLicense: (productId: String) -> DialogFragment
        private lateinit var openDetailsContent: (productId: String, itemType: CartItemType) -> Fragment?
        private lateinit var showMessage: (activity: Activity?, update: CartItem) -> Unit
        private lateinit var isCartBannerProKitAlreadyClosed: () -> Boolean
        private lateinit var updateIsCartBannerProKitAlreadyClosed: () -> Unit
        private lateinit var isServiceFeeTaxesSheetShowed: () -> Boolean
        private lateinit var updateIsServiceFeeTaxesSheetShowed: () -> Unit
        private lateinit var trackPlayableAction: (track: PlayableTrackSimple) -> Map<ActionKey, PlayableAction>
        private lateinit var cartRequestImplementationInterface: CartRequestImplementationInterface
        private lateinit var paymentRequestImplementationInterface: PaymentRequestImplementationInterface
        private lateinit var playableTrackImplementationInterface: PlayableTrackRequestImplementationInterface
        private lateinit var proKitSubscriptionSheet: () -> BottomSheetDialogFragment

        /**
         * The getters return the raw fields, so calling one before the matching setter throws
         * rather than returning null.
         */
        fun getMainUser(): SuperMainUser {
            return this.mainUser
        }

        fun getConfig(): GlobalConfig {
            return this.config
        }

        fun getCartRequestImplementationInterface(): CartRequestImplementationInterface {
            return this.cartRequestImplementationInterface
        }

        fun getPaymentRequestImplementationInterface(): PaymentRequestImplementationInterface {
            return this.paymentRequestImplementationInterface
        }

        fun getPlayableTrackImplementationInterface(): PlayableTrackRequestImplementationInterface {
            return this.playableTrackImplementationInterface
        }

        fun getShowMessage(): (activity: Activity?, update: CartItem) -> Unit {
            return this.showMessage
        }

        fun getOpenDetailsContent(): (productId: String, itemType: CartItemType) -> Fragment? {
            return this.openDetailsContent
        }

        fun getLoadSelectLicense(): (productId: String) -> DialogFragment {
            return this.loadSelectLicense
        }

        /**
         * Returns the stored lambda without invoking it, unlike the companion method of the same
         * name, which returns the lambda's current Boolean result.
         */
        fun isCartBannerProKitAlreadyClosed(): () -> Boolean {
            return this.isCartBannerProKitAlreadyClosed
        }

        fun isServiceFeeTaxesSheetShowed(): () -> Boolean {
            return this.isServiceFeeTaxesSheetShowed
        }

        fun getUpdateIsCartBannerProKitAlreadyClosed(): () -> Unit {
            return this.updateIsCartBannerProKitAlreadyClosed
        }

        fun getUpdateIsServiceFeeTaxesSheetShowed(): () -> Unit {
            return this.updateIsServiceFeeTaxesSheetShowed
        }

        fun getTrackPlayableAction(): (track: PlayableTrackSimple) -> Map<ActionKey, PlayableAction> {
            return this.trackPlayableAction
        }

        fun getProKitSubscriptionSheet(): () -> BottomSheetDialogFragment {
            return this.proKitSubscriptionSheet
        }

        fun setMainUser(mainUser: SuperMainUser): Builder {
            this.mainUser = mainUser
            return this
        }

        fun setConfig(config: GlobalConfig): Builder {
            this.config = config
            return this
        }

        fun setLoadSelectLicense(loadSelectLicense: (productId: String) -> DialogFragment): Builder {
            this.loadSelectLicense = loadSelectLicense
            return this
        }

        fun setDetailsContentScreen(openDetailsContent: (productId: String, itemType: CartItemType) -> Fragment?): Builder {
            this.openDetailsContent = openDetailsContent
            return this
        }

        fun setShowMessage(showMessage: (activity: Activity?, update: CartItem) -> Unit): Builder {
            this.showMessage = showMessage
            return this
        }

        /**
         * Sets the function that provides the playable actions of a track.
         *
         */
        fun setTrackPlayableAction(trackPlayableAction: (track: PlayableTrackSimple) -> Map<ActionKey, PlayableAction>): Builder {
            this.trackPlayableAction = trackPlayableAction
            return this
        }

        /**
         * How to make requests related with shopping cart.
         *
         */
        fun setCartRequestImplementationInterface(cartRequestImplementationInterface: CartRequestImplementationInterface): Builder {
            this.cartRequestImplementationInterface = cartRequestImplementationInterface
            return this
        }

        /**
         * How to make requests related with payment.
         *
         */
        fun setPaymentRequestImplementationInterface(paymentRequestImplementationInterface: PaymentRequestImplementationInterface): Builder {
            this.paymentRequestImplementationInterface = paymentRequestImplementationInterface
            return this
        }

        /**
         * How to make requests related with playable tracks.
         *
         */
        fun setPlayableTrackImplementationInterface(playableTrackImplementationInterface: PlayableTrackRequestImplementationInterface): Builder {
            this.playableTrackImplementationInterface = playableTrackImplementationInterface
            return this
        }

        /**
         * Check if the sheet with informations about service fee and taxes is showed.
         *
         */
        fun setIsServiceFeeTaxesSheetShowed(isServiceFeeTaxesSheetShowed: () -> Boolean): Builder {
            this.isServiceFeeTaxesSheetShowed = isServiceFeeTaxesSheetShowed
            return this
        }

        /**
         * Method that is called when the user closes the pro kit banner in the cart.
         *
         * This method has to update the state in a way that [isCartBannerProKitAlreadyClosed] returns true.
         */
        fun setUpdateIsCartBannerProKitAlreadyClosed(updateIsCartBannerProKitAlreadyClosed: () -> Unit): Builder {
            this.updateIsCartBannerProKitAlreadyClosed = updateIsCartBannerProKitAlreadyClosed
            return this
        }

        /**
         * Method that is called when the service fee and taxes sheet has been shown.
         *
         * This method has to update the state in a way that [isServiceFeeTaxesSheetShowed] returns true.
         */
        fun setUpdateIsServiceFeeTaxesSheetShowed(updateIsServiceFeeTaxesSheetShowed: () -> Unit): Builder {
            this.updateIsServiceFeeTaxesSheetShowed = updateIsServiceFeeTaxesSheetShowed
            return this
        }

        /**
         * The lambda is stored, not invoked, so a sheet is only produced when cart code calls
         * proKitSubscriptionSheet(), and again on each later call.
         */
        fun setProKitSubscriptionSheet(proKitSubscriptionSheet: () -> BottomSheetDialogFragment): Builder {
            this.proKitSubscriptionSheet = proKitSubscriptionSheet
            return this
        }

        /**
         * Indicate if the user closed the pro kit banner in the cart.
         */
        fun setIsCartBannerProKitAlreadyClosed(isCartBannerProKitAlreadyClosed: () -> Boolean): Builder {
            this.isCartBannerProKitAlreadyClosed = isCartBannerProKitAlreadyClosed
            return this
        }

        /**
         * Validates and assembles the wrapper. It is reached through init, where the result
         * becomes the shared instance.
         */
        fun build(): CartWrapper {

            // Only mainUser gets this explicit check with a module-specific AppExceptions; if it
            // is set but another field is not, the matching getter below throws
            // UninitializedPropertyAccessException instead.
            if (!this::mainUser.isInitialized) {
                throw AppExceptions(
                    code = -2023,
                    location = "CouponAndDiscountsWrapper.Builder.build()",
                    message = GalvoToException.ERROR_MODULE_NOT_INITIALIZED
                )
            }

            // Arguments are evaluated in the order written, so with several fields missing the
            // first unset one in this list is reported; for example, with mainUser and config set
            // but no cart request implementation, getCartRequestImplementationInterface() throws
            // before any later getter runs.
            return CartWrapper(
                mainUser = getMainUser(),
                config = getConfig(),
                cartRequestImplementationInterface = getCartRequestImplementationInterface(),
                paymentRequestImplementationInterface = getPaymentRequestImplementationInterface(),
                playableTrackImplementationInterface = getPlayableTrackImplementationInterface(),
                openDetailsContent = getOpenDetailsContent(),
                loadSelectLicense = getLoadSelectLicense(),
                showMessage = getShowMessage(),
                trackPlayableAction = getTrackPlayableAction(),
                isCartBannerProKitAlreadyClosed = isCartBannerProKitAlreadyClosed(),
                updateIsCartBannerProKitAlreadyClosed = getUpdateIsCartBannerProKitAlreadyClosed(),
                isServiceFeeTaxesSheetShowed = isServiceFeeTaxesSheetShowed(),
                updateIsServiceFeeTaxesSheetShowed = getUpdateIsServiceFeeTaxesSheetShowed(),
                proKitSubscriptionSheet = getProKitSubscriptionSheet()
            )
        }
    }
}
