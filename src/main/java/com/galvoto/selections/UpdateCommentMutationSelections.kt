/*
 * Describes the selection set of the updateComment mutation. The root field takes two arguments
 * bound to operation variables. It returns a nullable Comment, read as __typename plus the shared
 * comment fragment.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.CommentFragmentSelections
import com.galvoto.type.Comment
import com.galvoto.type.GraphQLString

public object UpdateCommentMutationSelections {
  /**
   * The non-null __typename lets the runtime match the result against the Comment type condition
   * before reading the fragment's fields.
   */
  private val __updateComment: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Comment",
      possibleTypes = listOf("Comment")
    ).selections(CommentFragmentSelections.__root)
    .build()
  )

  /**
   * Both arguments are bound to variables of the same name, so the operation must declare id and
   * text.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "updateComment",
      type = Comment.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
        value = CompiledVariable("id")
      ).build(),
      CompiledArgument.Builder(
        name = "text",
        value = CompiledVariable("text")
      ).build()
    ))
    .selections(__updateComment)
    .build()
  )
}
