package com.prirero.android.pdf.loading

import android.os.Bundle
import androidx.core.os.bundleOf
import com.prirero.android.fragments.DocumentNavFragment
import com.prirero.android.models.navdoc.DocumentNavDoc

/** The PDF screen that `opennav` opens for a document nav doc: the document screen on that doc. */
class LoadPdfFragment : DocumentNavFragment() {
    companion object {
        @JvmStatic
        fun newBundleWithNavDoc(doc: DocumentNavDoc): Bundle = bundleOf("nav_doc" to doc)
    }
}
