/*
 * Overrides the parent callback's error-body decoding for form requests. The body is read as a
 * DataResponseV2 wrapping an ErrorResponse, and a single message is built from it.
 */
package com.galvoto.api.common.callbacks

import android.util.Log
import com.galvoto.api.APIWrapper
import com.galvoto.api.common.models.DataResponseV2
import com.galvoto.api.common.models.ErrorResponse
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.moshi.Types
import nl.komponents.kovenant.Deferred

/**
 * When the forms send a bad request they need to be interpreted differently
 */
class ResponseCallbackForm<T>(def: Deferred<T, Exception>) : ResponseCallbackV2<T>(def) {
    override fun decodeErrorMessage(errorBody: String?): String? {
        val apiType = Types.newParameterizedType(DataResponseV2::class.java, ErrorResponse::class.java)
        val jsonAdapter = APIWrapper.API.moshi.adapter<DataResponseV2<ErrorResponse>>(apiType).lenient()
        var errorMessage: String? = null

        if (errorBody != null) {
            try {
                Log.d(TAG, "Error: $errorBody")
                val decoded = jsonAdapter.fromJson(errorBody)
                val errorList = decoded?.response?.data?.errors
                // Every detailed_message in the errors list is joined with a comma and space, so
                // errors a and b give "a, b". An errors list that is present but has no such
                // entries gives an empty string, not null, so the fallback below is skipped.
                errorMessage = errorList?.mapNotNull {
                    it["detailed_message"]
                }?.joinToString { it }
                if (errorMessage == null) {
                    errorMessage = decoded?.response?.data?.message
                }
            } catch (e: Exception) {
                // Parse failures are recorded in Crashlytics, and the method then returns null.
                val crashlytics = FirebaseCrashlytics.getInstance()
                crashlytics.recordException(e)
            }
        }

        return errorMessage
    }
}
