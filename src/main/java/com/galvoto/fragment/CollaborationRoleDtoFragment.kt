/*
 * Holds a collaboration role as a nullable key and display name. Apollo 2 callers build it from a
 * ResponseReader, or write it out, through FragmentV2 with this fragment's Apollo 3 adapter and
 * selections.
 */
package com.galvoto.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.galvoto.fragment.selections.CollaborationRoleDtoFragmentSelections
import com.apollographql.apollo3.api.Fragment
import com.galvoto.type.CollaborationRole

data class CollaborationRoleDtoFragment(
  val key: CollaborationRole?,
  val verboseName: String?,
) : Fragment.Data {
  /**
   * Runs the Apollo 3 adapter on this instance right away. The returned marshaller then copies the
   * selected fields onto whatever Apollo 2 writer it is given.
   */
  fun marshaller(): ResponseFieldMarshaller =
      FragmentV2.marshaller(this, CollaborationRoleDtoFragmentImpl_ResponseAdapter.CollaborationRoleDtoFragment, CollaborationRoleDtoFragmentSelections.__root)

  companion object {
    operator fun invoke(reader: ResponseReader): CollaborationRoleDtoFragment =
        FragmentV2.read(reader, CollaborationRoleDtoFragmentImpl_ResponseAdapter.CollaborationRoleDtoFragment, CollaborationRoleDtoFragmentSelections.__root)

    // Wraps invoke so Apollo 2 code that needs a mapper can build this fragment from its reader.
    fun Mapper(): ResponseFieldMapper<CollaborationRoleDtoFragment> = ResponseFieldMapper { invoke(it) }
  }
}
