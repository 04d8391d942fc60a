package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.galvoto.type.Comment
import com.galvoto.type.GraphQLBoolean
import com.galvoto.type.GraphQLInt
import com.galvoto.type.GraphQLString

/**
 * Page wrapper for comments. It shares its paging fields with the fan and playlist pages, and the
 * object name is spelled as declared.
 */
object PageCommentFramentSelections {
  /**
   * Each comment is read through CommentFragmentSelections, gated on __typename being "Comment".
   */
  private val __content: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Comment",
      possibleTypes = listOf("Comment")
    ).selections(
      selections = CommentFragmentSelections.__root
    ).build()
  )

  /**
   * All paging counters and flags are non-null. The content list and its items may be null, so an
   * empty or absent page is still valid.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "first",
        type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "last",
        type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "number",
        type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "numberOfElements",
        type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "size",
        type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "totalElements",
        type = com.galvoto.type.Long.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "totalPages",
        type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "content",
        type = Comment.type.list()
    ).selections(
        selections = __content
    ).build()
  )
}
