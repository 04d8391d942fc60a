/*
 * Converts a contract response object between JSON and ContractSimpleFragment, in both directions.
 * fromJson reads each named field into a local through the scalar or enum adapter for its type,
 * then builds the fragment. toJson writes the same thirteen keys back in list order. Each feature
 * element goes through the Feature adapter. That adapter reads the element's __typename, rewinds,
 * and passes the same object to the ContractFeatureFragment adapter, so reading a feature relies
 * on the reader being able to rewind.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.galvoto.type.ContractCategory
import com.galvoto.type.ContractDeliverable
import com.galvoto.type.ContractStatus
import com.galvoto.type.ContractType
import com.galvoto.type.adapter.ContractCategory_ResponseAdapter
import com.galvoto.type.adapter.ContractDeliverable_ResponseAdapter
import com.galvoto.type.adapter.ContractStatus_ResponseAdapter
import com.galvoto.type.adapter.ContractType_ResponseAdapter

object ContractSimpleFragmentImpl_ResponseAdapter {
  object ContractSimpleFragment : Adapter<com.galvoto.fragment.ContractSimpleFragment> {
    /**
     * Keys are matched by position: the index that selectName returns picks the branch in
     * fromJson. Reordering entries without renumbering the branches would store values in the
     * wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "v2Id", "title", "price", "minOfferPrice", "type", "status", "category", "deliverables", "offerOnly", "featureList", "inCart", "features")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.ContractSimpleFragment {
      // Every local starts null and stays null if its key never appears, so a response missing a
      // field still builds a fragment with that property null.
      var _id: String? = null
      var _v2Id: Long? = null
      var _title: String? = null
      var _price: Double? = null
      var _minOfferPrice: Double? = null
      var _type: ContractType? = null
      var _status: ContractStatus? = null
      var _category: ContractCategory? = null
      var _deliverables: List<ContractDeliverable?>? = null
      var _offerOnly: Boolean? = null
      var _featureList: String? = null
      var _inCart: Boolean? = null
      var _features: List<com.galvoto.fragment.ContractSimpleFragment.Feature?>? = null
      while (true) {
        // Keys may come in any order, and each match overwrites its local. Any result other than 0
        // to 12 ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _v2Id = LongAdapter.nullable().fromJson(reader, customScalarAdapters)
          2 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _price = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> _minOfferPrice = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> _type = ContractType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          6 -> _status = ContractStatus_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          7 -> _category = ContractCategory_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          // Null is accepted for the whole list and for each element. So null gives a null list,
          // and [null, X] gives a two-element list whose first entry is null.
          8 -> _deliverables = ContractDeliverable_ResponseAdapter.nullable().list().nullable().fromJson(reader, customScalarAdapters)
          9 -> _offerOnly = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          10 -> _featureList = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> _inCart = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each feature object, which lets Feature.fromJson rewind and read it
          // a second time.
          12 -> _features = Feature.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Arguments are positional and must follow the constructor's parameter order. Swapping price
      // and minOfferPrice, both Double?, would compile but mix the two values up.
      return com.galvoto.fragment.ContractSimpleFragment(
        _id,
        _v2Id,
        _title,
        _price,
        _minOfferPrice,
        _type,
        _status,
        _category,
        _deliverables,
        _offerOnly,
        _featureList,
        _inCart,
        _features
      )
    }

    /**
     * No beginObject or endObject is called here, so the caller must already have the enclosing
     * object open. Null properties are still written as JSON null, so all thirteen keys always
     * appear.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galvoto.fragment.ContractSimpleFragment) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("v2Id")
      LongAdapter.nullable().toJson(writer, customScalarAdapters, value.v2Id)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("price")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.price)
      writer.name("minOfferPrice")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.minOfferPrice)
      writer.name("type")
      ContractType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.type)
      writer.name("status")
      ContractStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.status)
      writer.name("category")
      ContractCategory_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.category)
      writer.name("deliverables")
      ContractDeliverable_ResponseAdapter.nullable().list().nullable().toJson(writer, customScalarAdapters, value.deliverables)
      writer.name("offerOnly")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.offerOnly)
      writer.name("featureList")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.featureList)
      writer.name("inCart")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.inCart)
      writer.name("features")
      // Each feature is written through the same buffered obj wrapper used for reading, which
      // opens and closes the object around Feature.toJson.
      Feature.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.features)
    }
  }

  /**
   * Handles one element of features, whose data is split between its __typename and a nested
   * ContractFeatureFragment read from the same JSON object.
   */
  object Feature : Adapter<com.galvoto.fragment.ContractSimpleFragment.Feature> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.ContractSimpleFragment.Feature {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter has no nullable wrapper here, so a JSON null typename fails rather than
          // being stored.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again from the start
      reader.rewind()
      // After the rewind the fragment adapter starts again at the object's first key, so it sees
      // __typename as well as its own fields. Without the rewind it would begin at the end of the
      // object.
      val _contractFeatureFragment = ContractFeatureFragmentImpl_ResponseAdapter.ContractFeatureFragment.fromJson(reader, customScalarAdapters)
      // __typename!! throws if the object had no __typename key.
      return com.galvoto.fragment.ContractSimpleFragment.Feature(
        __typename!!,
        _contractFeatureFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galvoto.fragment.ContractSimpleFragment.Feature) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's keys go into the same object right after __typename, so the output is one
      // flat object rather than a nested one.
      ContractFeatureFragmentImpl_ResponseAdapter.ContractFeatureFragment.toJson(writer, customScalarAdapters, value.contractFeatureFragment)
    }
  }
}
