/*
 * Parses and writes the authorize-operation response, whose one field is an object carrying
 * __typename plus the fields of PaymentOrderFragment. Data reads that field through
 * AuthorizeOperation wrapped in obj(true).nullable(). AuthorizeOperation reads __typename,
 * rewinds, and hands the same object to the fragment's adapter; toJson mirrors this order.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.PostAuthorizeOperationMutation
import com.galvoto.fragment.PaymentOrderFragment
import com.galvoto.fragment.PaymentOrderFragmentImpl_ResponseAdapter

object PostAuthorizeOperationMutation_ResponseAdapter {
  object Data : Adapter<PostAuthorizeOperationMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "authorizeOperation"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostAuthorizeOperationMutation.Data {
      var _authorizeOperation: PostAuthorizeOperationMutation.AuthorizeOperation? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole nested object so AuthorizeOperation can rewind over it;
          // nullable() turns a JSON null into a null authorizeOperation.
          0 -> _authorizeOperation = AuthorizeOperation.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PostAuthorizeOperationMutation.Data(
        authorizeOperation = _authorizeOperation
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PostAuthorizeOperationMutation.Data,
    ) {
      writer.name("authorizeOperation")
      AuthorizeOperation.obj(true).nullable().toJson(writer, customScalarAdapters, value.authorizeOperation)
    }
  }

  object AuthorizeOperation : Adapter<PostAuthorizeOperationMutation.AuthorizeOperation> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PostAuthorizeOperationMutation.AuthorizeOperation {
      var __typename: String? = null

      // Only __typename is collected here; any other selectName result ends the loop, and the
      // fragment adapter reads the remaining fields after the rewind.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // rewind moves back to the start of this object, which the buffering from obj(true) allows,
      // so the fragment adapter sees every field again.
      reader.rewind()
      val _paymentOrderFragment = PaymentOrderFragmentImpl_ResponseAdapter.PaymentOrderFragment.fromJson(reader, customScalarAdapters)

      // __typename!! throws a NullPointerException if the response carried no __typename.
      return PostAuthorizeOperationMutation.AuthorizeOperation(
        __typename = __typename!!,
        paymentOrderFragment = _paymentOrderFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PostAuthorizeOperationMutation.AuthorizeOperation,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields go into the same object, not under a nested name, matching how
      // fromJson read them.
      PaymentOrderFragmentImpl_ResponseAdapter.PaymentOrderFragment.toJson(writer, customScalarAdapters, value.paymentOrderFragment)
    }
  }
}
