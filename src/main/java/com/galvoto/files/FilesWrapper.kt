package com.galvoto.files

import com.galvoto.files.stores.FileStoreCallbacks

/**
 * What the app hands the files module: the request codes of the picker, camera, document and crop
 * flows, and the store that talks to the backend (set by the app when it starts).
 */
object FilesWrapper {

    const val configRequestPickImage: Int = 7101

    const val configRequestCaptureImage: Int = 7102

    const val configRequestPickFile: Int = 7103

    const val configRequestCropImage: Int = 7104

    lateinit var fileStoreApplied: FileStoreCallbacks
}
