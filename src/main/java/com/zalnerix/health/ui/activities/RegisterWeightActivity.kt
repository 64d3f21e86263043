package com.zalnerix.health.ui.activities

import base.BaseActivity

/** Weighing on the centre's Bluetooth scale (WeighFragment's screen); the scale is a device this build can't reach. */
class RegisterWeightActivity : BaseActivity()
