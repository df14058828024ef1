/*
 * Sets UploadJobService.uploadJobUseCase by a direct field write, so that field stays non-private.
 */
package ru.fenranor.lingo.upload_job;

public final class UploadJobService_MembersInjector {
  public static void injectUploadJobUseCase(UploadJobService instance, UploadJobUseCase uploadJobUseCase) {
    instance.uploadJobUseCase = uploadJobUseCase;
  }
}
