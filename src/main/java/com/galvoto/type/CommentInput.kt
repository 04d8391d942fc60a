package com.galvoto.type

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.galvoto.type.adapter.CommentInput_InputAdapter
/**
 * Params to drive comment creation
 */
data class CommentInput(
  /**
   * the id of the item to comment on
   */
  val itemId: String,
  /**
   * the text of the comment
   */
  val text: String,
) {
  fun marshaller(): InputFieldMarshaller = InputV2.marshaller(this, CommentInput_InputAdapter)
}