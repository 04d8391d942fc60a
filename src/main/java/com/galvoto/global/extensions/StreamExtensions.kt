package com.galvoto.global.extensions

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * Writes the whole stream into the file, replacing its content, and closes the stream.
 */
fun InputStream.copyFile(destination: File) {
    use { input -> FileOutputStream(destination).use { input.copyTo(it) } }
}

/**
 * Like copyFile, but a failed copy is logged instead of thrown; true when the file was written.
 */
fun InputStream.copyFileSafe(destination: File): Boolean = try {
    copyFile(destination)
    true
} catch (e: IOException) {
    logE("StreamExtensions", "copyFileSafe: ${e.message}", e)
    false
}

fun InputStream.toStringUTF8(): String = bufferedReader(Charsets.UTF_8).use { it.readText() }

/**
 * Saves the bitmap as a PNG named fileName in folder; null when it could not be written.
 */
fun Bitmap.saveInFolder(folder: File, fileName: String): File? = try {
    if (!folder.exists()) folder.mkdirs()
    File(folder, "$fileName.png").also { file ->
        FileOutputStream(file).use { compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
} catch (e: IOException) {
    logE("StreamExtensions", "saveInFolder: ${e.message}", e)
    null
}

/**
 * Sent to this app's own receivers only.
 */
fun Intent.sendBroadcastMessage(context: Context) {
    context.sendBroadcast(setPackage(context.packageName))
}

fun BroadcastReceiver.registerReceiver(context: Context?, action: String) {
    context ?: return
    ContextCompat.registerReceiver(context, this, IntentFilter(action), ContextCompat.RECEIVER_NOT_EXPORTED)
}

fun BroadcastReceiver.unregisterReceiver(context: Context?) {
    try {
        context?.unregisterReceiver(this)
    } catch (e: IllegalArgumentException) {
        // It was not registered.
    }
}
