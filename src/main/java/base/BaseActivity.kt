package base

import androidx.appcompat.app.AppCompatActivity

/** The base every screen activity of the app extends. */
open class BaseActivity : AppCompatActivity()
