/*
 * Converts the suggested-musicians fragment between Apollo JSON and its Kotlin data classes. The
 * outer adapter reads the keys anAd, profile and track, passing each nested object to the Profile
 * or Track adapter, wrapped as buffered and nullable. Those inner adapters first scan the object
 * for __typename, then rewind and give the same object to the matching OnBoarding fragment
 * adapter. Writing follows the same shape, putting __typename and the fragment's fields into one
 * object.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object ExposedOnBoardingSuggestedMusiciansFragmentImpl_ResponseAdapter {
  /**
   * @link [ExposedOnBoardingSuggestedMusiciansFragment]
   */
  internal object ExposedOnBoardingSuggestedMusiciansFragment : Adapter<com.galvoto.fragment.ExposedOnBoardingSuggestedMusiciansFragment> {
    /**
     * Order matters: selectName returns a position in this list, and the when branches in fromJson
     * match that position as 0, 1 and 2.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "anAd",
      "profile",
      "track"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galvoto.fragment.ExposedOnBoardingSuggestedMusiciansFragment {
      // Each field starts as null so that a missing key can be detected, and the loop fills
      // whichever keys appear, in any order.
      var _anAd: Boolean? = null
      var _profile: com.galvoto.fragment.ExposedOnBoardingSuggestedMusiciansFragment.Profile? =
          null
      var _track: com.galvoto.fragment.ExposedOnBoardingSuggestedMusiciansFragment.Track? = null
      // The loop ends when selectName returns anything other than 0, 1 or 2, for example at the
      // end of the object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _anAd = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the nested object so that the Profile adapter can rewind it, and
          // nullable() turns a JSON null into a null profile without calling Profile.fromJson.
          1 -> _profile = Profile.obj(true).nullable().fromJson(reader, customScalarAdapters)
          2 -> _track = Track.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // anAd is required, so a response without it throws NullPointerException here, while a
      // missing profile or track stays null; for example {"anAd": true, "profile": null} gives
      // anAd = true with both profile and track null.
      return com.galvoto.fragment.ExposedOnBoardingSuggestedMusiciansFragment(
        anAd = _anAd!!,
        profile = _profile,
        track = _track
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.ExposedOnBoardingSuggestedMusiciansFragment
    ) {
      writer.name("anAd")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.anAd)

      writer.name("profile")
      // nullable() writes a JSON null when profile is null; otherwise obj(true) opens an object
      // for Profile.toJson to fill.
      Profile.obj(true).nullable().toJson(writer, customScalarAdapters, value.profile)

      writer.name("track")
      Track.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.track)
    }
  }

  /**
   * @link [ExposedOnBoardingSuggestedMusiciansFragment.Profile]
   */
  internal object Profile : Adapter<com.galvoto.fragment.ExposedOnBoardingSuggestedMusiciansFragment.Profile> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galvoto.fragment.ExposedOnBoardingSuggestedMusiciansFragment.Profile {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding returns to the start of the buffered object, so the fragment adapter reads every
      // field again from the start; this depends on the buffered reader that obj(true) supplies.
      reader.rewind()
      val onBoardingProfileFragment =
          OnBoardingProfileFragmentImpl_ResponseAdapter.OnBoardingProfileFragment.fromJson(reader,
          customScalarAdapters)
      // If the object has no __typename, the !! below throws NullPointerException.
      return com.galvoto.fragment.ExposedOnBoardingSuggestedMusiciansFragment.Profile(
        __typename = __typename!!,
        onBoardingProfileFragment = onBoardingProfileFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.ExposedOnBoardingSuggestedMusiciansFragment.Profile
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No object is opened here, so the fragment's fields go into the same object as __typename,
      // which is the flat shape that fromJson reads.
      OnBoardingProfileFragmentImpl_ResponseAdapter.OnBoardingProfileFragment.toJson(writer,
          customScalarAdapters, value.onBoardingProfileFragment)
    }
  }

  /**
   * @link [ExposedOnBoardingSuggestedMusiciansFragment.Track]
   */
  internal object Track : Adapter<com.galvoto.fragment.ExposedOnBoardingSuggestedMusiciansFragment.Track> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galvoto.fragment.ExposedOnBoardingSuggestedMusiciansFragment.Track {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // This uses the same two passes as Profile: read __typename first, then rewind so that the
      // track fragment's adapter sees the whole object.
      reader.rewind()
      val onBoardingTrackFragment =
          OnBoardingTrackFragmentImpl_ResponseAdapter.OnBoardingTrackFragment.fromJson(reader,
          customScalarAdapters)
      return com.galvoto.fragment.ExposedOnBoardingSuggestedMusiciansFragment.Track(
        __typename = __typename!!,
        onBoardingTrackFragment = onBoardingTrackFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galvoto.fragment.ExposedOnBoardingSuggestedMusiciansFragment.Track
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The track fragment's fields share the object with __typename, matching how fromJson reads
      // them.
      OnBoardingTrackFragmentImpl_ResponseAdapter.OnBoardingTrackFragment.toJson(writer,
          customScalarAdapters, value.onBoardingTrackFragment)
    }
  }
}
