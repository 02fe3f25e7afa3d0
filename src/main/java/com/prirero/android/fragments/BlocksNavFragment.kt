package com.prirero.android.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.Manifest
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.databinding.FragmentBlocksNavBinding

/** The blocks nav screen (blocks_nav): its layout, the scroller that holds the blocks. */
open class BlocksNavFragment : Fragment() {
    /** The creators of the blocks shown now, in their order. */
    @JvmField
    val blockCreators: MutableList<BlockCreator<*, *, *>> = mutableListOf()

    private var onCameraGranted: (() -> Unit)? = null
    private var onImagePicked: ((Uri?) -> Unit)? = null

    private val cameraPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) onCameraGranted?.invoke()
    }

    private val imagePicker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        onImagePicked?.invoke(uri)
    }

    /** Asks for the camera, then runs [onGranted] once it is allowed. */
    fun requestCameraPermission(onGranted: () -> Unit) {
        onCameraGranted = onGranted
        cameraPermission.launch(Manifest.permission.CAMERA)
    }

    /** Lets the user pick an image from the gallery; [onPicked] gets it (or null). */
    fun requestImageFromGallery(onPicked: (Uri?) -> Unit) {
        onImagePicked = onPicked
        imagePicker.launch("image/*")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentBlocksNavBinding.inflate(inflater, container, false).root
}
