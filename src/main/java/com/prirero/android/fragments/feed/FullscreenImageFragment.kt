package com.prirero.android.fragments.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.prirero.android.databinding.FragmentImageFullscreenBinding
import common.ImageLoader

/**
 * A post's image on its own, scaled to cover the screen (destination `fragment_fullscreen_image`,
 * reached by `o.FeedImageClickListener`; layout `fragment_image_fullscreen`).
 */
class FullscreenImageFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentImageFullscreenBinding.inflate(inflater, container, false)
        ImageLoader.load(requireArguments().getString(IMAGE_URL), binding.imagePreview, null)
        return binding.root
    }

    companion object {
        private const val IMAGE_URL = "image_url"

        /** The arguments that open [imageUrl]. */
        @JvmStatic
        fun fullscreenArgs(imageUrl: String?): Bundle = bundleOf(IMAGE_URL to imageUrl)
    }
}
