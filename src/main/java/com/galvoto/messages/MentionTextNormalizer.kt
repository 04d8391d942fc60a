/*
 * Lowercases a query with the default locale and trims surrounding whitespace, as an Rx map step.
 */
package com.galvoto.messages

import io.reactivex.rxjava3.functions.Function
import java.util.Locale

internal object MentionTextNormalizer : Function<String, String> {
	override fun apply(t: String): String {
		return t.lowercase(Locale.getDefault()).trim()
	}
}
