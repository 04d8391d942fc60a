/*
 * Loads sound kit details from one of two request APIs, maps them into SoundKit models, and adds a
 * sound kit to the cart after fetching its licenses. Each instance holds its own pagination, which
 * is reset from the size in the optional params. getSoundKit works only when params were given at
 * construction. The public cart method picks the pro-kit route or the plain route. Either route
 * ends in CartStore or, on failure, in an error toast on the given activity.
 */
package com.galvoto.mobile.sound_kits.store

import android.app.Activity
import com.galvoto.analytics.extensions.getLocalizedMessage
import com.galvoto.api.app.Pagination
import com.galvoto.api.content.soundkit.SoundKitRequestsV2
import com.galvoto.cart.stores.CartStore
import com.galvoto.floatingmessages.ToastMessageBuilderHelper
import com.galvoto.floatingmessages.ToastMessageManager
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.global.extensions.getCoordinatorLayout
import com.galvoto.global.rx.SuccessAndDisposeSingleObserver
import com.galvoto.marketplaceapi.soundkits.SoundKitRequestsApollo
import com.galvoto.mobile.creation.license.SimpleLicenseFactory
import com.galvoto.mobile.global.stores.MainUser
import com.galvoto.mobile.sound_kits.models.SoundKit
import com.galvoto.models.interfaces.StoreCallbacks
import io.reactivex.rxjava3.core.Single

class SoundKitStore(override val params: SoundKitRequestsApollo.Params? = null) : StoreCallbacks<SoundKit, SoundKitRequestsApollo.Params> {

    companion object {
        /**
         * Passed as the tag to each SuccessAndDisposeSingleObserver this store subscribes.
         */
        const val TAG = "ALBUM_STORE"
    }

    override var pagination: Pagination? = null

    override fun clearPagination() {
        // The size comes from params, or is 0 when the store was built without params; the other
        // three arguments are fixed at -1, -1 and false.
        pagination = Pagination.initWith(-1, params?.size ?: 0, -1, false)
    }

    fun getSoundKit(): Single<SoundKit> {
        // The exception is thrown synchronously before any Single exists, so callers without
        // params get a throw rather than an error emission.
        val dd = params ?: throw ParsingException.decodingException("getSoundKit", "dd is null")
        return SoundKitRequestsApollo
            .getPublishSoundKitDetails(
                id = dd.soundKitId
            )
            .map { SoundKit.initWith(it) }
    }

    /**
     * Works without params; the request asks for four field groups (details, licenses, samples,
     * stats), and the result is mapped with the soundKitAPI overload of SoundKit.initWith.
     */
    fun getSoundKitFromV2(id: Int): Single<SoundKit> {
        val result = SoundKitRequestsV2.SingleParams.build {
            this.id = id
            fields = listOf(
                SoundKitRequestsV2.SoundKitFields.DETAILS,
                SoundKitRequestsV2.SoundKitFields.LICENSES,
                SoundKitRequestsV2.SoundKitFields.SAMPLES,
                SoundKitRequestsV2.SoundKitFields.STATS,
            )
        }
        return SoundKitRequestsV2
            .getSoundKit(
                result
            )
            .map { SoundKit.initWith(soundKitAPI = it) }
    }

    /**
     * Requests up to two licenses, takes the first content entry and builds a simple license from
     * its contract fragment; that license's id becomes the cart contract id for the item.
     */
    private fun handleAddSoundKitInCart(id: String, activity: Activity?) {
        SoundKitRequestsApollo
            .getSoundKitLicenses(
                albumId = id,
                size = 2
            )
            .subscribe(
                SuccessAndDisposeSingleObserver(
                    tag = TAG,
                    method = "handleAddSoundKitInCart",
                    onSuccess = { pair ->
                        val soundKit = pair.second.content?.firstOrNull()

                        SimpleLicenseFactory
                            .initWithSafe(soundKit?.contractSimpleFragment)
                            ?.also { simpleLicense ->
                                CartStore.addItemToCart(
                                    contractId = simpleLicense.id,
                                    itemId = id,
                                    activity = activity
                                )
                            }
                            ?: run {
                                // Reached when the page is empty or the fragment yields no
                                // license; nothing is added to the cart in that case.
                                throw ParsingException.decodingException("handleAddSoundKitInCart", "soundkit.contractSimpleFragment is null")
                            }
                    },
                    onError = {
                        ToastMessageManager.instance.showMessage(
                            context = activity?.applicationContext,
                            view = activity?.getCoordinatorLayout(),
                            builder = ToastMessageBuilderHelper.errorMessageBuilder
                                .setTitle(it.getLocalizedMessage(activity?.applicationContext))
                        )
                    }
                )
            )
    }

    /**
     * Same license lookup as the plain route, but zipped with a discount check, so both requests
     * must succeed before anything reaches the cart.
     */
    private fun handleAddSoundKitInCartProKit(id: String, activity: Activity?) {
        Single.zip(
            SoundKitRequestsApollo
                .getSoundKitLicenses(
                    albumId = id,
                    size = 2
                ),
            SoundKitRequestsApollo.canAddProKitWithDiscount()
        ) { (_, page), eligibleForProDiscount ->
            val soundKit = page.content?.firstOrNull()
            // An exception thrown inside the zip function becomes the Single's error, so a missing
            // license ends in the error toast below.
            val simpleLicense = SimpleLicenseFactory
                .initWithSafe(soundKit?.contractSimpleFragment)
                ?: throw ParsingException.decodingException("handleAddSoundKitInCart", "soundkit.contractSimpleFragment is null")
            // Pairs the license with the discount result so onSuccess can read both as first and
            // second.
            simpleLicense to eligibleForProDiscount
        }
            .subscribe(
                SuccessAndDisposeSingleObserver(
                    tag = TAG,
                    method = "handleAddSoundKitInCart",
                    onSuccess = { pair ->
                        if (pair.second) {
                            // The discount check passed, so the item goes straight into the cart.
                            CartStore.addItemToCart(
                                contractId = pair.first.id,
                                itemId = id,
                                activity = activity
                            )
                        } else {
                            // Not eligible: emits (item id, contract id) on onCreditMissing,
                            // leaving the handling to its subscribers; nothing is added here.
                            CartStore.onCreditMissing.onNext(Pair(id, pair.first.id))
                        }
                    },
                    onError = {
                        ToastMessageManager.instance.showMessage(
                            context = activity?.applicationContext,
                            view = activity?.getCoordinatorLayout(),
                            builder = ToastMessageBuilderHelper.errorMessageBuilder
                                .setTitle(it.getLocalizedMessage(activity?.applicationContext))
                        )
                    }
                )
            )
    }

    /**
     * Passes the request result through unchanged.
     */
    fun isEligibleForProKits(): Single<Boolean> {
        return SoundKitRequestsApollo.isEligibleForProKits()
    }

    fun handleAddSoundKitInCart(id: String, activity: Activity?, isProKit: Boolean) {
        // The pro route needs both the user's configuration flag and isProKit; if either is false,
        // the plain route runs.
        if (MainUser.instance.userConfiguration.soundKitConfiguration.eligibleForProKitDiscount && isProKit)
            handleAddSoundKitInCartProKit(id, activity)
        else
            handleAddSoundKitInCart(id, activity)

    }
}
