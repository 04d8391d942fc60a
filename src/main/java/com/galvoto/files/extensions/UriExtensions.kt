/*
 * Reads a content Uri's display name and turns it into file Uris inside the app cache, which
 * cropping uses as its source and destination.
 */
package com.galvoto.files.extensions

import android.app.Activity
import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns
import com.galvoto.global.extensions.copyFileSafe
import com.galvoto.global.extensions.getTemporaryFile
import com.galvoto.global.extensions.logD
import java.io.File

fun Uri.queryName(resolver: ContentResolver?): String? {
    val returnCursor: Cursor? = resolver?.query(this, null, null, null, null)
    val nameIndex = returnCursor?.getColumnIndex(OpenableColumns.DISPLAY_NAME)

    // A missing DISPLAY_NAME column or an empty cursor returns null; the cursor is closed on both
    // paths.
    if (nameIndex != null && nameIndex >= 0) {
        // Only read the name when the cursor has a first row
        if (returnCursor != null && returnCursor.moveToFirst()) {
            val name: String? = returnCursor.getString(nameIndex)
            returnCursor.close()
            return name
        }
    }

    returnCursor?.close()
    return null
}

/**
 * Copies the content into a temporary file named after the display name. A failure to open or copy
 * returns null, but a null stream still returns the Uri of the file that was never filled.
 */
fun Uri.createTmpUri(activity: Activity): Uri? {
    this.queryName(activity.contentResolver)?.let { fileName ->
        val tempFile = fileName.getTemporaryFile(activity, this)

        try {
            val inputStream = activity.contentResolver.openInputStream(this)

            inputStream?.copyFileSafe(tempFile)
        } catch (e: Exception) {
            logD("createTmpUri", "exception $e")
            return null
        }

        return Uri.fromFile(tempFile)
    }

    return null
}

fun Uri.createDestinationUriInCache(activity: Activity): Uri? {
    val fileName = this.queryName(activity.contentResolver) ?: return null

    val file = File(activity.cacheDir, fileName)
    // Rejects names that resolve anywhere but directly inside cacheDir, such as a name containing
    // ../ or a subfolder, so the crop output is always a direct child of the cache.
    if (file.canonicalFile.parentFile != activity.cacheDir.canonicalFile) return null

    return Uri.fromFile(file)
}
