/*
 * The markNotificationAsRead mutation field takes the notificationId variable and returns a
 * nullable Boolean; as a scalar leaf it has no nested selections or __typename.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.galvoto.type.GraphQLBoolean

object PostMarkNotificationAsReaderMutationSelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "markNotificationAsRead",
      type = GraphQLBoolean.type
    ).arguments(listOf(
      CompiledArgument.Builder("notificationId", CompiledVariable("notificationId")).build()
    )).build()
  )
}
