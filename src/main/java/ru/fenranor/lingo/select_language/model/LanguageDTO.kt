/*
 * One language row: its display name, id, code, and whether it is the current choice.
 */
package ru.fenranor.lingo.select_language.model

data class LanguageDTO(val name: String, val id: Int, val code: String, val selected: Boolean)
