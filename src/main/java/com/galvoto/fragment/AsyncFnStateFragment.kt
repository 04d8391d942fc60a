package com.galvoto.fragment

import com.apollographql.apollo3.api.Fragment
import com.galvoto.type.Status

data class AsyncFnStateFragment(
  val callbackId: String?,
  val dateTime: Any?,
  val id: String?,
  val memberId: String?,
  val status: Status?,
) : Fragment.Data
