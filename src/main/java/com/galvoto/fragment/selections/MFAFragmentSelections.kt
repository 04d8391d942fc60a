/*
 * Selects an mfaUrl object carrying a url string and a code field.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.galvoto.type.GraphQLString
import com.galvoto.type.MfaUrl

object MFAFragmentSelections {
  /**
   * code is a nullable list of nullable strings, [String]. Data read through it can therefore be a
   * null list, an empty list, or a list containing null entries.
   */
  private val __mfaUrl: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = GraphQLString.type.list()
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "mfaUrl",
      type = MfaUrl.type
    ).selections(__mfaUrl).build()
  )
}
