package charts

/** A test's series for its chart, oldest first, with the member's goal line if there is one. */
data class ChartLineData(val labels: List<String>, val values: List<Float>, val goal: Float? = null)
