package com.galvoto.impact.delegates

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.airbnb.lottie.ImageAssetDelegate
import com.airbnb.lottie.LottieImageAsset

class LottieImageDelegate(private val context: Context?,
                          assetMap: Map<String, Int>? = null,
                          bitmapMap: Map<String, Bitmap?>? = null,
                          imageMap: Map<String, Int>? = null,
                          images: Map<String, Int>? = null,
                          prebuiltImages: Map<String, Bitmap?>? = null) : ImageAssetDelegate {

    // The templates name the drawable map and the bitmap map in different ways; each name sets the same map.
    private val assetMap: Map<String, Int>? = assetMap ?: imageMap ?: images
    private val bitmapMap: Map<String, Bitmap?>? = bitmapMap ?: prebuiltImages

    /**
     * Resource ids in assetMap take precedence over bitmapMap, and either result is rescaled
     * to the asset's own width and height. A null asset, or a file name found in neither map,
     * gives null.
     */
    override fun fetchBitmap(asset: LottieImageAsset?): Bitmap? {

        asset?.let { asset ->

            val integer = if (assetMap != null && assetMap.isNotEmpty()) {
                assetMap[asset.fileName]
            } else {
                null
            }

            val bitmap = if (bitmapMap != null && bitmapMap.isNotEmpty()) {
                bitmapMap[asset.fileName]
            } else {
                null
            }

            // If decoding the resource id fails, the lookup falls through to the bitmapMap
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
