/*
 * Fetches one Boolean: whether the sound kit is eligible for a pro kit discount, read through the
 * configuration, inventory, soundKit and capabilities levels. The query takes no variables.
 * document(), name() and id() supply the operation text and its identifiers to the Apollo client.
 * adapter() parses the response JSON into the nested Data classes. rootField() describes the same
 * selection tree, rooted at "data" on the Query type.
 */
package com.galvoto

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galvoto.adapter.GetEligibleForProKitDiscountQuery_ResponseAdapter
import com.galvoto.selections.GetEligibleForProKitDiscountQuerySelections

class GetEligibleForProKitDiscountQuery : Query<GetEligibleForProKitDiscountQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun adapter(): Adapter<Data> = GetEligibleForProKitDiscountQuery_ResponseAdapter.Data.obj()

  /**
   * The operation declares no variables, so nothing is written to the variables JSON.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.galvoto.type.Query.type
    ).selections(GetEligibleForProKitDiscountQuerySelections.__root)
        .build()

  /**
   * The query holds no state, so any two instances count as equal, and hashCode uses only the
   * class to stay consistent with that.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  /**
   * Every level down to Capabilities is nullable, and only the leaf Boolean is non-null. A null
   * configuration, inventory, soundKit or capabilities leaves no flag at all, which is not the
   * same as false.
   */
  data class Data(
    val configuration: Configuration?
  ) : Query.Data

  data class Configuration(
    val inventory: Inventory?
  )

  data class Inventory(
    val soundKit: SoundKit?
  )

  data class SoundKit(
    val capabilities: Capabilities?
  )

  data class Capabilities(
    val eligibleForProKitDiscount: Boolean
  )

  companion object {
    const val OPERATION_ID: String = "4bc7cb7be143c44f26cd186e57f0a55dd566b15006f1ce79ee5827a9eb21ac15"

    const val OPERATION_NAME: String = "GetEligibleForProKitDiscount"

    val OPERATION_DOCUMENT: String = "query GetEligibleForProKitDiscount { configuration { inventory { soundKit { capabilities { eligibleForProKitDiscount } } } } }"
  }
}
