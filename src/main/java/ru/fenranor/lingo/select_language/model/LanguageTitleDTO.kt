/*
 * The snake_case names match the titles JSON keys that Gson reads; names may be null.
 */
package ru.fenranor.lingo.select_language.model

data class LanguageTitleDTO(val lang_id: Long, val lang_code: String, val names: Map<String, String>?)
