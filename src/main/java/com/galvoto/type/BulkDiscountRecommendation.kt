/*
 * Holds only the GraphQL object type descriptor named BulkDiscountRecommendation, built with no
 * extra settings.
 */
package com.galvoto.type

import com.apollographql.apollo3.api.ObjectType

/**
 * A discount recommendation
 */
class BulkDiscountRecommendation {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "BulkDiscountRecommendation").build()
  }
}
