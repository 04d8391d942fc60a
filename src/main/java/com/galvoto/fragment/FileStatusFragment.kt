/*
 * Carries three nullable flags named mp3, wav and stems.
 */
package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment

data class FileStatusFragment(
  val mp3: Boolean?,
  val wav: Boolean?,
  val stems: Boolean?,
) : Fragment.Data
