/*
 * Turns strings into an obscured form by XORing their bytes with a fixed repeating key and
 * wrapping the result in Base64. Decode undoes both steps in reverse order, since XOR with the
 * same key restores the original bytes.
 */
package com.galvoto.oauth.global

import android.util.Base64
import java.nio.charset.StandardCharsets
import kotlin.experimental.xor

class Utils {
    companion object {
        fun encode(value: String) : String {
            return Base64.encodeToString(applyXor(value), Base64.DEFAULT)
        }

        fun decode(encoded: String) : String {
            return String(applyXor(Base64.decode(encoded, Base64.DEFAULT)), StandardCharsets.UTF_8)
        }

        private fun keyXor() : ByteArray {
            return "BStars2019!".toByteArray()
        }

        private fun applyXor(value: String) : ByteArray {
            return applyXor(value.toByteArray())
        }

        // XORs every byte with the repeating key
        private fun applyXor(bytes: ByteArray) : ByteArray {
            val key = keyXor()
            val list = mutableListOf<Byte>()
            // The key index wraps with modulo, so input longer than the key starts again from its
            // first byte.
            bytes.forEachIndexed{ index, element ->
                list.add(key[index % key.size].xor(element))
            }
            return list.toByteArray()
        }
    }
}
