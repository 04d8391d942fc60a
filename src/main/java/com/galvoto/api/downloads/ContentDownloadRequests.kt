package com.galvoto.api.downloads

import com.galvoto.api.APIWrapper
import okhttp3.Request
import okhttp3.ResponseBody
import java.io.IOException

/**
 * Fetches a purchased file. Blocking: the downloads service calls it on its own thread and reads
 * the body as a stream.
 */
object ContentDownloadRequests {

    /**
     * The body of the file at uri (the caller closes it).
     *
     * @throws IOException when the request fails or the server answers with an error status
     */
    @Throws(IOException::class)
    fun downloadingFile(uri: String): ResponseBody {
        val request = Request.Builder().url(uri).get().build()
        val response = APIWrapper.API.okHttpClient.newCall(request).execute()
        if (!response.isSuccessful) {
            response.close()
            throw IOException("Download failed with HTTP ${response.code}")
        }
        return response.body ?: throw IOException("Download has no body")
    }
}
