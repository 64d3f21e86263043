package com.zalnerix.healthtest.ui.fragments.fitquest

import com.zalnerix.healthtest.ui.fragments.HealthTestFragment

/** The screen of the FitQuest follow-up (body composition over time). */
class FitQuestFragment : HealthTestFragment()
