/*
 * Shows the user's own code: while the view is started, each state the view model emits draws a QR
 * image and loads an avatar. withViewModel must be called before the view starts, or nothing is
 * collected. The binding lives from onViewCreated to onDestroyView, and the deferred and
 * asynchronous callbacks check it again before touching views.
 */
package com.prirero.android.modules.qrscanner

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.prirero.android.R
import com.prirero.android.databinding.FragmentScannerQrBinding
import androidx.core.graphics.drawable.toBitmap
import o.ErrorReporter
import o.ImageLoader
import o.SurfaceConfig
import o.ScannerViewModel

internal class ScannerQrFragment : Fragment(R.layout.fragment_scanner_qr) {
    private var _binding: FragmentScannerQrBinding? = null
    /**
     * Throws if read outside the view's lifetime, so the late callbacks read _binding instead.
     */
    private val binding get() = _binding!!
    private var viewModel: ScannerViewModel? = null

    fun withViewModel(viewModel: ScannerViewModel) {
        this.viewModel = viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentScannerQrBinding.bind(view)
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel?.state?.collect { space ->
                setQrImage(space.qrCode)
                setQrAvatar(space.qrAvatarUrl)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setQrImage(qrCode: String?) {
        // A null code keeps whatever image was shown before.
        if (qrCode == null) return
        binding.qrContainer.apply {
            // Deferred with post so the size comes from measured dimensions after layout; the view
            // may be destroyed by then, hence the recheck.
            post {
                if (_binding == null) return@post
                try {
                    setImageBitmap(
                        SurfaceConfig.ConfigSize.read(
                            qrCode,
                            BarcodeFormat.QR_CODE,
                            qrImageSize,
                        )
                    )
                    setCornerRadius(50f)
                } catch (e: WriterException) {
                    // A failed encoding is reported and the container keeps its previous image.
                    ErrorReporter.report(e, "Failed encoding QR")
                }
            }
        }
    }

    private fun setQrAvatar(qrAvatarUrl: String?) {
        if (qrAvatarUrl == null) return
        with(requireContext()) {
            ImageLoader.load(
                qrAvatarUrl,
                this,
                Int.MIN_VALUE,
                Int.MIN_VALUE,
                object : ImageLoader.Callback {
                    override fun onLoadingComplete(resource: Drawable?) {
                        _binding?.qrAvatar?.apply {
                            visibility = View.VISIBLE
                            // A null drawable sets a null bitmap while the avatar stays visible.
                            setImageBitmap(resource?.toBitmap())
                            borderColor = Color.WHITE
                            borderWidth = 12f
                            isOval = true
                        }
                    }

                    override fun onLoadingFailed(e: Exception?) {
                        // A failed load hides the avatar instead of leaving a stale image.
                        _binding?.qrAvatar?.visibility = View.GONE
                    }
                }
            )
        }
    }

    /**
     * The QR takes 70% of the root's shorter side, e.g. 1000x800 measured gives 800 * 0.7 = 560
     * pixels.
     */
    private val qrImageSize get() =
        with(binding) {
            (if (root.measuredHeight > root.measuredWidth) root.measuredWidth else root.measuredHeight) *
                QR_SIZE_PERCENT
        }.toInt()

    companion object {
        private const val QR_SIZE_PERCENT = 0.7f
    }
}
