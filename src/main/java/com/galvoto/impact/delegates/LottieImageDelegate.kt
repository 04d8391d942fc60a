package com.galvoto.impact.delegates

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.airbnb.lottie.ImageAssetDelegate
import com.airbnb.lottie.LottieImageAsset

class LottieImageDelegate(private val context: Context?,
                          private val intValues: Map<String, Int>? = null,
                          private val bitmapValues: Map<String, Bitmap>? = null) : ImageAssetDelegate {

    /**
     * Resource ids in intValues take precedence over bitmapValues, and either result is rescaled
     * to the asset's own width and height. A null asset, or a file name found in neither map,
     * gives null.
     */
    override fun fetchBitmap(asset: LottieImageAsset?): Bitmap? {

        asset?.let { asset ->

            val integer = if (intValues != null && intValues.isNotEmpty()) {
                intValues[asset.fileName]
            } else {
                null
            }

            val bitmap = if (bitmapValues != null && bitmapValues.isNotEmpty()) {
                bitmapValues[asset.fileName]
            } else {
                null
            }

            // If decoding the resource id fails, the lookup falls through to the bitmapValues
            // entry.
            integer?.let { value ->

                BitmapFactory.decodeResource(context?.resources, value, BitmapFactory.Options().apply {
                    // Decodes at half size in each dimension, e.g. a 1000x800 drawable becomes
                    // 500x400 before scaling.
                    inSampleSize = 2
                })?.let { bitmapFromIntegerDecoded ->
                    return Bitmap.createScaledBitmap(bitmapFromIntegerDecoded, asset.width, asset.height, bitmapFromIntegerDecoded.hasAlpha())
                }
            }

            return bitmap?.let { bitmapNotNull ->
                Bitmap.createScaledBitmap(bitmapNotNull, asset.width, asset.height, bitmapNotNull.hasAlpha())
            }
        }

        return null
    }
}
