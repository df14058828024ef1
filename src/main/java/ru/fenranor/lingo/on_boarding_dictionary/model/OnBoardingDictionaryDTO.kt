/*
 * Holds the chosen dictionary id and code and whether selecting it changed anything. The
 * constructor arguments always replace the Consts defaults.
 */
package ru.fenranor.lingo.on_boarding_dictionary.model

import ru.fenranor.lingo.model.Consts

class OnBoardingDictionaryDTO(dictId: Int, dictCode: String, dictUpdated: Boolean) {
    var dictId = Consts.DefaultDictionary.ID
    var dictCode = Consts.DefaultDictionary.CODE
    var dictUpdated = false

    init {
        this.dictId = dictId
        this.dictCode = dictCode
        this.dictUpdated = dictUpdated
    }
}
