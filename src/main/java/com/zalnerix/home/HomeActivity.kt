package com.zalnerix.home

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.proyecto.maisqueauga.R

/** Home, where a finished login leads: the main navigation (nav_home), starting at the diary. */
class HomeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_home) as NavHostFragment
        NavigationUI.setupWithNavController(findViewById<BottomNavigationView>(R.id.bottom_navigation_home)!!, navHost.navController)
    }
}
