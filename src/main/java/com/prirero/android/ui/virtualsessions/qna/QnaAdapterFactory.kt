package com.prirero.android.ui.virtualsessions.qna

import o.QuestionListAdapter

/**
 * Each call builds a new QnaAdapter (the Q&A list adapter); no instance is cached or shared.
 */
internal class QnaAdapterFactory : () -> Any {

    override fun invoke(): Any {
        return QuestionListAdapter()
    }
}
