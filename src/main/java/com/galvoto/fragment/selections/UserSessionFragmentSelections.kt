/*
 * Selects a user session: its id, and an access object with a date, a device and a location.
 * Device and location are flat sets of nullable strings, seven and four fields respectively. No
 * level uses __typename or a fragment spread, so the whole tree is defined in this object.
 */
package com.galvoto.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.galvoto.type.Access
import com.galvoto.type.Date
import com.galvoto.type.Device
import com.galvoto.type.GraphQLString
import com.galvoto.type.Location

/**
 * Only __root is public. The private lists build the tree from the inside out: first device and
 * location, then access, which contains them.
 */
object UserSessionFragmentSelections {
  /**
   * Device details. Every field is a separate nullable string, including platformVersion and
   * version.
   */
  private val __device: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "app",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "browser",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "deviceType",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "language",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "platform",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "platformVersion",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "version",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Location of the access. countryIso and ip are selected beside the readable city and country
   * names.
   */
  private val __location: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "city",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "country",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "countryIso",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "ip",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Joins the access date with the device and location sub-trees. Removing either list from here
   * drops that whole branch from the response.
   */
  private val __access: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "date",
      type = Date.type
    ).build(),
    CompiledField.Builder(
      name = "device",
      type = Device.type
    ).selections(__device).build(),
    CompiledField.Builder(
      name = "location",
      type = Location.type
    ).selections(__location).build()
  )

  /**
   * A session is read as its sessionId plus the single access object; both are nullable.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "sessionId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "access",
      type = Access.type
    ).selections(__access).build()
  )
}
