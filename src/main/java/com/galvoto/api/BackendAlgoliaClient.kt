/*
 * Both request hooks check SuperAPI.backendUrl on each call. When it is null, they defer to the
 * library. Otherwise, post() sends the query as a blocking OkHttp call to the first read or write
 * host and returns the body text, which the hooks turn into a JSONObject or into bytes.
 */
package com.galvoto.api

import com.algolia.search.saas.AlgoliaException
import com.algolia.search.saas.Client
import com.algolia.search.saas.RequestOptions
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * The app's Algolia client. While the `galvoto.backend` setting is on (see SuperAPI), its queries
 * go through the app's OkHttp client, and so to that server, instead of the library's own https
 * connection.
 */
internal class BackendAlgoliaClient(
    applicationId: String,
    private val apiKey: String,
    private val okHttpClient: OkHttpClient
) : Client(applicationId, apiKey) {

    override fun postRequest(
        url: String,
        urlParameters: MutableMap<String, String>?,
        json: String?,
        readOperation: Boolean,
        requestOptions: RequestOptions?
    ): JSONObject {
        if (SuperAPI.backendUrl == null) return super.postRequest(url, urlParameters, json, readOperation, requestOptions)
        // A body that is not JSON makes the JSONObject constructor throw JSONException.
        return JSONObject(post(url, urlParameters, json, readOperation))
    }

    /** A one-index search asks for its answer as bytes. */
    override fun postRequestRaw(
        url: String,
        urlParameters: MutableMap<String, String>?,
        json: String?,
        readOperation: Boolean,
        requestOptions: RequestOptions?
    ): ByteArray {
        if (SuperAPI.backendUrl == null) return super.postRequestRaw(url, urlParameters, json, readOperation, requestOptions)
        // toByteArray() encodes the body text as UTF-8.
        return post(url, urlParameters, json, readOperation).toByteArray()
    }

    private fun post(url: String, urlParameters: MutableMap<String, String>?, json: String?, readOperation: Boolean): String {
        // Only the first host of the list is used, with no retry on the others.
        val host = (if (readOperation) readHosts else writeHosts).first()
        // Anything after '?' in url is dropped, and query parameters come only from urlParameters;
        // for example, "/1/indexes/songs/query?x=1" gives the path "/1/indexes/songs/query".
        val httpUrl = HttpUrl.Builder().scheme("https").host(host).encodedPath(url.substringBefore('?'))
            .apply { urlParameters?.forEach { (name, value) -> addQueryParameter(name, value) } }
            .build()
        // A null json is sent as an empty body.
        val request = Request.Builder()
            .url(httpUrl)
            .header("X-Algolia-Application-Id", applicationID)
            .header("X-Algolia-API-Key", apiKey)
            .post(json.orEmpty().toRequestBody("application/json; charset=utf-8".toMediaType()))
            .build()

        // execute() blocks the calling thread, and use closes the response even when an exception
        // is thrown.
        okHttpClient.newCall(request).execute().use { response ->
            val body = response.body?.string().orEmpty()
            // A status outside 200–299 throws AlgoliaException carrying the body text and the HTTP
            // code.
            if (!response.isSuccessful) throw AlgoliaException(body, response.code)
            return body
        }
    }
}
