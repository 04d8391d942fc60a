/*
 * Describes the response shape of a query that fetches one sound kit by id and reads it through
 * SoundKitFragmentSelections. __root holds the nullable soundKit field, and __soundKit adds a
 * non-null __typename plus a fragment limited to SoundKit.
 */
package com.galvoto.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.SoundKitFragmentSelections
import com.galvoto.type.GraphQLString
import com.galvoto.type.SoundKit

object GetPublishSoundKitQuerySelections {
  /**
   * SoundKitFragmentSelections applies only when __typename is SoundKit.
   */
  private val __soundKit = listOf(
    CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        )
        .build(),
    CompiledFragment.Builder(
          typeCondition = "SoundKit",
          possibleTypes = listOf("SoundKit")
        )
        .selections(SoundKitFragmentSelections.__root)
        .build()
  )

  /**
   * The id argument is bound to the operation variable id, and a missing sound kit may come back
   * as null because the type is not wrapped in notNull.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
          name = "soundKit",
          type = SoundKit.type
        )
        .arguments(listOf(
          CompiledArgument.Builder("id", CompiledVariable("id")).build()
        ))
        .selections(__soundKit)
        .build()
  )
}
