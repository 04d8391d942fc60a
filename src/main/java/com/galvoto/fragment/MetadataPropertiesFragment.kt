/*
 * Holds the eight nullable metadata lists of a fragment, each element a wrapper that pairs a
 * nullable __typename with a required StringPairFragment. No parsing happens here: invoke and
 * marshaller both pass the work to FragmentV2, together with the JSON adapter in
 * MetadataPropertiesFragmentImpl_ResponseAdapter and the root selection set. A field added or
 * renamed here must be matched in that adapter.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.MetadataPropertiesFragmentSelections
import com.apollographql.apollo3.api.Fragment
import com.galvoto.fragment.StringPairFragment

data class MetadataPropertiesFragment(
  val genres: List<Genre?>?,
  val energies: List<Energy?>?,
  val instruments: List<Instrument?>?,
  val keyNotes: List<KeyNote?>?,
  val moodValences: List<MoodValence?>?,
  val moods: List<Mood?>?,
  val vocalGenders: List<VocalGender?>?,
  val vocalPresences: List<VocalPresence?>?,
) : Fragment.Data {
  /**
   * Passes this instance to FragmentV2 with the same adapter and selections that invoke uses for
   * reading.
   */
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, MetadataPropertiesFragmentImpl_ResponseAdapter.MetadataPropertiesFragment, MetadataPropertiesFragmentSelections.__root)

  companion object {
    operator fun invoke(reader: ResponseReader): MetadataPropertiesFragment =
        FragmentV2.read(reader, MetadataPropertiesFragmentImpl_ResponseAdapter.MetadataPropertiesFragment, MetadataPropertiesFragmentSelections.__root)

    // Wraps invoke in a ResponseFieldMapper for callers that read through a mapper rather than
    // calling invoke directly.
    fun Mapper(): ResponseFieldMapper<MetadataPropertiesFragment> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * All eight element types below have this shape: __typename may be null, but stringPairFragment
   * must always be present.
   */
  data class Genre(
    val __typename: String?,
    val stringPairFragment: StringPairFragment,
  )

  data class Energy(
    val __typename: String?,
    val stringPairFragment: StringPairFragment,
  )

  data class Instrument(
    val __typename: String?,
    val stringPairFragment: StringPairFragment,
  )

  data class KeyNote(
    val __typename: String?,
    val stringPairFragment: StringPairFragment,
  )

  data class MoodValence(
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

  data class VocalPresence(
    val __typename: String?,
    val stringPairFragment: StringPairFragment,
  )
}
