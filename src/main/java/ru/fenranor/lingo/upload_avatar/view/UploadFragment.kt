/*
 * Screen that lets the user pick an image and hands it to UploadPresenter, which reports back
 * through showAvatar and onUploadError. onAttach builds an UploadComponent and injects the
 * presenter. onViewCreated finds the views and then attaches the presenter, and onDestroyView
 * detaches it, which ties the presenter to the view's lifetime.
 */
package ru.fenranor.lingo.upload_avatar.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide

import java.io.File

import javax.inject.Inject

import ru.fenranor.lingo.LingoApp
import ru.fenranor.lingo.R
import ru.fenranor.lingo.upload_avatar.UploadPresenter
import ru.fenranor.lingo.upload_avatar.injection.DaggerUploadComponent
import ru.fenranor.lingo.upload_avatar.injection.UploadModule

class UploadFragment : Fragment(), UploadPresenter.View {

    @Inject
    lateinit var presenter: UploadPresenter
    private lateinit var image: ImageView

    /**
     * Registered as a field initializer because launchers must be registered before the fragment
     * reaches STARTED. The callback receives null when the picker closes without a choice, and
     * that case is ignored.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) {
        if (it != null) presenter.upload(it)
    }

    override fun onAttach(context: Context) {
        // Each attach builds a new component, so ViewScope bindings live only as long as that
        // component instance.
        DaggerUploadComponent.builder()
            .uploadModule(UploadModule(context))
            .appComponent(LingoApp.getInstance().graph)
            .build()
            .inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.avatar_fragment_upload, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        image = view.findViewById(R.id.avatar_image)
        view.findViewById<View>(R.id.avatar_button).setOnClickListener { pickImage.launch("image/*") }
        // Attached after image is assigned, so a showAvatar call that arrives once attached finds
        // the view ready.
        presenter.attach(this)
    }

    override fun onDestroyView() {
        presenter.detach(this)
        super.onDestroyView()
    }

    override fun showAvatar(file: File) {
        Glide.with(this).load(file).into(image)
    }

    override fun onUploadError() {
        Toast.makeText(requireContext(), R.string.avatar_upload_error, Toast.LENGTH_LONG).show()
    }
}
