/*
 * Maps FanFragment JSON to and from its data classes by nesting adapters. The top-level adapter
 * hands the actions array and the profile object to Action and Profile through obj(true) wrappers,
 * which open each object and buffer it so it can be read twice. Action and Profile first pick out
 * __typename, then rewind to the start of the same object and pass it whole to the
 * FanActionFragment or SimpleProfileFragment adapter. On output, the same nesting writes
 * __typename and the fragment's fields side by side in one flat JSON object.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Layers from the outside in: the whole list may be null, it is a JSON array, each element may be
 * null, and each non-null element is a buffered object read by Action. So [null, {...}] gives a
 * two-entry list whose first entry is null.
 */
private val listNullableActionOptionalObjectAdapterNullable: Adapter<List<com.galvoto.fragment.FanFragment.Action?>?> =  FanFragmentImpl_ResponseAdapter.Action.obj(true).nullable().list().nullable()

object FanFragmentImpl_ResponseAdapter {

  object FanFragment : Adapter<com.galvoto.fragment.FanFragment> {
    val RESPONSE_NAMES: List<String> = listOf("actions", "profile")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.FanFragment {
      var actions: List<com.galvoto.fragment.FanFragment.Action?>? = null
      var profile: com.galvoto.fragment.FanFragment.Profile? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> actions = listNullableActionOptionalObjectAdapterNullable.fromJson(reader, customScalarAdapters)
          1 -> profile = Profile.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both FanFragment fields are optional, so no !! check follows the loop, and an absent or
      // null key leaves its field null.
      return com.galvoto.fragment.FanFragment(
        actions = actions,
        profile = profile
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galvoto.fragment.FanFragment) {
      writer.name("actions")
      listNullableActionOptionalObjectAdapterNullable.toJson(writer, customScalarAdapters, value.actions)
      writer.name("profile")
      Profile.obj(true).nullable().toJson(writer, customScalarAdapters, value.profile)
    }
  }

  object Action : Adapter<com.galvoto.fragment.FanFragment.Action> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.FanFragment.Action {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinding to the object's start lets the fragment adapter see every key again, including
      // those that selectName passed over while looking for __typename. This depends on the
      // buffering that obj(true) provides.
      reader.rewind()
      val fanActionFragment = FanActionFragmentImpl_ResponseAdapter.FanActionFragment.fromJson(reader, customScalarAdapters)
      // check all non-nullable fields are present
      __typename!!

      return com.galvoto.fragment.FanFragment.Action(
        __typename = __typename,
        fanActionFragment = fanActionFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galvoto.fragment.FanFragment.Action) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Adds the fragment's fields to the same object as __typename rather than nesting them,
      // which mirrors how fromJson read both from one object.
      FanActionFragmentImpl_ResponseAdapter.FanActionFragment.toJson(writer, customScalarAdapters, value.fanActionFragment)
    }
  }

  object Profile : Adapter<com.galvoto.fragment.FanFragment.Profile> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.FanFragment.Profile {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val simpleProfileFragment = SimpleProfileFragmentImpl_ResponseAdapter.SimpleProfileFragment.fromJson(reader, customScalarAdapters)
      // check all non-nullable fields are present
      __typename!!

      return com.galvoto.fragment.FanFragment.Profile(
        __typename = __typename,
        simpleProfileFragment = simpleProfileFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galvoto.fragment.FanFragment.Profile) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      SimpleProfileFragmentImpl_ResponseAdapter.SimpleProfileFragment.toJson(writer, customScalarAdapters, value.simpleProfileFragment)
    }
  }
}
