/*
 * Holds a track's metadata, file status list, description and category. Metadata and FileStatu
 * each pair __typename with the full nested fragment read from the same JSON object.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment
import com.galvoto.fragment.FileStatusFragment
import com.galvoto.fragment.MetadataFragment
import com.galvoto.type.TrackCategory

data class CollaborationTrackFragment(
  val metadata: Metadata?,
  val fileStatus: List<FileStatu?>?,
  val description: String?,
  val category: TrackCategory?,
) : Fragment.Data {
  data class Metadata(
    val __typename: String?,
    val metadataFragment: MetadataFragment,
  )

  data class FileStatu(
    val __typename: String?,
    val fileStatusFragment: FileStatusFragment,
  )
}
