/*
 * Default dictionary id and code, matching the English row seeded by DBClient.
 */
package ru.fenranor.lingo.model

object Consts {
    object DefaultDictionary {
        const val ID = 23
        const val CODE = "en"
    }
}
