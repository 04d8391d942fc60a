/*
 * Describes the response shape of the addComment mutation. Its one nullable Comment field is read
 * as __typename plus every field listed by CommentFragmentSelections, and the fragment applies
 * when the returned type is Comment.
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

object AddCommentMutationSelections {
  /**
   * Declared before __root because object properties initialize top to bottom. If it were moved
   * below, __root would capture a null list. __typename is requested so the returned type can be
   * matched against the fragment's Comment condition.
   */
  private val __addComment: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Comment",
      possibleTypes = listOf("Comment")
    ).selections(CommentFragmentSelections.__root
  ).build()
  )

  /**
   * The whole comment input object comes from the operation variable named comment.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "addComment",
      type = Comment.type
    ).arguments(listOf(
      CompiledArgument.Builder("comment", CompiledVariable("comment")).build()
    )).selections(__addComment).build()
  )
}
