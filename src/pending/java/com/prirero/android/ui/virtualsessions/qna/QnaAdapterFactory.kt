package com.prirero.android.ui.virtualsessions.qna

import o.QnaAdapter

/**
 * Each call builds a new QnaAdapter; no instance is cached or shared.
 */
internal class QnaAdapterFactory : () -> Any {

    override fun invoke(): Any {
        return QnaAdapter()
    }
}
