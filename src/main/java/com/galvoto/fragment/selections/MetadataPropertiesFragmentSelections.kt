/*
 * Selects eight list fields of Pair objects (genres, energies, instruments, keyNotes,
 * moodValences, moods, vocalGenders and vocalPresences), each read through
 * StringPairFragmentSelections. In MetadataFragmentSelections several of these are single values,
 * but every field here is a [Pair] list, and no scalar fields are selected.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.galvoto.fragment.selections.StringPairFragmentSelections
import com.galvoto.type.GraphQLString
import com.galvoto.type.Pair

object MetadataPropertiesFragmentSelections {
  /**
   * Used by genres. Each of the eight private lists pairs a nullable __typename with a spread on
   * Pair, and the fragment applies to an element only when its __typename is "Pair".
   */
  private val __genres: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Pair",
      possibleTypes = listOf("Pair")
    ).selections(StringPairFragmentSelections.__root).build()
  )

  /**
   * Used by energies, and declared before __root, which reads it during initialization.
   */
  private val __energies: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Pair",
      possibleTypes = listOf("Pair")
    ).selections(StringPairFragmentSelections.__root).build()
  )

  /**
   * Used by instruments. It is identical to the other lists but separate, so editing it changes
   * only this field.
   */
  private val __instruments: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Pair",
      possibleTypes = listOf("Pair")
    ).selections(StringPairFragmentSelections.__root).build()
  )

  /**
   * Used by keyNotes, which is a list here, whereas MetadataFragmentSelections selects a single
   * keyNote.
   */
  private val __keyNotes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Pair",
      possibleTypes = listOf("Pair")
    ).selections(StringPairFragmentSelections.__root).build()
  )

  /**
   * Used by moodValences, a list of Pair elements.
   */
  private val __moodValences: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Pair",
      possibleTypes = listOf("Pair")
    ).selections(StringPairFragmentSelections.__root).build()
  )

  /**
   * Used by moods, a list of Pair elements.
   */
  private val __moods: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Pair",
      possibleTypes = listOf("Pair")
    ).selections(StringPairFragmentSelections.__root).build()
  )

  /**
   * Used by vocalGenders, a list of Pair elements.
   */
  private val __vocalGenders: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Pair",
      possibleTypes = listOf("Pair")
    ).selections(StringPairFragmentSelections.__root).build()
  )

  /**
   * Used by vocalPresences, the last wrapper referenced by __root.
   */
  private val __vocalPresences: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Pair",
      possibleTypes = listOf("Pair")
    ).selections(StringPairFragmentSelections.__root).build()
  )

  /**
   * Every field is a nullable list of nullable Pair items. A response may therefore give null, an
   * empty list, or null entries for any of them.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "genres",
      type = Pair.type.list()
    ).selections(__genres).build(),
    CompiledField.Builder(
      name = "energies",
      type = Pair.type.list()
    ).selections(__energies).build(),
    CompiledField.Builder(
      name = "instruments",
      type = Pair.type.list()
    ).selections(__instruments).build(),
    CompiledField.Builder(
      name = "keyNotes",
      type = Pair.type.list()
    ).selections(__keyNotes).build(),
    CompiledField.Builder(
      name = "moodValences",
      type = Pair.type.list()
    ).selections(__moodValences).build(),
    CompiledField.Builder(
      name = "moods",
      type = Pair.type.list()
    ).selections(__moods).build(),
    CompiledField.Builder(
      name = "vocalGenders",
      type = Pair.type.list()
    ).selections(__vocalGenders).build(),
    CompiledField.Builder(
      name = "vocalPresences",
      type = Pair.type.list()
    ).selections(__vocalPresences).build()
  )
}
