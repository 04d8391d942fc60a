/*
 * Converts WalletTransactionFragment between JSON and Kotlin objects. The top-level adapter reads
 * 18 keys, covering scalars, the Date custom scalar, three type adapters and seven money-valued
 * objects. Every field starts at null and is filled only when its key appears. The seven money
 * objects are Amount, BeatcoinsBalance, PromoBalance, RevenueBalance, Fee, GrossAmount and Tax;
 * each is wrapped with obj(true), and each adapter reads __typename, rewinds, and lets the
 * MoneyAmountFragment adapter read the same object. Writing emits all 18 keys in list order and
 * flattens each money object into __typename plus its fragment fields.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.LongAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.type.TxTarget
import com.galvoto.type.WalletTxOperation
import com.galvoto.type.WalletTxType
import com.galvoto.type.adapter.TxTarget_ResponseAdapter
import com.galvoto.type.adapter.WalletTxOperation_ResponseAdapter
import com.galvoto.type.adapter.WalletTxType_ResponseAdapter
import java.util.Date

/**
 * Inside this object, names such as Amount and Tax refer to the nested adapter objects, so the
 * model types are written with their full package path.
 */
object WalletTransactionFragmentImpl_ResponseAdapter {
  object WalletTransactionFragment : Adapter<com.galvoto.fragment.WalletTransactionFragment> {
    /**
     * Eighteen keys whose positions 0 to 17 are the branch numbers in fromJson. Inserting or
     * reordering a key means renumbering those branches; for example, taxId must stay at 17.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "title",
      "subtitle",
      "date",
      "type",
      "operation",
      "target",
      "amount",
      "beatcoinsBalance",
      "promoBalance",
      "revenueBalance",
      "fee",
      "grossAmount",
      "appTxLink",
      "link",
      "reference",
      "tax",
      "taxId"
    )

    /**
     * Keys may arrive in any order. The loop ends when selectName returns something other than 0
     * to 17, and the model is built from whatever was collected by then.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.WalletTransactionFragment {
      // Read as a Long, unlike the string id that UserFragment reads.
      var _id: Long? = null
      var _title: String? = null
      var _subtitle: String? = null
      // Date resolves to java.util.Date through the import. The schema scalar is referenced as
      // com.galvoto.type.Date to avoid the clash.
      var _date: Date? = null
      var _type: WalletTxType? = null
      var _operation: WalletTxOperation? = null
      var _target: TxTarget? = null
      var _amount: com.galvoto.fragment.WalletTransactionFragment.Amount? = null
      var _beatcoinsBalance: com.galvoto.fragment.WalletTransactionFragment.BeatcoinsBalance? = null
      var _promoBalance: com.galvoto.fragment.WalletTransactionFragment.PromoBalance? = null
      var _revenueBalance: com.galvoto.fragment.WalletTransactionFragment.RevenueBalance? = null
      var _fee: com.galvoto.fragment.WalletTransactionFragment.Fee? = null
      var _grossAmount: com.galvoto.fragment.WalletTransactionFragment.GrossAmount? = null
      var _appTxLink: String? = null
      var _link: String? = null
      var _reference: String? = null
      var _tax: com.galvoto.fragment.WalletTransactionFragment.Tax? = null
      var _taxId: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = LongAdapter.nullable().fromJson(reader, customScalarAdapters)
          1 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The Date scalar adapter is looked up in customScalarAdapters on every read, so the
          // caller's registration decides how the JSON value is parsed. The nullable() wrapper
          // turns a JSON null into null without reaching that adapter.
          3 -> _date = customScalarAdapters.responseAdapterFor<java.util.Date>(com.galvoto.type.Date.type).nullable().fromJson(reader, customScalarAdapters)
          // The type, operation and target fields go through adapters from
          // com.galvoto.type.adapter. Each is wrapped with nullable(), so a JSON null stays null.
          4 -> _type = WalletTxType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          5 -> _operation = WalletTxOperation_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          6 -> _target = TxTarget_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          // All seven money-valued fields use obj(true), because their adapters rewind to read
          // MoneyAmountFragment from the same object. For example, amount at index 7 and tax at
          // index 16 both take this path.
          7 -> _amount = Amount.obj(true).nullable().fromJson(reader, customScalarAdapters)
          8 -> _beatcoinsBalance = BeatcoinsBalance.obj(true).nullable().fromJson(reader, customScalarAdapters)
          9 -> _promoBalance = PromoBalance.obj(true).nullable().fromJson(reader, customScalarAdapters)
          10 -> _revenueBalance = RevenueBalance.obj(true).nullable().fromJson(reader, customScalarAdapters)
          11 -> _fee = Fee.obj(true).nullable().fromJson(reader, customScalarAdapters)
          12 -> _grossAmount = GrossAmount.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // Links and reference are plain nullable strings; nothing here checks their format.
          13 -> _appTxLink = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          14 -> _link = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          15 -> _reference = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          16 -> _tax = Tax.obj(true).nullable().fromJson(reader, customScalarAdapters)
          17 -> _taxId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Values that were absent from the JSON reach the constructor as null; no field is validated
      // at this point.
      return com.galvoto.fragment.WalletTransactionFragment(
        id = _id,
        title = _title,
        subtitle = _subtitle,
        date = _date,
        type = _type,
        operation = _operation,
        target = _target,
        amount = _amount,
        beatcoinsBalance = _beatcoinsBalance,
        promoBalance = _promoBalance,
        revenueBalance = _revenueBalance,
        fee = _fee,
        grossAmount = _grossAmount,
        appTxLink = _appTxLink,
        link = _link,
        reference = _reference,
        tax = _tax,
        taxId = _taxId
      )
    }

    /**
     * Always writes all 18 keys in list order, with null fields as explicit JSON nulls; the
     * enclosing braces come from the wrapping adapter. Reordering these writes changes only the
     * output order, because fromJson accepts keys in any order.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.WalletTransactionFragment,
    ) {
      writer.name("id")
      LongAdapter.nullable().toJson(writer, customScalarAdapters, value.id)

      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("subtitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)

      writer.name("date")
      // Writes the date through the same registered scalar adapter that fromJson reads it with.
      customScalarAdapters.responseAdapterFor<java.util.Date>(com.galvoto.type.Date.type).nullable().toJson(writer, customScalarAdapters, value.date)

      writer.name("type")
      WalletTxType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.type)

      writer.name("operation")
      WalletTxOperation_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.operation)

      writer.name("target")
      TxTarget_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.target)

      writer.name("amount")
      // obj(true) here matches the read side. The nested toJson writes __typename and the money
      // fields into the object that obj opens.
      Amount.obj(true).nullable().toJson(writer, customScalarAdapters, value.amount)

      writer.name("beatcoinsBalance")
      BeatcoinsBalance.obj(true).nullable().toJson(writer, customScalarAdapters, value.beatcoinsBalance)

      writer.name("promoBalance")
      PromoBalance.obj(true).nullable().toJson(writer, customScalarAdapters, value.promoBalance)

      writer.name("revenueBalance")
      RevenueBalance.obj(true).nullable().toJson(writer, customScalarAdapters, value.revenueBalance)

      writer.name("fee")
      Fee.obj(true).nullable().toJson(writer, customScalarAdapters, value.fee)

      writer.name("grossAmount")
      GrossAmount.obj(true).nullable().toJson(writer, customScalarAdapters, value.grossAmount)

      writer.name("appTxLink")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.appTxLink)

      writer.name("link")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.link)

      writer.name("reference")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.reference)

      writer.name("tax")
      Tax.obj(true).nullable().toJson(writer, customScalarAdapters, value.tax)

      writer.name("taxId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.taxId)
    }
  }

  object Amount : Adapter<com.galvoto.fragment.WalletTransactionFragment.Amount> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Reached from index 7, amount. The loop looks only for __typename; the money fields in the
     * same object are read after the rewind below.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.WalletTransactionFragment.Amount {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // rewind moves back to the start of the buffered amount object so MoneyAmountFragment can
      // read it. Without the rewind, that adapter would see an object that has already been
      // consumed.
      reader.rewind()
      val _moneyAmountFragment = MoneyAmountFragmentImpl_ResponseAdapter.MoneyAmountFragment.fromJson(reader, customScalarAdapters)

      // __typename!! throws a NullPointerException when the amount object lacks __typename. The
      // exception aborts the whole transaction read.
      return com.galvoto.fragment.WalletTransactionFragment.Amount(
        __typename = __typename!!,
        moneyAmountFragment = _moneyAmountFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.WalletTransactionFragment.Amount,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The money fields are written flat beside __typename, with no nested key, so the written
      // shape matches the one fromJson reads.
      MoneyAmountFragmentImpl_ResponseAdapter.MoneyAmountFragment.toJson(writer, customScalarAdapters, value.moneyAmountFragment)
    }
  }

  object BeatcoinsBalance : Adapter<com.galvoto.fragment.WalletTransactionFragment.BeatcoinsBalance> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Reached from index 8, beatcoinsBalance. It uses the same two-pass read as Amount.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.WalletTransactionFragment.BeatcoinsBalance {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Depends on the obj(true) buffering at index 8, as every rewind in this file does.
      reader.rewind()
      val _moneyAmountFragment = MoneyAmountFragmentImpl_ResponseAdapter.MoneyAmountFragment.fromJson(reader, customScalarAdapters)

      // A beatcoinsBalance without __typename throws here.
      return com.galvoto.fragment.WalletTransactionFragment.BeatcoinsBalance(
        __typename = __typename!!,
        moneyAmountFragment = _moneyAmountFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.WalletTransactionFragment.BeatcoinsBalance,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      MoneyAmountFragmentImpl_ResponseAdapter.MoneyAmountFragment.toJson(writer, customScalarAdapters, value.moneyAmountFragment)
    }
  }

  object PromoBalance : Adapter<com.galvoto.fragment.WalletTransactionFragment.PromoBalance> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Reached from index 9, promoBalance. It reads __typename first, then the money fields after
     * the rewind.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.WalletTransactionFragment.PromoBalance {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val _moneyAmountFragment = MoneyAmountFragmentImpl_ResponseAdapter.MoneyAmountFragment.fromJson(reader, customScalarAdapters)

      // A promoBalance without __typename throws here.
      return com.galvoto.fragment.WalletTransactionFragment.PromoBalance(
        __typename = __typename!!,
        moneyAmountFragment = _moneyAmountFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.WalletTransactionFragment.PromoBalance,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      MoneyAmountFragmentImpl_ResponseAdapter.MoneyAmountFragment.toJson(writer, customScalarAdapters, value.moneyAmountFragment)
    }
  }

  object RevenueBalance : Adapter<com.galvoto.fragment.WalletTransactionFragment.RevenueBalance> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Reached from index 10, revenueBalance. It uses the same two-pass read and relies on the same
     * buffering.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.WalletTransactionFragment.RevenueBalance {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val _moneyAmountFragment = MoneyAmountFragmentImpl_ResponseAdapter.MoneyAmountFragment.fromJson(reader, customScalarAdapters)

      // A revenueBalance without __typename throws here.
      return com.galvoto.fragment.WalletTransactionFragment.RevenueBalance(
        __typename = __typename!!,
        moneyAmountFragment = _moneyAmountFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.WalletTransactionFragment.RevenueBalance,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      MoneyAmountFragmentImpl_ResponseAdapter.MoneyAmountFragment.toJson(writer, customScalarAdapters, value.moneyAmountFragment)
    }
  }

  object Fee : Adapter<com.galvoto.fragment.WalletTransactionFragment.Fee> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Reached from index 11, fee. It reads __typename first, then the money fields after the
     * rewind.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.WalletTransactionFragment.Fee {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val _moneyAmountFragment = MoneyAmountFragmentImpl_ResponseAdapter.MoneyAmountFragment.fromJson(reader, customScalarAdapters)

      // A fee object without __typename throws, even though the fee field itself may be null or
      // absent.
      return com.galvoto.fragment.WalletTransactionFragment.Fee(
        __typename = __typename!!,
        moneyAmountFragment = _moneyAmountFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.WalletTransactionFragment.Fee,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      MoneyAmountFragmentImpl_ResponseAdapter.MoneyAmountFragment.toJson(writer, customScalarAdapters, value.moneyAmountFragment)
    }
  }

  object GrossAmount : Adapter<com.galvoto.fragment.WalletTransactionFragment.GrossAmount> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Reached from index 12, grossAmount. It uses the same two-pass read as the other money
     * objects.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.WalletTransactionFragment.GrossAmount {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val _moneyAmountFragment = MoneyAmountFragmentImpl_ResponseAdapter.MoneyAmountFragment.fromJson(reader, customScalarAdapters)

      // A grossAmount without __typename throws here.
      return com.galvoto.fragment.WalletTransactionFragment.GrossAmount(
        __typename = __typename!!,
        moneyAmountFragment = _moneyAmountFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.WalletTransactionFragment.GrossAmount,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      MoneyAmountFragmentImpl_ResponseAdapter.MoneyAmountFragment.toJson(writer, customScalarAdapters, value.moneyAmountFragment)
    }
  }

  object Tax : Adapter<com.galvoto.fragment.WalletTransactionFragment.Tax> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Reached from index 16, tax. It uses the same two-pass read; the plain string taxId at index
     * 17 is read separately by the top-level adapter.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.WalletTransactionFragment.Tax {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Relies on the obj(true) buffering at index 16 so it can return to the start of the tax
      // object.
      reader.rewind()
      val _moneyAmountFragment = MoneyAmountFragmentImpl_ResponseAdapter.MoneyAmountFragment.fromJson(reader, customScalarAdapters)

      // A tax object without __typename throws here.
      return com.galvoto.fragment.WalletTransactionFragment.Tax(
        __typename = __typename!!,
        moneyAmountFragment = _moneyAmountFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.WalletTransactionFragment.Tax,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Writes the tax money fields flat beside __typename, like every other money object in this
      // file.
      MoneyAmountFragmentImpl_ResponseAdapter.MoneyAmountFragment.toJson(writer, customScalarAdapters, value.moneyAmountFragment)
    }
  }
}
