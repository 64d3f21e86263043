package com.zalnerix.common.entities.api.reward

/** Whether answering polls earns the member points, and how many an NPS poll gives. */
data class RewardsAppSetting(val isActivePollMemberProgram: Boolean, val pointsPollMemberNPS: Int)
