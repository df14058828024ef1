/*
 * Holds settings values passed to SettingsPresenter.View.showSettings.
 */
package ru.fenranor.lingo.settings.model

data class SettingsDTO(
    val lName: String,
    val dName: String,
    val days: List<Int>,
    val hours: Int,
    val minutes: Int,
    val userId: String
)
