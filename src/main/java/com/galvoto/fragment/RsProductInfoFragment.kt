/*
 * Converts the ProductInfo GraphQL fragment between Apollo response readers and writers and a
 * Kotlin data class. The companion's invoke reads each field by its index in RESPONSE_FIELDS. It
 * turns enum strings into typed values through safeValueOf and passes the nested pricing object to
 * Pricing, which reads a MoneyAmountFragment through Fragments. marshaller writes the same fields
 * back by the same indices, so each level's RESPONSE_FIELDS array, reader and writer must stay
 * index-aligned.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.galvoto.type.RmBillingInterval
import com.galvoto.type.WalletTxType

data class RsProductInfoFragment(
  val __typename: String = "ProductInfo",
  val billingInterval: RmBillingInterval?,
  val billingType: WalletTxType?,
  val name: String?,
  val pricing: Pricing?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // Enums are written as their rawValue strings, matching how invoke reads them back with
    // readString; a null enum writes null.
    writer.writeString(RESPONSE_FIELDS[1], billingInterval?.rawValue)
    writer.writeString(RESPONSE_FIELDS[2], billingType?.rawValue)
    writer.writeString(RESPONSE_FIELDS[3], name)
    // A null pricing passes a null marshaller, so the pricing field is written as null rather than
    // skipped.
    writer.writeObject(RESPONSE_FIELDS[4], pricing?.marshaller())
  }

  data class Pricing(
    val __typename: String = "MoneyAmount",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment writes through the same writer, so MoneyAmountFragment's fields land beside
      // __typename rather than under a child object.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      /**
       * Both entries are identical __typename string fields, and invoke and marshaller use only
       * index 0.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Pricing {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val fragments = Fragments(reader)
        return Pricing(
                __typename = __typename!!,
                fragments = fragments
                )
      }

      fun Mapper(): ResponseFieldMapper<Pricing> =
          ResponseFieldMapper<Pricing> { reader ->
        invoke(reader)
              }
    }

    data class Fragments(
      val moneyAmountFragment: MoneyAmountFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(moneyAmountFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * readFragment's result is forced with !!, so a null fragment result from the reader
         * throws NullPointerException.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          moneyAmountFragment = reader.readFragment<MoneyAmountFragment>(RESPONSE_FIELDS[0]) { reader ->
        MoneyAmountFragment(reader)
              }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> =
            ResponseFieldMapper<Fragments> { reader ->
          invoke(reader)
              }
      }
    }
  }

  companion object {
    /**
     * trimMargin strips the leading whitespace and the "|" from each line, leaving the fragment
     * text whose fields RESPONSE_FIELDS mirrors.
     */
    val FRAGMENT_DEFINITION: String = """fragment RsProductInfoFragment on ProductInfo {
        |  __typename
        |  billingInterval
        |  billingType
        |  name
        |  pricing {
        |    __typename
        |    ...MoneyAmountFragment
        |  }
        |}""".trimMargin()

    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forEnum("billingInterval", "billingInterval", null, true, null),
      ResponseField.forEnum("billingType", "billingType", null, true, null),
      ResponseField.forString("name", "name", null, true, null),
      ResponseField.forObject("pricing", "pricing", null, true, null)
    )

    operator fun invoke(reader: ResponseReader): RsProductInfoFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])
      // ?.let keeps an absent value null, so safeValueOf is called only when a string was read.
      val billingInterval = reader.readString(RESPONSE_FIELDS[1])?.let { RmBillingInterval.safeValueOf(it) }
      val billingType = reader.readString(RESPONSE_FIELDS[2])?.let { WalletTxType.safeValueOf(it) }
      val name = reader.readString(RESPONSE_FIELDS[3])
      // readObject hands a nested reader to Pricing's invoke, so Pricing reads its fields from
      // inside the pricing object.
      val pricing = reader.readObject<Pricing>(RESPONSE_FIELDS[4]) { reader ->
        Pricing(reader)
              }
      return RsProductInfoFragment(
              __typename = __typename!!,
              billingInterval = billingInterval,
              billingType = billingType,
              name = name,
              pricing = pricing
              )
    }

    /**
     * Wraps invoke as a ResponseFieldMapper so Apollo code can map a response to this fragment.
     */
    fun Mapper(): ResponseFieldMapper<RsProductInfoFragment> =
        ResponseFieldMapper<RsProductInfoFragment> { reader ->
      invoke(reader)
          }
  }
}
