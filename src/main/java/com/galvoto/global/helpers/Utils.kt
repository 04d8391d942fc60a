/*
 * Encodes strings by XOR-ing their bytes with a repeating key and wrapping the result in Base64.
 * Decode reverses both steps, because XOR with the same key undoes itself.
 */
package com.galvoto.global.helpers

import android.util.Base64
import kotlin.experimental.xor

class Utils {

    companion object {

        fun encode(value: String): String {
            return Base64.encodeToString(applyXor(value.toByteArray()), Base64.DEFAULT)
        }

        fun decode(encoded: String): String {
            return String(applyXor(Base64.decode(encoded, Base64.DEFAULT)))
        }

        private fun keyXor(): ByteArray {
            return "XOR_KEY_PLACEHOLDER".toByteArray()
        }

        private fun applyXor(value: ByteArray): ByteArray {
            val keyXor = keyXor()
            val result = ArrayList<Byte>()
            // Key bytes repeat by index modulo key length: with a 3-byte key, input byte 5 uses
            // key byte 2.
            value
                    .forEachIndexed { index, byte ->
                        result.add(byte.xor(keyXor[index % keyXor.size]))
                    }
            return result.toByteArray()
        }

    }
}
