/*
 * Builds the language list shown in the picker and applies the user's pick. The type argument
 * chooses the target: 1 means the interface language, and any other value means the dictionary
 * language. getLanguages reads the current choice, then zips localized titles from the server with
 * the languages stored in the database. selectLanguage writes the new choice. For the dictionary
 * case, it first makes sure the authenticated user exists and syncs the game user only when the
 * value actually changes.
 */
package ru.fenranor.lingo.select_language

import javax.inject.Inject

import ru.fenranor.lingo.common.injection.ViewScope
import ru.fenranor.lingo.select_language.model.LanguageDTO
import ru.fenranor.lingo.select_language.source.GameUserSource
import ru.fenranor.lingo.select_language.source.LanguageTitlesSource
import ru.fenranor.lingo.sign_in.source.DBUserSource
import ru.fenranor.lingo.splash.source.ControllerUserSource
import ru.fenranor.lingo.splash.source.DBLanguagesSource
import ru.fenranor.lingo.splash.source.PreferencesDictionaryLanguageSource
import ru.fenranor.lingo.splash.source.PreferencesUILanguageSource

import rx.Observable

@ViewScope
class SelectLanguageUseCase @Inject constructor(
    private val dbLanguagesSource: DBLanguagesSource,
    private val preferencesUiLanguageSource: PreferencesUILanguageSource,
    private val preferencesDictionaryLanguageSource: PreferencesDictionaryLanguageSource,
    private val languageTitlesSource: LanguageTitlesSource,
    private val gameUserSource: GameUserSource,
    private val dbUserSource: DBUserSource,
    private val preferencesUILanguageSource: PreferencesUILanguageSource,
    private val controllerUserSource: ControllerUserSource
) {

    /**
     * Emits one list sorted by language code, with the currently selected language flagged.
     */
    fun getLanguages(type: Int): Observable<List<LanguageDTO>> {
        // The selected id may be null, and then no entry is flagged.
        return (if (type==1) preferencesUiLanguageSource.languageId else preferencesDictionaryLanguageSource.dictionaryId)
            .concatMap { selectedId ->
                Observable.zip(
                    preferencesUILanguageSource.languageId.concatMap { uiLanguageId ->
                        languageTitlesSource.titlesFromServer.concatMap { titles ->
                            val languageNames = mutableListOf<String>()
                            // falls back to English titles when the UI language is unknown
                            val uiLangId =
                                (titles.find { it.lang_id == uiLanguageId.toLong() }
                                    ?: titles.find { it.lang_code == "en" })?.lang_id
                            // Titles are sorted by lang_id because zip pairs items by position.
                            // The i-th title joins the i-th database language, and output stops at
                            // the shorter stream.
                            titles.sortedBy { it.lang_id }.forEach { title ->
                                val langName =
                                    title.names?.getValue(uiLangId.toString())
                                // The native name is read from the entry's own names map, keyed by
                                // its own id. For an entry with lang_id 3, this is names["3"].
                                // Map.getValue throws if that key is missing.
                                val nativeName = titles.find { it.lang_code == title.lang_code }
                                    ?.names?.getValue(title.lang_id.toString())
                                // Each label takes the form "name in UI language (native name)".
                                languageNames.add("$langName ($nativeName)")
                            }
                            // The titles are emitted one at a time so zip can pair them with
                            // database rows.
                            Observable.from(languageNames)
                        }
                    },
                    dbLanguagesSource.allLanguages.concatMap {
                        // The language list is flattened into single items to match the title
                        // stream.
                        Observable.from(it)
                    }
                ) { title, language ->
                    LanguageDTO(title, language._id.toInt(), language.code,
                        selectedId != null && language._id.toInt() == selectedId)
                }
            }.toSortedList { l1, l2 -> l1.code.compareTo(l2.code) }
    }

    /**
     * Returns true only when the dictionary language actually changed; the interface branch always
     * returns false.
     */
    fun selectLanguage(langId: Int,type: Int):Observable<Boolean>{
        return if (type == 1){
            preferencesUiLanguageSource.setLanguage(langId).map {
                false
            }
        } else{
            // The dictionary branch first makes sure the authenticated user exists, via
            // getOrAddUser, before the preference is touched.
            controllerUserSource.getAuthUserId().concatMap {
                    id-> dbUserSource.getOrAddUser(id, "", langId,true).concatMap {
                users-> preferencesDictionaryLanguageSource.getDictionaryId().concatMap {
                    // Nothing is written when the stored dictionary already equals langId.
                    if (it==null || it!=langId){
                        preferencesDictionaryLanguageSource.setDictionary(langId).concatMap {
                            // The game user gets the new dictionary only after the local
                            // preference has been saved.
                            gameUserSource.setDictionaryId(langId)
                        }.map{true}
                    } else{
                        Observable.just(false)
                    }
                }
            }
            }
        }
    }
}
