package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Featured profile in a contract
 */
class ContractFeature {
  companion object {
    /**
     * Only the type name is registered; it declares no interfaces.
     */
    val type: ObjectType = ObjectType.Builder("ContractFeature").build()
  }
}
