/*
 * Converts WalletFragment and its three balance objects between JSON and Kotlin objects. The
 * top-level adapter reads each balance through obj(true), which buffers it. Each balance adapter
 * reads the object twice: first it picks out __typename, then it rewinds and hands the same object
 * to the MoneyAmountFragment adapter. Writing does the reverse: __typename and the money fields go
 * into one flat object. A missing balance becomes null, but a balance without __typename throws.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object WalletFragmentImpl_ResponseAdapter {
  object WalletFragment : Adapter<com.galvoto.fragment.WalletFragment> {
    /**
     * Positions match the branches in fromJson. For example, {"revenueBalance": {...}} yields 2
     * and leaves the other two balances null.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "beatcoinsBalance",
      "promoBalance",
      "revenueBalance"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.WalletFragment {
      var _beatcoinsBalance: com.galvoto.fragment.WalletFragment.BeatcoinsBalance? = null
      var _promoBalance: com.galvoto.fragment.WalletFragment.PromoBalance? = null
      var _revenueBalance: com.galvoto.fragment.WalletFragment.RevenueBalance? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each balance object. The balance adapters depend on this because
          // they rewind after reading __typename.
          0 -> _beatcoinsBalance = BeatcoinsBalance.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> _promoBalance = PromoBalance.obj(true).nullable().fromJson(reader, customScalarAdapters)
          2 -> _revenueBalance = RevenueBalance.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.galvoto.fragment.WalletFragment(
        beatcoinsBalance = _beatcoinsBalance,
        promoBalance = _promoBalance,
        revenueBalance = _revenueBalance
      )
    }

    /**
     * Writes the three keys in list order; the braces come from the wrapping adapter. A null
     * balance is written as an explicit JSON null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.WalletFragment,
    ) {
      writer.name("beatcoinsBalance")
      BeatcoinsBalance.obj(true).nullable().toJson(writer, customScalarAdapters, value.beatcoinsBalance)

      writer.name("promoBalance")
      PromoBalance.obj(true).nullable().toJson(writer, customScalarAdapters, value.promoBalance)

      writer.name("revenueBalance")
      RevenueBalance.obj(true).nullable().toJson(writer, customScalarAdapters, value.revenueBalance)
    }
  }

  object BeatcoinsBalance : Adapter<com.galvoto.fragment.WalletFragment.BeatcoinsBalance> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * The loop looks only for __typename. The MoneyAmountFragment fields in the same JSON object
     * are read in a second pass.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.WalletFragment.BeatcoinsBalance {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Without this rewind, the fragment adapter would start at the end of an object that has
      // already been consumed. rewind relies on the buffering that obj(true) provides.
      reader.rewind()
      val _moneyAmountFragment = MoneyAmountFragmentImpl_ResponseAdapter.MoneyAmountFragment.fromJson(reader, customScalarAdapters)

      // __typename!! throws a NullPointerException if the object had no __typename key. The
      // exception propagates out of this fromJson and out of the top-level one.
      return com.galvoto.fragment.WalletFragment.BeatcoinsBalance(
        __typename = __typename!!,
        moneyAmountFragment = _moneyAmountFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.WalletFragment.BeatcoinsBalance,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The money fields are written into the same object as __typename, with no nested key.
      MoneyAmountFragmentImpl_ResponseAdapter.MoneyAmountFragment.toJson(writer, customScalarAdapters, value.moneyAmountFragment)
    }
  }

  object PromoBalance : Adapter<com.galvoto.fragment.WalletFragment.PromoBalance> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Reached from index 1, promoBalance. It uses the same two-pass read and relies on the same
     * obj(true) buffering as BeatcoinsBalance.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.WalletFragment.PromoBalance {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val _moneyAmountFragment = MoneyAmountFragmentImpl_ResponseAdapter.MoneyAmountFragment.fromJson(reader, customScalarAdapters)

      // A missing __typename throws here as well.
      return com.galvoto.fragment.WalletFragment.PromoBalance(
        __typename = __typename!!,
        moneyAmountFragment = _moneyAmountFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.WalletFragment.PromoBalance,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      MoneyAmountFragmentImpl_ResponseAdapter.MoneyAmountFragment.toJson(writer, customScalarAdapters, value.moneyAmountFragment)
    }
  }

  object RevenueBalance : Adapter<com.galvoto.fragment.WalletFragment.RevenueBalance> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Reached from index 2, revenueBalance. It follows the same two-pass read, so it too must only
     * be used through obj(true).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.WalletFragment.RevenueBalance {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val _moneyAmountFragment = MoneyAmountFragmentImpl_ResponseAdapter.MoneyAmountFragment.fromJson(reader, customScalarAdapters)

      // The same !! requirement applies: a revenue balance without __typename throws.
      return com.galvoto.fragment.WalletFragment.RevenueBalance(
        __typename = __typename!!,
        moneyAmountFragment = _moneyAmountFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.WalletFragment.RevenueBalance,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Writes flat into the object that obj opened, as the other two balances do.
      MoneyAmountFragmentImpl_ResponseAdapter.MoneyAmountFragment.toJson(writer, customScalarAdapters, value.moneyAmountFragment)
    }
  }
}
