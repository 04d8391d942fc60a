package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment

data class MarkAllNotificationsAsReadResultFragment(
  val amountOfMarked: Int?,
  val amountOfUnread: Int?,
) : Fragment.Data
