/*
 * Holds one parsed result of this fragment: a status, stats, lists of top tracks and producers,
 * and a lyrics-writer count. Each wrapper except ImpactLyricsWriter pairs the server's __typename
 * with another fragment's data. Every top-level field and list element may be null.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment
import com.galvoto.type.ImpactStatus

data class ImpactDataFragment(
  public val status: ImpactStatus?,
  public val stats: Stats?,
  public val topTracksListened: List<TopTracksListened?>?,
  public val topProducersListened: List<TopProducersListened?>?,
  public val impactLyricsWriter: ImpactLyricsWriter?,
) : Fragment.Data {
  public data class Stats(
    public val __typename: String,
    public val impactStatsFragment: ImpactStatsFragment,
  )

  public data class TopTracksListened(
    public val __typename: String,
    public val impactTrackFragment: ImpactTrackFragment,
  )

  public data class TopProducersListened(
    public val __typename: String,
    public val impactProducerFragment: ImpactProducerFragment,
  )

  /**
   * Unlike the other wrappers, this one carries a plain nullable count rather than a nested
   * fragment.
   */
  public data class ImpactLyricsWriter(
    public val count: Long?,
  )
}
