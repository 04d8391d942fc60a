/*
 * Describes the response shape of a paged comment-list query. `__root` selects `listComments` with
 * three arguments bound to variables, and its nested list reads `__typename` before spreading the
 * selections of the page-of-comments fragment.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.PageCommentFramentSelections
import com.galvoto.type.GraphQLString
import com.galvoto.type.Page_Comment

object GetCommentsQuerySelections {
  private val __listComments: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(
      typeCondition = "Page_Comment",
      possibleTypes = listOf("Page_Comment")
    ).selections(PageCommentFramentSelections.__root).build()
  )

  /**
   * The server argument `itemId` takes the operation variable named `id`, so a caller sets `id`,
   * not `itemId`. The `page` and `size` arguments read variables of the same names, and
   * `listComments` is nullable, so the whole page may come back as null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("listComments", Page_Comment.type)
      .arguments(listOf(
        CompiledArgument.Builder("itemId", CompiledVariable("id")).build(),
        CompiledArgument.Builder("page", CompiledVariable("page")).build(),
        CompiledArgument.Builder("size", CompiledVariable("size")).build()
      ))
      .selections(__listComments).build()
  )
}
