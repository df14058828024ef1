/*
 * Assembles the settings screen data and deletes the current account. getSettings zips six streams
 * into one SettingsDTO: the interface language name, the dictionary name translated into the
 * interface language, three reminder time parts and the user id.
 */
package ru.fenranor.lingo.settings

import javax.inject.Inject

import ru.fenranor.lingo.common.injection.ViewScope
import ru.fenranor.lingo.remind.source.PreferencesRemindSource
import ru.fenranor.lingo.select_language.source.LanguageTitlesSource
import ru.fenranor.lingo.settings.model.SettingsDTO
import ru.fenranor.lingo.sign_in.source.DBUserSource
import ru.fenranor.lingo.splash.source.PreferencesDictionaryLanguageSource
import ru.fenranor.lingo.splash.source.PreferencesUILanguageSource
import ru.fenranor.lingo.splash.usecase.GetDBUserUseCase

import rx.Observable
import rx.Single

@ViewScope
class SettingsUseCase @Inject constructor(
    private val dbUserUseCase: GetDBUserUseCase,
    private val preferencesRemindSource: PreferencesRemindSource,
    private val preferencesUILanguageSource: PreferencesUILanguageSource,
    private val preferencesDictionaryLanguageSource: PreferencesDictionaryLanguageSource,
    private val languageTitlesSource: LanguageTitlesSource,
    private val dbUserSource: DBUserSource
) {

    /**
     * zip emits only as many SettingsDTO values as the least productive of the six streams.
     */
    fun getSettings():Observable<SettingsDTO>{
        // The dictionary name is resolved by finding the title whose lang_id equals the dictionary
        // id, then reading its name keyed by the UI language id. A missing title or key yields
        // null, which becomes an empty string.
        return Observable.zip(
            preferencesUILanguageSource.languageName,
            preferencesDictionaryLanguageSource.dictionaryId.concatMap { dId->
                preferencesUILanguageSource.languageId.concatMap { lId->
                    languageTitlesSource.titlesFromServer.map { titles-> titles
                        .find { it.lang_id == dId.toLong() }?.names?.get(lId.toString())

                    }

                }

            },
            preferencesRemindSource.remindDays,
            preferencesRemindSource.remindHours,
            preferencesRemindSource.remindMinutes,
            dbUserUseCase.user.map { it.id }
        ) { lName, dName, days, hours, minutes, userId ->
            SettingsDTO(lName, dName?: "", days, hours, minutes, userId)
        }

    }

    /**
     * Deletes the user returned by GetDBUserUseCase.
     */
    fun deleteAccount():Single<Boolean>{
        // toSingle fails if the chain emits nothing or more than one value.
        return dbUserUseCase.user.concatMap { dbUserSource.deleteUser(it.id) }.toSingle()
    }
}
