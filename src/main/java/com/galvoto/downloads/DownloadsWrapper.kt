package com.galvoto.downloads

import android.util.Log
import com.galvoto.mainuser.SuperMainUser

/**
 * Process-wide holder of what the downloads module takes from the host app: the signed-in user,
 * whose id names the folder purchased files are stored under, and the job id of the download
 * service.
 */
class DownloadsWrapper private constructor(
    private val mainUser: SuperMainUser,
    private val downloadManagerJobId: Int
) {
    companion object {
        const val TAG = "DOWNLOADS_WRAPPER"

        lateinit var instance: DownloadsWrapper

        fun init(builder: Builder) {
            if (::instance.isInitialized) {
                Log.w(TAG, "$TAG was already created.")
                return
            }
            instance = builder.build()
        }

        val mainUser: SuperMainUser
            get() = instance.mainUser

        val downloadManagerJobId: Int
            get() = instance.downloadManagerJobId

        /**
         * The signed-in member's id, 0 when signed out.
         */
        fun getOwnerId(): Int = instance.mainUser.userIdV2 ?: 0
    }

    class Builder {
        private lateinit var mainUser: SuperMainUser
        private var downloadManagerJobId: Int = 0

        fun setMainUser(mainUser: SuperMainUser) = apply { this.mainUser = mainUser }

        fun setDownloadManagerJobId(downloadManagerJobId: Int) = apply { this.downloadManagerJobId = downloadManagerJobId }

        fun build() = DownloadsWrapper(mainUser, downloadManagerJobId)
    }
}
