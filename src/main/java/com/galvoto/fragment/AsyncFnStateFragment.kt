package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment

data class AsyncFnStateFragment(
  val callbackId: String?,
  val dateTime: Any?,
  val id: String?,
  val memberId: String?,
  val status: String?,
) : Fragment.Data
