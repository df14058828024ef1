/*
 * Alert dialog showing a message from its arguments; pressing OK notifies the host activity only
 * when it implements Listener, otherwise nothing happens.
 */
package ru.fenranor.lingo.auth_dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

class AuthDialog : DialogFragment() {

    interface Listener {
        fun onAuthDialogOk()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(requireArguments().getString(MESSAGE))
            .setPositiveButton(android.R.string.ok) { _, _ -> (activity as? Listener)?.onAuthDialogOk() }
            .create()

    companion object {
        private const val MESSAGE = "message"

        // Stored in arguments rather than a field so the message survives the fragment being
        // recreated by the system.
        fun newInstance(message: String) = AuthDialog().apply {
            arguments = Bundle().apply { putString(MESSAGE, message) }
        }
    }
}
