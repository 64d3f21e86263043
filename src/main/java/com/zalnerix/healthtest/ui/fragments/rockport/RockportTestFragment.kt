package com.zalnerix.healthtest.ui.fragments.rockport

import com.zalnerix.healthtest.ui.fragments.HealthTestFragment

/** The screen of the Rockport walking test. */
class RockportTestFragment : HealthTestFragment()
