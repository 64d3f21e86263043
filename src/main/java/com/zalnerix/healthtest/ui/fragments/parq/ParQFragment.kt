package com.zalnerix.healthtest.ui.fragments.parq

import com.zalnerix.healthtest.ui.fragments.HealthTestFragment

/** The screen of the PAR-Q questionnaire. */
class ParQFragment : HealthTestFragment()
