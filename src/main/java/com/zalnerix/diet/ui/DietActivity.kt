package com.zalnerix.diet.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.proyecto.maisqueauga.R

/** The diet section opened from the home: hosts nav_diet, starting at the member's diet. */
class DietActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_diet)
    }
}
