/*
 * Selects a metadata object's scalar flags and counts plus eight Pair-typed fields: five single
 * values and three lists. Each Pair field gets its own private list, which selects a nullable
 * __typename and spreads StringPairFragmentSelections on Pair, so all eight read the same pair
 * shape. The private lists sit above __root because object properties initialize in textual order
 * and __root embeds them.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.galvoto.fragment.selections.StringPairFragmentSelections
import com.galvoto.type.GraphQLBoolean
import com.galvoto.type.GraphQLFloat
import com.galvoto.type.GraphQLInt
import com.galvoto.type.GraphQLString
import com.galvoto.type.Pair

object MetadataFragmentSelections {
  /**
   * Used by keyNote, a single Pair. The eight private lists are identical, so a change meant for
   * every Pair field has to be repeated in each one.
   */
  private val __keyNote: List<CompiledSelection> = listOf(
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
   * Used by genres, a list of nullable Pair items ([Pair]). The same selections are applied to
   * each element of the list.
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
   * Used by moods, also a [Pair] list, with each element read through the string pair fragment.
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
   * Used by vocalGender, a single nullable Pair rather than a list.
   */
  private val __vocalGender: List<CompiledSelection> = listOf(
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
   * Used by moodValence, a single nullable Pair.
   */
  private val __moodValence: List<CompiledSelection> = listOf(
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
   * Used by instruments, a [Pair] list whose elements each get this selection.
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
   * Used by vocalPresence, a single nullable Pair.
   */
  private val __vocalPresence: List<CompiledSelection> = listOf(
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
   * Used by energy, a single nullable Pair and the last of the eight wrappers.
   */
  private val __energy: List<CompiledSelection> = listOf(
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
   * tags is a list of nullable strings, bpm is a Float and itemCount is an Int. free, offerOnly
   * and exclusive are Booleans. No field here is wrapped in notNull(), so any of them may come
   * back null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "tags",
      type = GraphQLString.type.list()
    ).build(),
    CompiledField.Builder(
      name = "bpm",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "free",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "offerOnly",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "exclusive",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "itemCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "keyNote",
      type = Pair.type
    ).selections(__keyNote).build(),
    CompiledField.Builder(
      name = "genres",
      type = Pair.type.list()
    ).selections(__genres).build(),
    CompiledField.Builder(
      name = "moods",
      type = Pair.type.list()
    ).selections(__moods).build(),
    CompiledField.Builder(
      name = "vocalGender",
      type = Pair.type
    ).selections(__vocalGender).build(),
    CompiledField.Builder(
      name = "moodValence",
      type = Pair.type
    ).selections(__moodValence).build(),
    CompiledField.Builder(
      name = "instruments",
      type = Pair.type.list()
    ).selections(__instruments).build(),
    CompiledField.Builder(
      name = "vocalPresence",
      type = Pair.type
    ).selections(__vocalPresence).build(),
    CompiledField.Builder(
      name = "energy",
      type = Pair.type
    ).selections(__energy).build()
  )
}
