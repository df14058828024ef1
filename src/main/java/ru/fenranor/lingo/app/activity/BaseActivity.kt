/*
 * Base activity that injects its members from the application graph before the framework's own
 * creation steps run.
 */
package ru.fenranor.lingo.app.activity

import android.content.SharedPreferences
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import javax.inject.Inject

import ru.fenranor.lingo.LingoApp
import ru.fenranor.lingo.common.injection.AppComponent

abstract class BaseActivity : AppCompatActivity() {

    @Inject
    lateinit var settings: SharedPreferences

    abstract fun inject(component: AppComponent)

    abstract fun eventBusNeeded(): Boolean

    override fun onCreate(savedInstanceState: Bundle?) {
        // Kept ahead of super.onCreate so injected fields are already set when restored fragments
        // are reattached there.
        inject(LingoApp.getInstance().graph)
        super.onCreate(savedInstanceState)
    }
}
