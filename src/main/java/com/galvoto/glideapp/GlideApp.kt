package com.galvoto.glideapp

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager

/**
 * The app's Glide entry. The app adds no options of its own to Glide, so this hands on to Glide's
 * request managers instead of a generated API.
 */
object GlideApp {
    fun with(context: Context): RequestManager = Glide.with(context)
    fun with(activity: Activity): RequestManager = Glide.with(activity)
    fun with(activity: FragmentActivity): RequestManager = Glide.with(activity)
    fun with(fragment: Fragment): RequestManager = Glide.with(fragment)
    fun with(view: View): RequestManager = Glide.with(view)
}

typealias GlideRequest<T> = RequestBuilder<T>
