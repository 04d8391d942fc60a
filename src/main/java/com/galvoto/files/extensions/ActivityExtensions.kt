/*
 * Starts the document, gallery, camera and crop flows from an activity, and checks picked images
 * against ImageSettings limits. Each launcher first hands the FileSettings to the activity through
 * setFilePicker, then passes its intent and a FilesWrapper request config to executePickHandler.
 * Both steps happen only when the activity implements OnActivityResultHandler.Callbacks; any other
 * activity launches nothing. takePicture stores the camera output Uri in
 * fileSettings.cacheFileUri, and cropPicture later reads it to build its source and destination
 * Uris. Both validators return true when no ImageSettings is given.
 */
package com.galvoto.files.extensions

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import androidx.core.content.FileProvider
import com.galvoto.api.app.enums.FileType
import com.galvoto.files.FilesWrapper
import com.galvoto.files.OnActivityResultHandler
import com.galvoto.global.extensions.getAuthority
import com.galvoto.global.extensions.logE
import com.galvoto.models.files.FileSettings
import com.galvoto.models.images.ImageSettings
import com.yalantis.ucrop.UCrop
import java.io.File
import java.io.IOException

/**
 * Opens the system document picker: the type string sets the broad filter, and the optional mime
 * list narrows which documents can be chosen.
 */
fun Activity.pickFile(fileSettings: FileSettings) {
    (this as? OnActivityResultHandler.Callbacks)?.setFilePicker(fileSettings)

    val mimeTypes = fileSettings.assetFileType.mimeTypes
    val intent =
        Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType(fileSettings.assetFileType.typeString)

    // Without a mime list, only the type string filters the documents offered.
    if (mimeTypes != null) {
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
    }

    (this as? OnActivityResultHandler.Callbacks)?.executePickHandler(intent, FilesWrapper.configRequestPickFile)
}

fun ComponentActivity.pickPicture(fileSettings: FileSettings) {
    (this as? OnActivityResultHandler.Callbacks)?.setFilePicker(fileSettings)

    val intent = Intent(
        Intent.ACTION_PICK,
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
    )
    intent.setDataAndType(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        "image/*",
    )

    (this as? OnActivityResultHandler.Callbacks)?.executePickHandler(intent, FilesWrapper.configRequestPickImage)
}

fun Activity.takePicture(fileSettings: FileSettings) {
    val authority = applicationContext.getAuthority()

    // The file name is the current epoch milliseconds plus .jpg, for example 1234.jpg.
    val timeStamp = System.currentTimeMillis().toString() + ".jpg"

    val directory = File(externalCacheDir, "camera")
    if (!directory.exists()) {
        directory.mkdirs()
    }

    val file = File(directory, timeStamp)

    // The FileProvider Uri lets the camera app write into the app's external cache. It is saved in
    // the settings before setFilePicker so the result handler can find the photo.
    val uri: Uri = FileProvider.getUriForFile(this, authority, file)

    fileSettings.cacheFileUri = uri

    (this as? OnActivityResultHandler.Callbacks)?.setFilePicker(fileSettings)

    val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)

    // If no camera app can handle the intent, this returns silently, but the settings with the
    // cache Uri are already registered.
    if (takePictureIntent.resolveActivity(this.packageManager) == null) {
        return
    }

    (this as? OnActivityResultHandler.Callbacks)?.executePickHandler(takePictureIntent, FilesWrapper.configRequestCaptureImage)
}

fun Activity.cropPicture(fileSettings: FileSettings) {
    // Both Uris come from the cached Uri; if its display name cannot be read or the copy fails, no
    // crop starts.
    val imageUri = fileSettings.cacheFileUri?.createTmpUri(this) ?: return
    val destinationUri = fileSettings.cacheFileUri?.createDestinationUriInCache(this) ?: return
    val imageSettings = fileSettings.imageSettings

    val option = UCrop.Options()

    // Compression quality uses UCrop's 0 to 100 scale.
    option.setCompressionQuality(80)

    imageSettings?.let {
        option.withAspectRatio(it.aspectRatioX.toFloat(), it.aspectRatioY.toFloat())

        val maxHeight = it.preferredHeight
        val maxWidth = it.preferredWidth

        // A maximum result size is set only when both preferred dimensions exist, while the aspect
        // ratio applies whenever settings exist.
        if (maxHeight != null && maxWidth != null) {
            option.withMaxResultSize(maxWidth, maxHeight)
        }
    }

    // UCrop runs as its own activity started from this one, so its result comes back through this
    // activity's result callback.
    UCrop.of(imageUri, destinationUri)
        .withOptions(option)
        .start(this)
}

/**
 * Decodes the whole image to read its size. It passes only if both sides reach the minimums, so
 * 800x600 against a 1024x768 minimum fails. Decoding errors are logged and count as valid.
 */
fun Activity.isImageDimensionValid(imageUri: Uri, imageSettings: ImageSettings?): Boolean {
    if (imageSettings == null) return true

    try {
        val bitmap: Bitmap

        if (Build.VERSION.SDK_INT >= 28) {
            val source = ImageDecoder.createSource(this.contentResolver, imageUri)
            bitmap = ImageDecoder.decodeBitmap(source)
        } else {
            @Suppress("DEPRECATION")
            bitmap = MediaStore.Images.Media.getBitmap(this.contentResolver, imageUri)
        }

        val width = bitmap.width
        val height = bitmap.height

        return width >= imageSettings.minimumWidth && height >= imageSettings.minimumHeight
    } catch (exception: IOException) {
        logE(TAG, "hasValidImageDimension::Error", exception)
    } catch (exception: Throwable) {
        logE(TAG, "hasValidImageDimension::Error", exception)
    }

    return true
}

fun Activity.isImageSizeValid(imageUri: Uri, imageSettings: ImageSettings?): Boolean {
    if (imageSettings == null) return true

    // The size comes from matching the Uri path against files directly in cacheDir; a missing file
    // gives 0, which makes the check fail.
    val imageSize = this.cacheDir.listFiles()?.firstOrNull {
        it.path == imageUri.path
    }?.length() ?: 0L

    if (imageSize <= 0) return false

    // Integer division truncates, so a 1.9 MB file counts as 1 MB and passes a 1 MB limit.
    val imageSizeInMB = imageSize / (1024 * 1024)
    val maxSizeInMB = imageSettings.maxSizeInMB

    // Passes when no maximum is set or configured; otherwise it compares whole megabytes.
    return !imageSettings.hasMaxSize() ||
            maxSizeInMB == null ||
            (imageSizeInMB <= maxSizeInMB)
}

val Activity.TAG: String
    get() = "ACTIVITY_EXTENSIONS"

/**
 * Images go through the picture picker, any other kind of file through the document picker.
 */
fun FileSettings.pickPictureOrFile(activity: Activity?) {
    // A null activity does nothing. An image request from an activity that is not a
    // ComponentActivity also does nothing.
    activity ?: return
    if (assetFileType == FileType.IMAGE) (activity as? ComponentActivity)?.pickPicture(this) else activity.pickFile(this)
}
