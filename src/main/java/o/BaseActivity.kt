package o

import androidx.appcompat.app.AppCompatActivity

/** The base of the app's activity (PrireRoActivity): screens reach its action bar through it. */
open class BaseActivity : AppCompatActivity()
