/*
 * Sets UploadWorker.uploadJobUseCase directly, so that field cannot be private.
 */
package ru.fenranor.lingo.upload_job;

public final class UploadWorker_MembersInjector {
  public static void injectUploadJobUseCase(UploadWorker instance, UploadJobUseCase uploadJobUseCase) {
    instance.uploadJobUseCase = uploadJobUseCase;
  }
}
