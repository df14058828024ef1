/*
 * Shows a screen made of one sign-in button. Tapping it calls signIn on the FirebaseAuth instance
 * and then finishes the activity. Only the settings member of BaseActivity is injected from the
 * app component, and the event bus is turned off.
 */
package ru.fenranor.lingo.sign_in

import android.os.Bundle
import android.widget.Button
import com.google.firebase.auth.FirebaseAuth
import ru.fenranor.lingo.R
import ru.fenranor.lingo.app.activity.BaseActivity
import ru.fenranor.lingo.app.activity.BaseActivity_MembersInjector
import ru.fenranor.lingo.common.injection.AppComponent

class SignInActivity : BaseActivity() {

    override fun inject(component: AppComponent) =
        BaseActivity_MembersInjector.injectSettings(this, component.settings)

    override fun eventBusNeeded(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val button = Button(this)
        button.setText(R.string.sign_in)
        button.setOnClickListener {
            FirebaseAuth.getInstance().signIn()
            finish()
        }
        setContentView(button)
    }
}
