package com.prirero.android.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.Manifest
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.databinding.FragmentBlocksNavBinding
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.actions.NavigationBarAction
import com.prirero.android.ui.views.BlocksFragmentView
import common.ErrorReporter
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/** The blocks nav screen (blocks_nav): its doc's blocks, from its source given in place, laid out by its blocks view. */
open class BlocksNavFragment : NavFragment<NavDoc, BlocksFragmentView>() {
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

    /** Runs a navigation bar action of the screen (its app script). */
    fun handleNavigationAction(action: NavigationBarAction) {
        common.AppScriptsProvider.executor().executeAppScript(action)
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

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FragmentBlocksNavBinding.inflate(inflater, container, false).root
        navView = BlocksFragmentView(this, navDoc, root)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val loader = navDoc?.sourceLoader ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            flow { loadBlocksSource(this, loader, BlockInfoListType()) }
                .catch { ErrorReporter.report(it) }
                .collect { blocks -> navView?.apply { blockInfos = blocks }?.rebuildBlocks() }
        }
    }
}
