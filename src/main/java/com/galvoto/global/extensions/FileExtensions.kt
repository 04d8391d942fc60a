/*
 * File helpers for reporting sizes, detecting MIME types and creating directories. Every size
 * comes from File.length(). Each larger unit divides the previous, already rounded, unit by 1024
 * and rounds the result to two decimals. getOptimalSizeLabel tries the units from GB down and
 * formats the first value of at least 1 through a string resource. guessContentType tries a
 * name-based guess first, then fallbackMimeType, and ends with an empty string instead of null.
 * Directory creation reports failures to analytics instead of throwing.
 */
package com.galvoto.global.extensions

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap

import com.galvoto.global.GlobalWrapper
import com.galvoto.global.exceptions.AppExceptions
import com.galvoto.global.exceptions.GalvoToException

import java.io.File
import java.net.URLConnection
import java.util.Locale

val File.sizeInBytes: Double
    get() {
        // A missing file counts as 0 bytes, so every derived unit is 0 as well.
        if (!this.exists()) return 0.0
        return this.length().toDouble()
    }

// Sizes are rounded to two decimal places
val File.sizeInKB get() = Math.rint((sizeInBytes / 1024) * 100) / 100

/**
 * For example, 1,572,864 bytes gives 1536.0 KB, which gives 1.5 MB.
 */
val File.sizeInMB get() = Math.rint((sizeInKB / 1024) * 100) / 100

val File.sizeInGB get() = Math.rint((sizeInMB / 1024) * 100) / 100

val File.sizeInTB get() = Math.rint((sizeInGB / 1024) * 100) / 100

fun File.guessContentType(context: Context?): String {
    return try {
        // A null guess falls through to fallbackMimeType. A File URI has the file scheme, so that
        // call takes the MimeTypeMap branch.
        URLConnection.guessContentTypeFromName(this.name)
            ?: fallbackMimeType(Uri.fromFile(this), context)
                ?: ""
    } catch (e: Exception) {
        fallbackMimeType(Uri.fromFile(this), context) ?: ""
    }
}

/**
 * Content URIs ask the ContentResolver, and any other URI is looked up by its lowercased
 * extension. The result is null for an unknown type or a null context, and an empty string when an
 * exception is thrown.
 */
fun fallbackMimeType(uri: Uri, context: Context?): String? {
    return try {
        if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            context?.contentResolver?.getType(uri)
        } else {
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                MimeTypeMap.getFileExtensionFromUrl(
                    uri.toString()
                )
                    .lowercase(Locale.getDefault())
            )
        }
    } catch (e: Exception) {
        ""
    }
}

fun File.getOptimalSizeLabel(context: Context?): String? {
    fun checkBestSize(sizeToTest: Pair<Double, Int>): String? {
        val (size, stringIDRes) = sizeToTest
        // For example, 1536 bytes gives 0.0 GB and 0.0 MB (0.00146 rounds to 0), but 1.5 KB, so
        // the KB string is used.
        return if (size >= 1) String.format(idToString(stringIDRes, context), size)
        else null
    }

    var sizeLabel: String? = null
    for (sizeToTest in listOf(
        Pair(sizeInGB, com.galvoto.global.R.string.placeholder_size_gb),
        Pair(sizeInMB, com.galvoto.global.R.string.placeholder_size_mb),
        Pair(sizeInKB, com.galvoto.global.R.string.placeholder_size_kb),
        Pair(sizeInBytes, com.galvoto.global.R.string.placeholder_size_b),
    )) {
        sizeLabel = checkBestSize(sizeToTest)
        if (sizeLabel != null) break
    }
    // Reached only when the byte count is below 1, as for an empty or missing file.
    if (sizeLabel == null) sizeLabel = String.format(
        idToString(com.galvoto.global.R.string.placeholder_size_b, context), 0
    )
    return sizeLabel
}

fun File.createDirectoryIfDoesNotExists() {
    try {
        if (!this.exists()) {
            // mkdirs also creates missing parent directories and returns false if the directory
            // could not be created.
            val wasCreated = this.mkdirs()
            if (!wasCreated) {
                logE(TAG, "Directory not created.")
                GlobalWrapper.analyticsCallbacks?.logNonFatalException(
                    AppExceptions(
                        -2018,
                        "FileExtensions::createDirectory",
                        message = GalvoToException.ERROR_STORAGE_CREATE_DIRECTORY
                    )
                )
            }
        }
    } catch (fileException: Exception) {
        // Exceptions are reported the same way as a false mkdirs result, so the caller never sees
        // one.
        logE(TAG, "Directory not created.")
        GlobalWrapper.analyticsCallbacks?.logNonFatalException(
            AppExceptions(
                -2018,
                "FileExtensions::createDirectory",
                message = GalvoToException.ERROR_STORAGE_CREATE_DIRECTORY
            )
        )
    }
}

val File.TAG
    get() = "FILE_EXTENSIONS"
