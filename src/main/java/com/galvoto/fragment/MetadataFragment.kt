/*
 * Holds tags, bpm, three Boolean flags, an item count and eight labelled values, every one of them
 * nullable. Each label type pairs a __typename with a StringPairFragment, and genres, moods and
 * instruments are nullable lists of nullable entries. marshaller, invoke and Mapper link the older
 * ResponseReader and ResponseFieldMarshaller API to MetadataFragmentImpl_ResponseAdapter and
 * MetadataFragmentSelections.__root through FragmentV2.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.MetadataFragmentSelections
import com.apollographql.apollo3.api.Fragment
import com.galvoto.fragment.StringPairFragment

data class MetadataFragment(
  val tags: List<String?>?,
  val bpm: Double?,
  val free: Boolean?,
  val offerOnly: Boolean?,
  val exclusive: Boolean?,
  val itemCount: Int?,
  val keyNote: KeyNote?,
  val genres: List<Genre?>?,
  val moods: List<Mood?>?,
  val vocalGender: VocalGender?,
  val moodValence: MoodValence?,
  val instruments: List<Instrument?>?,
  val vocalPresence: VocalPresence?,
  val energy: Energy?,
) : Fragment.Data {
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, MetadataFragmentImpl_ResponseAdapter.MetadataFragment, MetadataFragmentSelections.__root)

  companion object {
    operator fun invoke(reader: ResponseReader): MetadataFragment =
        FragmentV2.read(reader, MetadataFragmentImpl_ResponseAdapter.MetadataFragment, MetadataFragmentSelections.__root)

    // Returns a new mapper on each call; the mapper only forwards the reader it receives to
    // invoke.
    fun Mapper(): ResponseFieldMapper<MetadataFragment> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * All eight nested types share this shape: the object's own __typename plus the
   * StringPairFragment read from that same object. Only __typename may be null.
   */
  data class KeyNote(
    val __typename: String?,
    val stringPairFragment: StringPairFragment,
  )

  data class Genre(
    val __typename: String?,
    val stringPairFragment: StringPairFragment,
  )

  data class Mood(
    val __typename: String?,
    val stringPairFragment: StringPairFragment,
  )

  data class VocalGender(
    val __typename: String?,
    val stringPairFragment: StringPairFragment,
  )

  data class MoodValence(
    val __typename: String?,
    val stringPairFragment: StringPairFragment,
  )

  data class Instrument(
    val __typename: String?,
    val stringPairFragment: StringPairFragment,
  )

  data class VocalPresence(
    val __typename: String?,
    val stringPairFragment: StringPairFragment,
  )

  data class Energy(
    val __typename: String?,
    val stringPairFragment: StringPairFragment,
  )
}
