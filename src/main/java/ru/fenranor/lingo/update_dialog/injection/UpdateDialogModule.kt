/*
 * Module with no bindings, listed by UpdateDialogComponent.
 */
package ru.fenranor.lingo.update_dialog.injection

import dagger.Module

@Module
class UpdateDialogModule
