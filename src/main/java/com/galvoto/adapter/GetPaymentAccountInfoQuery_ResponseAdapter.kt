/*
 * Reads and writes the GetPaymentAccountInfoQuery response, in which data.me is itself the object
 * that carries PaymentAccountFragment. Data passes me through a buffered, nullable adapter. Me
 * then reads __typename, rewinds and lets PaymentAccountFragmentImpl_ResponseAdapter parse the
 * whole object.
 */
package com.galvoto.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.GetPaymentAccountInfoQuery
import com.galvoto.fragment.PaymentAccountFragment
import com.galvoto.fragment.PaymentAccountFragmentImpl_ResponseAdapter

object GetPaymentAccountInfoQuery_ResponseAdapter {
  object Data : Adapter<GetPaymentAccountInfoQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "me"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPaymentAccountInfoQuery.Data {
      var _me: GetPaymentAccountInfoQuery.Me? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffering sits at this top level, unlike queries that nest deeper, because me is the
          // object that Me.fromJson rewinds. A JSON null skips Me entirely and leaves me null.
          0 -> _me = Me.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetPaymentAccountInfoQuery.Data(
        me = _me
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetPaymentAccountInfoQuery.Data,
    ) {
      writer.name("me")
      Me.obj(true).nullable().toJson(writer, customScalarAdapters, value.me)
    }
  }

  object Me : Adapter<GetPaymentAccountInfoQuery.Me> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPaymentAccountInfoQuery.Me {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Returns to the start of me so the fragment adapter reads every field of it, not only those
      // after __typename.
      reader.rewind()
      val _paymentAccountFragment = PaymentAccountFragmentImpl_ResponseAdapter.PaymentAccountFragment.fromJson(reader, customScalarAdapters)

      // __typename!! throws NullPointerException when me came without __typename.
      return GetPaymentAccountInfoQuery.Me(
        __typename = __typename!!,
        paymentAccountFragment = _paymentAccountFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetPaymentAccountInfoQuery.Me,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's output joins the me object right after __typename, with no key of its own.
      PaymentAccountFragmentImpl_ResponseAdapter.PaymentAccountFragment.toJson(writer, customScalarAdapters, value.paymentAccountFragment)
    }
  }
}
