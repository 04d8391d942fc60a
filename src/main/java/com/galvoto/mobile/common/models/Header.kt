/*
 * A title paired with a list of items; both can be reassigned.
 */
package com.galvoto.mobile.common.models

class Header<T>(var title: String, var data: List<T>)
