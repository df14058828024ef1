/*
 * Shows a dialog asking the user to update the app. onCreate builds an UpdateDialogComponent on
 * the application graph and injects this fragment before the dialog is created. The positive
 * button opens the store, and the negative one closes the dialog.
 */
package ru.fenranor.lingo.update_dialog

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import ru.fenranor.lingo.LingoApp
import ru.fenranor.lingo.R
import ru.fenranor.lingo.update_dialog.injection.DaggerUpdateDialogComponent

class UpdateDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A new component is built each time the fragment is created.
        DaggerUpdateDialogComponent.builder()
            .appComponent(LingoApp.getInstance().graph)
            .build()
            .inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.update_dialog_message)
            .setPositiveButton(R.string.update_dialog_update) { _, _ ->
                try {
                    // Opens the store listing for this app's own package through a market URI.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + requireContext().packageName)))
                } catch (e: ActivityNotFoundException) {
                    // No store app: the dialog only closes.
                }
            }
            .setNegativeButton(R.string.update_dialog_later, null)
            .create()
}
