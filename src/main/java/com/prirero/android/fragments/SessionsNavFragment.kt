package com.prirero.android.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.prirero.android.databinding.FragmentSessionsListBinding
import com.prirero.android.models.navdoc.RowRenderType

/** The sessions list nav screen (sessionslist_nav): its layout, the list of sessions. */
open class SessionsNavFragment : Fragment() {

    /** The kinds of session rows, each themed by its own row type. */
    enum class SessionType(@JvmField val renderType: String) {
        Regular("regular"), Master("master"), Track("track");

        companion object {
            /** The kind of session the rows of [type] show; rows of no session type count as regular. */
            @JvmStatic
            fun fromRenderType(type: RowRenderType?): SessionType = when (type) {
                RowRenderType.MasterSessionRow, RowRenderType.MasterSession2Row -> Master
                RowRenderType.TrackSessionRow, RowRenderType.TrackSession2Row -> Track
                else -> Regular
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentSessionsListBinding.inflate(inflater, container, false).root
}
