package com.galvoto.api.wallet.response

/**
 * A page of a list that continues from an offset token: the token of the next page, whether this
 * page is the last, and its items.
 */
class OffsetContent<T>(val offset: String, val isLast: Boolean, val list: List<T>)
