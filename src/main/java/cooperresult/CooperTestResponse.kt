package cooperresult

import com.zalnerix.common.entities.api.healthtest.TooltipData

/** One Cooper test: date (yyyy-MM-dd), metres run in 12 minutes and the VO2 max they give. */
data class CooperTest(val date: String, val meters: Int, val vo2Max: Double)

/** The member's Cooper tests, newest first. */
data class CooperTestData(val tests: List<CooperTest>)

/** The Cooper screen's data as the members API gives it: the tests and the explanation its info button opens. */
data class CooperTestResponse(val cooperTestData: CooperTestData, val tooltipData: TooltipData?)
