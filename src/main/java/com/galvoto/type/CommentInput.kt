package com.galvoto.type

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
)
