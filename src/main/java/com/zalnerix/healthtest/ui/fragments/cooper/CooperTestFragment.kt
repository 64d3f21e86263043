package com.zalnerix.healthtest.ui.fragments.cooper

import com.zalnerix.healthtest.ui.fragments.HealthTestFragment

/** The screen of the Cooper running test. */
class CooperTestFragment : HealthTestFragment()
