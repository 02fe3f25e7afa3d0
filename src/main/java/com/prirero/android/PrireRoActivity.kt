package com.prirero.android

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.prirero.watkins.R

/** The launcher activity: every screen of the app stands in its layout. */
open class PrireRoActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_prirero)
    }
}
