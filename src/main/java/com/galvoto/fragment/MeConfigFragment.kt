/*
 * Converts the member-config GraphQL fragment (a promotion daily budget cap and a prepaid flag)
 * between Apollo response readers and writers. Each class keeps a private RESPONSE_FIELDS array:
 * its invoke reads fields by index from that array, and its marshaller writes them back through
 * the same indices. Reading goes from the fragment into Config and then into MaxPromoteDailyBudget
 * through readObject callbacks, and writing follows the same nesting through marshaller() calls.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.galvoto.type.Currency

data class MeConfigFragment(
  val __typename: String = "Member",
  val config: Config?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
      writer.writeString(RESPONSE_FIELDS[0], this@MeConfigFragment.__typename)
      // A null config passes a null marshaller, so the nullable field is written as absent.
      writer.writeObject(RESPONSE_FIELDS[1], this@MeConfigFragment.config?.marshaller())
    }
  }

  data class Config(
    val __typename: String = "Config",
    val maxPromoteDailyBudget: MaxPromoteDailyBudget?,
    val isPromotePrepaid: Boolean?
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], this@Config.__typename)
        writer.writeObject(RESPONSE_FIELDS[1], this@Config.maxPromoteDailyBudget?.marshaller())
        writer.writeBoolean(RESPONSE_FIELDS[2], this@Config.isPromotePrepaid)
      }
    }

    companion object {
      /**
       * Index order here is the contract shared by invoke and marshal, so reordering entries
       * without updating both would swap fields. The fourth argument marks a field optional: only
       * __typename is required.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("maxPromoteDailyBudget", "maxPromoteDailyBudget", null, true, null),
        ResponseField.forBoolean("isPromotePrepaid", "isPromotePrepaid", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Config {
        // The !! relies on __typename being required; a response without it throws here rather
        // than building a partial Config.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The lambda receives a reader scoped to the nested object, and the result stays null when
        // the budget is absent.
        val maxPromoteDailyBudget = reader.readObject<MaxPromoteDailyBudget>(RESPONSE_FIELDS[1]) {
          MaxPromoteDailyBudget(
            it
          )
        }
        val isPromotePrepaid = reader.readBoolean(RESPONSE_FIELDS[2])
        return Config(__typename, maxPromoteDailyBudget, isPromotePrepaid)
      }

      /**
       * Wraps invoke so Apollo can call it as a ResponseFieldMapper.
       */
      fun Mapper(): ResponseFieldMapper<Config> = ResponseFieldMapper {
        Config(it)
      }
    }
  }

  data class MaxPromoteDailyBudget(
    val __typename: String = "MoneyAmount",
    val amount: Double?,
    val currency: Currency?
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], this@MaxPromoteDailyBudget.__typename)
        writer.writeDouble(RESPONSE_FIELDS[1], this@MaxPromoteDailyBudget.amount)
        // Writes the enum as its rawValue string, the inverse of how invoke reads currency.
        writer.writeString(RESPONSE_FIELDS[2], this@MaxPromoteDailyBudget.currency?.rawValue)
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forDouble("amount", "amount", null, true, null),
        ResponseField.forEnum("currency", "currency", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): MaxPromoteDailyBudget {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val amount = reader.readDouble(RESPONSE_FIELDS[1])
        // Currency arrives as a plain string and goes through safeValueOf; a missing string leaves
        // currency null without calling it.
        val currency = reader.readString(RESPONSE_FIELDS[2])?.let(Currency.Companion::safeValueOf)
        return MaxPromoteDailyBudget(__typename, amount, currency)
      }

      fun Mapper(): ResponseFieldMapper<MaxPromoteDailyBudget> = ResponseFieldMapper {
        MaxPromoteDailyBudget(it)
      }
    }
  }

  companion object {
    /**
     * trimMargin strips each line up to the leading bar, and the resulting selection set must keep
     * matching the RESPONSE_FIELDS arrays.
     */
    val FRAGMENT_DEFINITION: String = """
      |fragment MeConfigFragment on Member {
      |  __typename
      |  config {
      |    __typename
      |    maxPromoteDailyBudget {
      |      __typename
      |      amount
      |      currency
      |    }
      |    isPromotePrepaid
      |  }
      |}
      """.trimMargin()

    private val RESPONSE_FIELDS = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forObject("config", "config", null, true, null)
    )

    operator fun invoke(reader: ResponseReader): MeConfigFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      // Reads nested config through Config.invoke; the result is null when the member has no
      // config.
      val config = reader.readObject<Config>(RESPONSE_FIELDS[1]) {
        Config(
          it
        )
      }
      return MeConfigFragment(__typename, config)
    }

    fun Mapper(): ResponseFieldMapper<MeConfigFragment> = ResponseFieldMapper {
      MeConfigFragment(it)
    }
  }
}
