/*
 * Shows the stored avatar and uploads a newly picked image, passing each resulting file or upload
 * error to the attached view.
 */
package ru.fenranor.lingo.upload_avatar

import android.net.Uri

import java.io.File

import javax.inject.Inject

import ru.fenranor.lingo.app.helpers.onUi
import ru.fenranor.lingo.common.injection.ViewScope

@ViewScope
class UploadPresenter @Inject constructor(private val useCase: UploadUseCase) {

    private var view: View? = null

    interface View {
        fun showAvatar(file: File)
        fun onUploadError()
    }

    fun attach(view: View) {
        this.view = view
        // Each attach shows the stored avatar, if one exists; when none exists, nothing is shown.
        useCase.stored().onUi().subscribe { this.view?.showAvatar(it) }
    }

    fun detach(view: View) {
        // Only the attached view can detach itself, so a stale view leaves the current one in
        // place.
        if (this.view === view) this.view = null
    }

    // Not cancelled on detach, so a picked image is still stored and uploaded.
    fun upload(uri: Uri) {
        useCase.upload(uri)
            .onUi()
            .subscribe({ view?.showAvatar(it) }, { view?.onUploadError() })
    }
}
