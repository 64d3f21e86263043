package com.zalnerix.healthtest.ui.fragments.nutritionalanalysis

import com.zalnerix.healthtest.ui.fragments.HealthTestFragment

/** The screen of the nutritional analysis. */
class NutritionalAnalysisFragment : HealthTestFragment()
