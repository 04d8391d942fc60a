/*
 * Pairs each supported markdown construct with a regex that finds it.
 */
package com.galvoto.global.markdown

enum class MarkdownType(val regex: Regex) {
    /**
     * Group 2 captures the marker, and the closing \2 must repeat it, so text opened with *** must
     * also close with ***; lookarounds reject whitespace just inside the markers.
     */
    BOLD_ITALIC(Regex("(.?|^)(\\*\\*\\*|___)(?=\\S)(.+?)(?<=\\S)(\\2)")),
    BOLD(Regex("(.?|^)(\\*\\*|__)(?=\\S)(.+?)(?<=\\S)(\\2)")),
    ITALIC(Regex("(.?|^)(\\*|_)(?=\\S)(.+?)(?<=\\S)(\\2)")),
    UNDERLINE(Regex("(.?|^)(\\~\\~)(?=\\S)(.+?)(?<=\\S)(\\2)")),
    LINK(Regex("(\\[)([^\\]]+)(\\]\\((\\S+(?=\\)))\\))")),
    HEADERS(Regex("^(#{1,10}\\s*)(.+)$")),
    EMAIL(Regex("[a-zA-Z0-9._-]+@[a-zA-Z0-9._-]+\\.[a-zA-Z0-9_-]+")),
    PHONE_NUMBER(Regex("[\\+]?[0-9.-]+")),
    VIDEO(Regex("\\[!\\[[^\\]]*\\]\\(([1-9a-zA-Z\\-.\\/:]*)\\)\\]\\(([1-9a-zA-Z\\-.\\/:]*)\\)\\([1-9a-zA-Z\\-.\\/:]*\\)")),
    IMAGE(Regex("!\\[(.*?)\\]\\((.*?)\\)"))
}
