/*
 * Handles the reply to an Algolia multiple-queries request. On success, it turns each entry of the
 * "results" array into a PagedResponseAlgolia, keeping the original order, and emits the list.
 * Otherwise, it emits a NetworkException through the same SingleEmitter.
 */
package com.galvoto.api.algolia

import com.algolia.search.saas.AlgoliaException
import com.algolia.search.saas.CompletionHandler
import com.galvoto.global.exceptions.NetworkException

import io.reactivex.rxjava3.core.SingleEmitter

import org.json.JSONArray
import org.json.JSONObject

class MultipleResponseCallbackAlgoliaRx(private var emitter: SingleEmitter<List<PagedResponseAlgolia>>) : CompletionHandler {
//region Override Vars

override fun requestCompleted(content: JSONObject?, error: AlgoliaException?) {
    if (error == null && content != null) {
        // A reply without a results array is not treated as an error; it emits an empty list.
        val results = content.optJSONArray("results") ?: JSONArray()

        val multipleResponseAlgolia: MutableList<PagedResponseAlgolia> = ArrayList()

        for (i in 0 until results.length()) {
            val jsonResult = results.getJSONObject(i)

            val hits = PagedResponseAlgolia.initWith(jsonResult)

            multipleResponseAlgolia.add(hits)
        }

        emitter.onSuccess(multipleResponseAlgolia)
    } else {
        // This branch also covers a null content with no error, in which case the code becomes
        // -2028 and the message is empty.
        emitter.onError(
            NetworkException(
                code = error?.statusCode ?: -2028,
                method = "ResponseCallbackAlgoliaRx::requestCompleted",
                message = error?.message ?: "",
                throwable = error
            )
        )
    }
}

//endregion
}
