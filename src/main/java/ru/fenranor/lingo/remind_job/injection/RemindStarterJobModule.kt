/*
 * A Dagger module that is built from a Context and declares no providers of its own.
 */
package ru.fenranor.lingo.remind_job.injection

import android.content.Context

import dagger.Module

@Module
class RemindStarterJobModule(context: Context)
