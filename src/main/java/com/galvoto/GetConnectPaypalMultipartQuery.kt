/*
 * Defines a GraphQL query with no variables that reads the PayPal onboarding status and action
 * URL. The Apollo runtime sends document() or id(), decodes the JSON reply with the adapter from
 * adapter() into Data and PaypalOnboarding, and walks the selection tree from rootField(). The
 * class keeps no per-instance state.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.GetConnectPaypalMultipartQuery_ResponseAdapter
import com.galvoto.selections.GetConnectPaypalMultipartQuerySelections
import com.galvoto.type.PaypalOnboardingStatus

class GetConnectPaypalMultipartQuery : Query<GetConnectPaypalMultipartQuery.Data> {
  /**
   * Equality depends only on the runtime class, so any two instances are equal. hashCode hashes
   * the class as well, which keeps it consistent with equals.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  override fun document(): String = OPERATION_DOCUMENT

  override fun adapter(): Adapter<Data> = GetConnectPaypalMultipartQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data",
      type = com.galvoto.type.Query.type)
  .selections(GetConnectPaypalMultipartQuerySelections.__root)
  .build()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * Writes nothing because the query declares no variables.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
  ) {
  }

  /**
   * paypalOnboarding is null when the response field is null. Both of its inner fields are
   * nullable too.
   */
  data class Data(
    val paypalOnboarding: PaypalOnboarding?,
  ) : Query.Data

  data class PaypalOnboarding(
    val status: PaypalOnboardingStatus?,
    val actionUrl: String?,
  )

  companion object {
    const val OPERATION_ID: String = "071397a4a700ef8d647ae5ee16d1446dd9d1f2b46f0716a07a77a75ac95e8474"

    const val OPERATION_NAME: String = "GetConnectPaypalMultipart"

    val OPERATION_DOCUMENT: String
      get() = "query GetConnectPaypalMultipart { paypalOnboarding { status actionUrl } }"
  }
}
