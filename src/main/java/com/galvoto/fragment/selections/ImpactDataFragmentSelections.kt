/*
 * Builds the selection tree for impact data: a status, a stats object, lists of top tracks and top
 * producers, and an impactLyricsWriter object. Three private lists each pair __typename with a
 * fragment spread whose body comes from the ImpactStats, ImpactTrack or ImpactProducer selections
 * object. The fourth private list selects a single count field directly. All four are declared
 * above __root, which reads them when the object's properties are initialized in textual order.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.galvoto.fragment.selections.ImpactProducerFragmentSelections
import com.galvoto.fragment.selections.ImpactStatsFragmentSelections
import com.galvoto.fragment.selections.ImpactTrackFragmentSelections
import com.galvoto.type.GraphQLString
import com.galvoto.type.ImpactLyricsWriter
import com.galvoto.type.ImpactProducer
import com.galvoto.type.ImpactStats
import com.galvoto.type.ImpactStatus
import com.galvoto.type.ImpactTrack
import com.galvoto.type.Long

object ImpactDataFragmentSelections {
  /**
   * __typename is non-null in this wrapper and in the next two. Each fragment's selections apply
   * only when the returned __typename matches its possibleTypes, here a single type each.
   */
  private val __stats: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ImpactStats",
      possibleTypes = listOf("ImpactStats")
    ).selections(ImpactStatsFragmentSelections.__root).build()
  )

  private val __topTracksListened: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ImpactTrack",
      possibleTypes = listOf("ImpactTrack")
    ).selections(ImpactTrackFragmentSelections.__root).build()
  )

  private val __topProducersListened: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ImpactProducer",
      possibleTypes = listOf("ImpactProducer")
    ).selections(ImpactProducerFragmentSelections.__root).build()
  )

  /**
   * Selects count inline rather than through a fragment, so no __typename is requested here.
   */
  private val __impactLyricsWriter: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "count",
      type = Long.type
    ).build()
  )

  /**
   * topTracksListened and topProducersListened call notNull() before list(). The list itself may
   * therefore be null while its elements may not, giving the shape [ImpactTrack!] and
   * [ImpactProducer!].
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "status",
      type = ImpactStatus.type
    ).build(),
    CompiledField.Builder(
      name = "stats",
      type = ImpactStats.type
    ).selections(__stats).build(),
    CompiledField.Builder(
      name = "topTracksListened",
      type = ImpactTrack.type.notNull().list()
    ).selections(__topTracksListened).build(),
    CompiledField.Builder(
      name = "topProducersListened",
      type = ImpactProducer.type.notNull().list()
    ).selections(__topProducersListened).build(),
    CompiledField.Builder(
      name = "impactLyricsWriter",
      type = ImpactLyricsWriter.type
    ).selections(__impactLyricsWriter).build()
  )
}
