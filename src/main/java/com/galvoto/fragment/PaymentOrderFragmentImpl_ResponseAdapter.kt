/*
 * Converts payment order JSON to and from PaymentOrderFragment. The outer adapter reads object
 * keys in any order into nine local variables and then builds the data class. Each of the six
 * money keys goes through obj(true).nullable() to a nested adapter. nullable() deals with JSON
 * null, and obj(true) buffers the nested object. Each nested adapter reads __typename, rewinds to
 * the start of that buffered object and lets MoneyAmountFragmentImpl_ResponseAdapter read the same
 * keys again. So one JSON object yields both the wrapper's __typename and its MoneyAmountFragment.
 * Writing walks the same fields in a fixed key order.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Holds one adapter per generated class: one for the top level and one for each wrapper, each
 * named after the class it produces.
 */
object PaymentOrderFragmentImpl_ResponseAdapter {
  object PaymentOrderFragment : Adapter<com.galvoto.fragment.PaymentOrderFragment> {
    /**
     * The position of each name here is the index that selectName returns, and the branches 0 to 8
     * in fromJson assume exactly this order. Inserting or reordering a name means renumbering
     * those branches.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "fees",
      "finalBalance",
      "initialBalance",
      "sourceAmount",
      "targetAmount",
      "withholdingAmount",
      "orderId",
      "paymentId",
      "status"
    )

    /**
     * Fields absent from the JSON keep their initial null. For example,
     * {"orderId":"o1","status":"PAID"} yields an instance with only orderId and status set and all
     * six money wrappers null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.PaymentOrderFragment {
      var _fees: com.galvoto.fragment.PaymentOrderFragment.Fee? = null
      var _finalBalance: com.galvoto.fragment.PaymentOrderFragment.FinalBalance? = null
      var _initialBalance: com.galvoto.fragment.PaymentOrderFragment.InitialBalance? = null
      var _sourceAmount: com.galvoto.fragment.PaymentOrderFragment.SourceAmount? = null
      var _targetAmount: com.galvoto.fragment.PaymentOrderFragment.TargetAmount? = null
      var _withholdingAmount: com.galvoto.fragment.PaymentOrderFragment.WithholdingAmount? = null
      var _orderId: String? = null
      var _paymentId: String? = null
      var _status: String? = null

      // Keys may come in any order. A repeated key overwrites the earlier value, and keys not in
      // RESPONSE_NAMES are skipped by the reader rather than matched.
      while (true) {
        // For the example above, selectName returns 6, then 8, then -1 once no listed key remains;
        // -1 falls to else and ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() returns null for a JSON null without calling Fee. Otherwise obj(true) opens
          // the nested object and buffers it, which Fee.fromJson relies on because it calls
          // rewind().
          0 -> _fees = Fee.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> _finalBalance = FinalBalance.obj(true).nullable().fromJson(reader, customScalarAdapters)
          2 -> _initialBalance = InitialBalance.obj(true).nullable().fromJson(reader, customScalarAdapters)
          3 -> _sourceAmount = SourceAmount.obj(true).nullable().fromJson(reader, customScalarAdapters)
          4 -> _targetAmount = TargetAmount.obj(true).nullable().fromJson(reader, customScalarAdapters)
          5 -> _withholdingAmount = WithholdingAmount.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // For these three scalars, a JSON null and a missing key both end as null.
          6 -> _orderId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _paymentId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Nothing is checked for presence here, so building the result never fails because a key is
      // missing.
      return com.galvoto.fragment.PaymentOrderFragment(
        fees = _fees,
        finalBalance = _finalBalance,
        initialBalance = _initialBalance,
        sourceAmount = _sourceAmount,
        targetAmount = _targetAmount,
        withholdingAmount = _withholdingAmount,
        orderId = _orderId,
        paymentId = _paymentId,
        status = _status
      )
    }

    /**
     * Writes every key, null ones included, in RESPONSE_NAMES order. It opens no object itself, so
     * the caller must already have started the enclosing object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.PaymentOrderFragment,
    ) {
      writer.name("fees")
      // A null fees is written as JSON null; otherwise obj(true) wraps Fee.toJson in its own
      // braces.
      Fee.obj(true).nullable().toJson(writer, customScalarAdapters, value.fees)

      writer.name("finalBalance")
      FinalBalance.obj(true).nullable().toJson(writer, customScalarAdapters, value.finalBalance)

      writer.name("initialBalance")
      InitialBalance.obj(true).nullable().toJson(writer, customScalarAdapters, value.initialBalance)

      writer.name("sourceAmount")
      SourceAmount.obj(true).nullable().toJson(writer, customScalarAdapters, value.sourceAmount)

      writer.name("targetAmount")
      TargetAmount.obj(true).nullable().toJson(writer, customScalarAdapters, value.targetAmount)

      writer.name("withholdingAmount")
      WithholdingAmount.obj(true).nullable().toJson(writer, customScalarAdapters, value.withholdingAmount)

      writer.name("orderId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.orderId)

      writer.name("paymentId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.paymentId)

      writer.name("status")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
    }
  }

  /**
   * Reads and writes the Fee wrapper. The five adapters after it repeat these steps line for line
   * and differ only in the class they build.
   */
  object Fee : Adapter<com.galvoto.fragment.PaymentOrderFragment.Fee> {
    /**
     * Only __typename is matched here; every other key of the object is left for the fragment
     * adapter.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.PaymentOrderFragment.Fee {
      var __typename: String? = null

      // This first pass scans the object only for __typename. Unmatched keys are skipped, so the
      // loop ends with the reader at the object's end.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // rewind() returns the reader to the first key of this object. This works because the
      // parent's obj(true) supplied a buffered copy; without the rewind, MoneyAmountFragment would
      // start at the end and see no keys.
      reader.rewind()
      // The fragment reads its fields from the same JSON object as __typename, not from a nested
      // one.
      val _moneyAmountFragment = MoneyAmountFragmentImpl_ResponseAdapter.MoneyAmountFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.PaymentOrderFragment.Fee(
        __typename = __typename,
        moneyAmountFragment = _moneyAmountFragment
      )
    }

    /**
     * Writes __typename and then the fragment's keys into one flat object, mirroring how fromJson
     * read them from one object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.PaymentOrderFragment.Fee,
    ) {
      writer.name("__typename")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      MoneyAmountFragmentImpl_ResponseAdapter.MoneyAmountFragment.toJson(writer, customScalarAdapters, value.moneyAmountFragment)
    }
  }

  /**
   * Same steps as Fee, producing FinalBalance.
   */
  object FinalBalance : Adapter<com.galvoto.fragment.PaymentOrderFragment.FinalBalance> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.PaymentOrderFragment.FinalBalance {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // As in Fee, the rewind lets the fragment adapter start from the object's first key.
      reader.rewind()
      val _moneyAmountFragment = MoneyAmountFragmentImpl_ResponseAdapter.MoneyAmountFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.PaymentOrderFragment.FinalBalance(
        __typename = __typename,
        moneyAmountFragment = _moneyAmountFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.PaymentOrderFragment.FinalBalance,
    ) {
      writer.name("__typename")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      MoneyAmountFragmentImpl_ResponseAdapter.MoneyAmountFragment.toJson(writer, customScalarAdapters, value.moneyAmountFragment)
    }
  }

  /**
   * Same steps as Fee, producing InitialBalance.
   */
  object InitialBalance : Adapter<com.galvoto.fragment.PaymentOrderFragment.InitialBalance> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.PaymentOrderFragment.InitialBalance {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val _moneyAmountFragment = MoneyAmountFragmentImpl_ResponseAdapter.MoneyAmountFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.PaymentOrderFragment.InitialBalance(
        __typename = __typename,
        moneyAmountFragment = _moneyAmountFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.PaymentOrderFragment.InitialBalance,
    ) {
      writer.name("__typename")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      MoneyAmountFragmentImpl_ResponseAdapter.MoneyAmountFragment.toJson(writer, customScalarAdapters, value.moneyAmountFragment)
    }
  }

  /**
   * Same steps as Fee, producing SourceAmount.
   */
  object SourceAmount : Adapter<com.galvoto.fragment.PaymentOrderFragment.SourceAmount> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.PaymentOrderFragment.SourceAmount {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val _moneyAmountFragment = MoneyAmountFragmentImpl_ResponseAdapter.MoneyAmountFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.PaymentOrderFragment.SourceAmount(
        __typename = __typename,
        moneyAmountFragment = _moneyAmountFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.PaymentOrderFragment.SourceAmount,
    ) {
      writer.name("__typename")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      MoneyAmountFragmentImpl_ResponseAdapter.MoneyAmountFragment.toJson(writer, customScalarAdapters, value.moneyAmountFragment)
    }
  }

  /**
   * Same steps as Fee, producing TargetAmount.
   */
  object TargetAmount : Adapter<com.galvoto.fragment.PaymentOrderFragment.TargetAmount> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.PaymentOrderFragment.TargetAmount {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val _moneyAmountFragment = MoneyAmountFragmentImpl_ResponseAdapter.MoneyAmountFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.PaymentOrderFragment.TargetAmount(
        __typename = __typename,
        moneyAmountFragment = _moneyAmountFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.PaymentOrderFragment.TargetAmount,
    ) {
      writer.name("__typename")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      MoneyAmountFragmentImpl_ResponseAdapter.MoneyAmountFragment.toJson(writer, customScalarAdapters, value.moneyAmountFragment)
    }
  }

  /**
   * Same steps as Fee, producing WithholdingAmount.
   */
  object WithholdingAmount : Adapter<com.galvoto.fragment.PaymentOrderFragment.WithholdingAmount> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.PaymentOrderFragment.WithholdingAmount {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Without this rewind, MoneyAmountFragment would read from the end of the object.
      reader.rewind()
      val _moneyAmountFragment = MoneyAmountFragmentImpl_ResponseAdapter.MoneyAmountFragment.fromJson(reader, customScalarAdapters)

      return com.galvoto.fragment.PaymentOrderFragment.WithholdingAmount(
        __typename = __typename,
        moneyAmountFragment = _moneyAmountFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.PaymentOrderFragment.WithholdingAmount,
    ) {
      writer.name("__typename")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's keys follow __typename in the same object opened by the parent's obj
      // wrapper.
      MoneyAmountFragmentImpl_ResponseAdapter.MoneyAmountFragment.toJson(writer, customScalarAdapters, value.moneyAmountFragment)
    }
  }
}
