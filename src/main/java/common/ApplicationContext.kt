package common

import android.content.Context

/** The application as its own context, as the bottom bar's items reach it: `ContextHolder.instance.context()`. */
fun MainApplication.context(): Context = this
