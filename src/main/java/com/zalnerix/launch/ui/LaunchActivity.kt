package com.zalnerix.launch.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.proyecto.maisqueauga.R

/** The launcher: hosts the login graph, which starts at LaunchFragment. */
class LaunchActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launch)
    }
}
