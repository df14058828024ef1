/*
 * Builds the onboarding language list and applies the chosen dictionary, chaining Rx sources with
 * concatMap so each step starts only after the previous one emits. getLanguages reads the saved
 * dictionary id, formats the server language titles, pairs them with the database languages and
 * returns one list sorted by code. selectDictionary makes sure a user record exists, then compares
 * the picked dictionary with the saved one and writes it only when they differ.
 */
package ru.fenranor.lingo.on_boarding_dictionary

import java.util.Locale

import javax.inject.Inject

import ru.fenranor.lingo.common.injection.ViewScope
import ru.fenranor.lingo.on_boarding_dictionary.model.OnBoardingDictionaryDTO
import ru.fenranor.lingo.on_boarding_dictionary.source.OnBoardingDictionarySource
import ru.fenranor.lingo.select_language.model.LanguageDTO
import ru.fenranor.lingo.select_language.source.GameUserSource
import ru.fenranor.lingo.select_language.source.LanguageTitlesSource
import ru.fenranor.lingo.sign_in.source.DBUserSource
import ru.fenranor.lingo.splash.source.ControllerUserSource
import ru.fenranor.lingo.splash.source.DBLanguagesSource
import ru.fenranor.lingo.splash.source.PreferencesDictionaryLanguageSource

import rx.Observable

@ViewScope
class OnBoardingDictionaryUseCase  @Inject constructor(private val onBoardingDictionarySource: OnBoardingDictionarySource,
                                                       private val preferencesDictionaryLanguageSource: PreferencesDictionaryLanguageSource,
                                                       private val gameUserSource: GameUserSource,
                                                       private val dbUserSource: DBUserSource,
                                                       private val controllerUserSource: ControllerUserSource,
                                                       private val languageTitlesSource: LanguageTitlesSource,
                                                       private val dbLanguagesSource: DBLanguagesSource) {

    fun getLanguages(): Observable<List<LanguageDTO>> {
        // dictId is null when nothing is saved, and then no language is marked selected.
        return preferencesDictionaryLanguageSource.dictionaryId.concatMap {
            // zip pairs the nth formatted title with the nth database language, so both streams
            // must come in the same order, and extra items on the longer side are dropped.
            dictId -> Observable.zip(
                languageTitlesSource.getTitlesFromServer().concatMap {
                    titles ->
                    val serverTitles: MutableList<String> = mutableListOf()
                    val langCode = Locale.getDefault().language
                    // The device locale's language is used first, and English is the fallback when
                    // the server has no title for that locale.
                    val defLang = titles.find {
                        it.lang_code.equals(langCode)
                    } ?: titles.find { it.lang_code.equals("en") }
                    val defLangId = defLang?.lang_id
                    // Each title: name in the device language (name in the language itself)
                    titles.sortedBy { serverTitle -> serverTitle.lang_id }.forEach {
                        // The first name is looked up under the default language's id key, and the
                        // bracketed name under the title's own lang_id key.
                        serverTitles.add("${it.names?.getValue(defLangId.toString())} (${
                            titles.find { title ->
                                title.lang_code.equals(it.lang_code)
                            }?.names?.getValue(it.lang_id.toString())
                        })")
                    }
                    Observable.from(serverTitles)
                },
                dbLanguagesSource.allLanguages.concatMap { Observable.from(it) }) {
                langName, dbLang -> LanguageDTO(langName, dbLang._id.toInt(), dbLang.code,dictId != null && dbLang._id.toInt() == dictId)
            }.toSortedList { dto1, dto2 -> dto1.code.compareTo(dto2.code) }
        }
    }

    fun updateDictionary(dictId: Int, dictCode: String) = onBoardingDictionarySource.updateDictionary(dictId, dictCode)

    fun selectDictionary(): Observable<OnBoardingDictionaryDTO> {
        return onBoardingDictionarySource.dictionary.concatMap {
            dict ->
            controllerUserSource.authUserId.concatMap {
                // The user is fetched or created with the picked dictionary before the saved id is
                // read.
                userId -> dbUserSource.getOrAddUser(userId, "", dict.first, true)
            }.concatMap { preferencesDictionaryLanguageSource.dictionaryId }.concatMap {
                 currentDictId ->
                 if (currentDictId == null || currentDictId != dict.first) {
                     preferencesDictionaryLanguageSource.setDictionary(dict.first).concatMap {
                         gameUserSource.setDictionaryId(dict.first)
                     }.map { OnBoardingDictionaryDTO(dict.first, dict.second, true) }
                 } else Observable.just(OnBoardingDictionaryDTO(dict.first, dict.second, false))
            }
        }
    }
}
