package com.galvoto.global.extensions

import android.content.ContentResolver
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.BoolRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.LayoutRes
import androidx.annotation.MenuRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

/*
 * Resource ids turned into their values. Without a context there is no value: "" for a string,
 * 0 for a colour or dimension, false for a flag, null for a drawable or font.
 */

fun Int.idToString(context: Context?): String = context?.getString(this) ?: ""

@JvmName("idToStringOf")
fun idToString(@StringRes id: Int, context: Context?): String = id.idToString(context)

fun Int.idToColor(context: Context?): Int = context?.let { ContextCompat.getColor(it, this) } ?: 0

@JvmName("idToColorOf")
fun idToColor(@ColorRes id: Int, context: Context?): Int = id.idToColor(context)

/**
 * The size in whole pixels.
 */
fun Int.idToDimen(context: Context?): Int = context?.resources?.getDimensionPixelSize(this) ?: 0

@JvmName("idToDimenOf")
fun idToDimen(@DimenRes id: Int, context: Context?): Int = id.idToDimen(context)

fun Int.idToDimenFloat(context: Context?): Float = context?.resources?.getDimension(this) ?: 0f

fun Int.idToDrawable(context: Context?): Drawable? = context?.let { ContextCompat.getDrawable(it, this) }

@JvmName("idToDrawableOf")
fun idToDrawable(@DrawableRes id: Int, context: Context?): Drawable? = id.idToDrawable(context)

fun Int.idToFont(context: Context?): Typeface? = context?.let { ResourcesCompat.getFont(it, this) }

@JvmName("idToFontOf")
fun idToFont(@FontRes id: Int, context: Context?): Typeface? = id.idToFont(context)

fun Int.idToBoolean(context: Context?): Boolean = context?.resources?.getBoolean(this) ?: false

@JvmName("idToBooleanOf")
fun idToBoolean(@BoolRes id: Int, context: Context?): Boolean = id.idToBoolean(context)

fun Int.idToLayout(inflater: LayoutInflater, parent: ViewGroup?, attachToRoot: Boolean): View =
    inflater.inflate(this, parent, attachToRoot)

@JvmName("idToLayoutOf")
fun idToLayout(@LayoutRes id: Int, inflater: LayoutInflater, parent: ViewGroup?, attachToRoot: Boolean): View =
    id.idToLayout(inflater, parent, attachToRoot)

/**
 * With a parent the view is added to it (unless attachToRoot is false) and the parent is returned.
 */
fun Int.idToLayout(context: Context, parent: ViewGroup? = null, attachToRoot: Boolean = parent != null): View =
    LayoutInflater.from(context).inflate(this, parent, attachToRoot)

fun Int.idToMenu(inflater: MenuInflater, menu: Menu) = inflater.inflate(this, menu)

@JvmName("idToMenuOf")
fun idToMenu(@MenuRes id: Int, inflater: MenuInflater, menu: Menu) = id.idToMenu(inflater, menu)

/**
 * An android.resource:// address of a raw resource, for players that take a Uri.
 */
fun idToUri(@RawRes id: Int, context: Context): Uri =
    Uri.Builder()
        .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
        .authority(context.packageName)
        .appendPath(id.toString())
        .build()
