/*
 * Converts an AsyncFnStateFragment into AsyncFnState. The callback id, id, member id and status
 * are copied as given, and a null fragment is treated as a parsing error.
 */
package com.galvoto.mobile.creation.models.factories.account

import com.galvoto.fragment.AsyncFnStateFragment
import com.galvoto.global.exceptions.ParsingException
import com.galvoto.models.auth.AsyncFnState

import java.time.LocalDateTime

class AsyncFnStateFactory {
    companion object {
        @Throws(ParsingException::class)
        fun initWith(asyncFnStateFragment: AsyncFnStateFragment?): AsyncFnState {
            // Null input throws ParsingException instead of returning null. The toString call here
            // can only produce "null".
            if (asyncFnStateFragment == null)
                throw ParsingException.decodingException(
                    asyncFnStateFragment.toString(),
                    "AsyncFnStateFragment is null"
                )

            // The fragment's dateTime is kept only if it already is a LocalDateTime. Any other
            // runtime type becomes null through the safe cast instead of failing.
            val dateTime: LocalDateTime ? = asyncFnStateFragment.dateTime as? LocalDateTime

            return AsyncFnState(
                asyncFnStateFragment.callbackId,
                dateTime,
                asyncFnStateFragment.id,
                asyncFnStateFragment.memberId,
                asyncFnStateFragment.status,
            )
        }
    }
}
