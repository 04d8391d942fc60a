/*
 * Loads a transaction's artwork into this view through Glide, picking the request by the product's
 * type. setImage reads the item's product and artwork, works out a target size from a dimension
 * resource, and starts one request per call. Negotiation deals are decoded as bitmaps and get an
 * overlay drawable before cropping and rounding. Every other type gets a type-specific placeholder
 * and a cross-fade instead.
 */
package com.galvoto.transactions.views

import android.content.Context
import android.util.AttributeSet
import com.galvoto.glideapp.GlideApp
import com.galvoto.global.extensions.idToDimen
import com.galvoto.models.transactions.TransactionType
import com.galvoto.transactions.R
import com.galvoto.transactions.extensions.getPlaceholderRes
import com.galvoto.transactions.interfaces.GalvoToTransactionItem
import com.galvoto.transactions.transformations.OverlayTransformation
import com.galvoto.views.components.basic.GalvoToImageView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

class TransactionAvatarImageView : GalvoToImageView {
    companion object{
        private const val TAG = "TRAN_AVATAR_IMAGEVIEW"
    }
    /**
     * The one-argument constructor passes null attributes, so views created in code go through the
     * same path as inflated ones.
     */
    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): super(context,attrs)

    fun setImage(galvoToTransactionItem: GalvoToTransactionItem){
        // The item-image dimension is turned into a size and passed to getImageURI, so the
        // requested image is sized for the slot it fills.
        val imageSize = R.dimen.transactionItemImageSize.idToDimen(context)

        val product = galvoToTransactionItem.product
        // artwork is nullable, so the URI handed to load may itself be null.
        val artwork = galvoToTransactionItem.artwork

        //-- Animations
        val animationFactory = DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()

        when(product.productType) {
            TransactionType.NEGOTIATION_DEAL -> {
                // Glide applies these in the given order: the overlay is drawn on the full image
                // first, and the result is then centre-cropped and its corners rounded, so the
                // overlay is clipped along with it.
                val requestOptions = RequestOptions()
                    .transform(OverlayTransformation(context, R.drawable.ov_transaction_negotiation),CenterCrop(),
                        RoundedCorners(R.dimen.appDefaultRadius.idToDimen(context)))
                GlideApp.with(this)
                    .asBitmap()
                    .load(artwork?.getImageURI(imageSize))
                    .apply(requestOptions)
                    .into(this)
            }
            else -> {
                // The placeholder depends on the product type and shows while the artwork loads.
                val placeholderRes = product.productType.getPlaceholderRes()
                val requestOptions = RequestOptions()
                    .transform(CenterCrop(), RoundedCorners(R.dimen.appDefaultRadius.idToDimen(context)))
                GlideApp.with(this)
                    .load(artwork?.getImageURI(imageSize))
                    .placeholder(placeholderRes)
                    .apply(requestOptions)
                    .transition(DrawableTransitionOptions.withCrossFade(animationFactory))
                    .into(this)
            }
        }
    }
}
