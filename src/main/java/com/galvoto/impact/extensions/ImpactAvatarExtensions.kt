/*
 * Supplies an ImpactAvatar's image as a Bitmap: loadBitmap fetches thumb through Glide and stores
 * it in bitmap, and getProperBitmap returns that stored image or, until one arrives, a placeholder
 * decoded from resources and scaled to 400x400.
 */
package com.galvoto.impact.extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable

import com.galvoto.glideapp.GlideApp
import com.galvoto.impact.R
import com.galvoto.models.impact.ImpactAvatar
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

fun ImpactAvatar.getPlaceholderBitmap(context: Context?, resId: Int): Bitmap {

    return Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context?.resources, resId), 400, 400, true)
}

fun ImpactAvatar.loadBitmap(context: Context) {

    // Loading is asynchronous, so bitmap stays unchanged until onResourceReady runs with the image
    // requested at 240x240.
    GlideApp.with(context)
    .asBitmap()
    .load(thumb)
    .into(object : CustomTarget<Bitmap>(240, 240) {

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            bitmap = resource
        }

        // Clearing the target leaves the stored bitmap in place.
        override fun onLoadCleared(placeholder: Drawable?) {}
    })
}

fun ImpactAvatar.getProperBitmap(context: Context?): Bitmap {
    return bitmap ?: getPlaceholderBitmap(context, R.drawable.placeholder_user)
}
