package com.zalnerix.health.ui.activities

import android.os.Bundle
import base.BaseActivity
import com.proyecto.maisqueauga.R

/** Weighing on the centre's Bluetooth scale: hosts WeighFragment. */
class RegisterWeightActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register_weight)
    }
}
