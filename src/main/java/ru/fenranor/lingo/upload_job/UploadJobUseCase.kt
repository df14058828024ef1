/*
 * Uploads the avatar for each user that GetDBUserUseCase emits. concatMap runs the uploads one at
 * a time in order, and an error from either stream ends the whole stream.
 */
package ru.fenranor.lingo.upload_job

import javax.inject.Inject

import ru.fenranor.lingo.common.injection.ViewScope
import ru.fenranor.lingo.splash.usecase.GetDBUserUseCase
import ru.fenranor.lingo.upload_avatar.source.UploadUserAvatarSource

@ViewScope
class UploadJobUseCase @Inject constructor(
    private val userUseCase: GetDBUserUseCase,
    private val uploadSource: UploadUserAvatarSource
) {

    fun upload() = userUseCase.user.concatMap { uploadSource.upload(it.id) }
}
