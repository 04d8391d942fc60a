package com.galvoto.global.markdown

/**
 * One hash maps to 2f and five hashes to 0.83f.
 */
enum class MarkdownHeaderSize(val int: Float) {
    HEADER1(2f),
    HEADER2(1.5f),
    HEADER3(1.17f),
    HEADER4(1f),
    HEADER5(0.83f);

    companion object {
        /* Returns the header size for the given number of hash symbols */
        fun initWith(type: Int): MarkdownHeaderSize = when (type) {
            1 -> HEADER1
            2 -> HEADER2
            3 -> HEADER3
            4 -> HEADER4
            5 -> HEADER5
            else -> HEADER4
        }
    }
}
