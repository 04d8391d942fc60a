/*
 * Describes the comment removal mutation, which calls the archiveComment field with the id
 * variable and reads back a nullable String.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.galvoto.type.GraphQLString

public object RemoveCommentMutationSelections {
  /**
   * No fragment or __typename is selected because the result is a scalar, and null is an accepted
   * answer.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "archiveComment",
      type = GraphQLString.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
        value = CompiledVariable("id")
      ).build()
    )).build()
  )
}
