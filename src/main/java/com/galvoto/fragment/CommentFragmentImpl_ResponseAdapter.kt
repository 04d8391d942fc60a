/*
 * Converts comment JSON to and from CommentFragment values. The outer adapter matches each key to
 * its index in RESPONSE_NAMES, stores the value in a local variable, then builds the data class.
 * The Activities and Profile adapters read a __typename, rewind, and let another fragment adapter
 * read the same object again. Writing mirrors this: it emits every field name in list order and
 * writes nested fragment fields flat into the same object.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import java.util.Date

object CommentFragmentImpl_ResponseAdapter {
  object CommentFragment : Adapter<com.galvoto.fragment.CommentFragment> {
    /**
     * Order matters: the when branches in fromJson use each name's index here, so inserting or
     * reordering names shifts which variable a key fills.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "activities",
        "created",
        "edited",
        "id",
        "socialInteractions",
        "itemId",
        "memberId",
        "modified",
        "profile",
        "text")

    /**
     * Keys can arrive in any order, each index sets only its own variable, and a repeated key
     * overwrites the earlier value. For {"text":"hi","itemId":"7"}, selectName gives 9, then 5,
     * then a value outside 0..9 ends the loop, which leaves the other eight fields null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galvoto.fragment.CommentFragment {
      var _activities: com.galvoto.fragment.CommentFragment.Activities? = null
      var _created: Date? = null
      var _edited: Boolean? = null
      var _id: String? = null
      var _socialInteractions: Any? = null
      var _itemId: String? = null
      var _memberId: String? = null
      var _modified: Date? = null
      var _profile: com.galvoto.fragment.CommentFragment.Profile? = null
      var _text: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) reads the nested object from a buffered copy, which the rewind in
          // Activities.fromJson needs, and nullable() turns a JSON null into a null field.
          0 -> _activities = Activities.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // Dates are decoded by whichever adapter customScalarAdapters holds for the Date scalar
          // type, so the result depends on that registration.
          1 -> _created = customScalarAdapters.responseAdapterFor<Date>(com.galvoto.type.Date.type).nullable().fromJson(reader, customScalarAdapters)
          2 -> _edited = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _socialInteractions = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          5 -> _itemId = StringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _memberId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _modified = customScalarAdapters.responseAdapterFor<Date>(com.galvoto.type.Date.type).nullable().fromJson(reader, customScalarAdapters)
          8 -> _profile = Profile.obj(true).nullable().fromJson(reader, customScalarAdapters)
          9 -> _text = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // itemId and text are required: if either key never appeared, the !! throws a
      // NullPointerException instead of building a partial comment.
      return com.galvoto.fragment.CommentFragment(
        activities = _activities,
        created = _created,
        edited = _edited,
        id = _id,
        socialInteractions = _socialInteractions,
        itemId = _itemId!!,
        memberId = _memberId,
        modified = _modified,
        profile = _profile,
        text = _text!!
      )
    }

    /**
     * Writes only name/value pairs with no beginObject or endObject, so the caller opens and
     * closes the enclosing object; every name is written, null values included.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galvoto.fragment.CommentFragment,
    ) {
      writer.name("activities")
      Activities.obj(true).nullable().toJson(writer, customScalarAdapters, value.activities)
      writer.name("created")
      customScalarAdapters.responseAdapterFor<Date>(com.galvoto.type.Date.type).nullable().toJson(writer, customScalarAdapters, value.created)
      writer.name("edited")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.edited)
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("socialInteractions")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.socialInteractions)
      writer.name("itemId")
      StringAdapter.toJson(writer, customScalarAdapters, value.itemId)
      writer.name("memberId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.memberId)
      writer.name("modified")
      customScalarAdapters.responseAdapterFor<Date>(com.galvoto.type.Date.type).nullable().toJson(writer, customScalarAdapters, value.modified)
      writer.name("profile")
      Profile.obj(true).nullable().toJson(writer, customScalarAdapters, value.profile)
      writer.name("text")
      StringAdapter.toJson(writer, customScalarAdapters, value.text)
    }
  }

  /**
   * Adapter for the profile wrapper, whose data is the __typename plus a ProfileFragment read from
   * the same JSON object.
   */
  object Profile : Adapter<com.galvoto.fragment.CommentFragment.Profile> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galvoto.fragment.CommentFragment.Profile {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds to the start of the profile object so the ProfileFragment adapter sees every key
      // again, including those skipped while looking for __typename; this works only on the
      // buffered reader that obj(true) supplies.
      reader.rewind()
      val profileFragment =
          ProfileFragmentImpl_ResponseAdapter.ProfileFragment.fromJson(reader,
          customScalarAdapters)

      // A missing __typename makes !! throw a NullPointerException.
      return com.galvoto.fragment.CommentFragment.Profile(
        __typename = __typename!!,
        profileFragment = profileFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galvoto.fragment.CommentFragment.Profile,
    ) {
      // ProfileFragment's fields follow __typename in the same object rather than under a nested
      // key, which matches how fromJson reads them back.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ProfileFragmentImpl_ResponseAdapter.ProfileFragment.toJson(writer, customScalarAdapters,
          value.profileFragment)
    }
  }

  /**
   * Uses the same read, rewind and reread scheme as Profile, with ActivitiesFragment supplying the
   * nested fields.
   */
  object Activities : Adapter<com.galvoto.fragment.CommentFragment.Activities> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galvoto.fragment.CommentFragment.Activities {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val activitiesFragment =
          ActivitiesFragmentImpl_ResponseAdapter.ActivitiesFragment.fromJson(reader,
          customScalarAdapters)

      return com.galvoto.fragment.CommentFragment.Activities(
        __typename = __typename!!,
        activitiesFragment = activitiesFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galvoto.fragment.CommentFragment.Activities,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ActivitiesFragmentImpl_ResponseAdapter.ActivitiesFragment.toJson(writer,
          customScalarAdapters, value.activitiesFragment)
    }
  }
}
