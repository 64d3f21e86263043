package com.zalnerix.home

import androidx.appcompat.app.AppCompatActivity

/** Home, where a finished login leads. */
class HomeActivity : AppCompatActivity()
