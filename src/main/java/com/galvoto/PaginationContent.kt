package com.galvoto

import com.galvoto.api.app.Pagination

/**
 * One page of a paged backend list: where it stands (pagination) and its items.
 */
class PaginationContent<T>(val pagination: Pagination, listContent: List<T>) {

    val list: MutableList<T> = listContent.toMutableList()
}
