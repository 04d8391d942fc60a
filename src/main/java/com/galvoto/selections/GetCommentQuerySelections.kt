/*
 * Describes, as Apollo compiled selections, the response shape of a query that fetches one comment
 * through the `id` variable. `__root` selects `getComment`, whose nested list asks for
 * `__typename` and then spreads the comment fragment's selections.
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

object GetCommentQuerySelections {
  /**
   * The fragment applies only when the returned `__typename` is Comment, the single type listed as
   * possible.
   */
  private val __getComment: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(
      typeCondition = "Comment",
      possibleTypes = listOf("Comment")
    ).selections(CommentFragmentSelections.__root).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("getComment", Comment.type)
      .arguments(listOf(
        CompiledArgument.Builder("id", CompiledVariable("id")).build()
      ))
      .selections(__getComment).build()
  )
}
