package chartdata

/** A line chart's points, oldest first: each with its label (a date) and value. */
data class LineChartData(val labels: List<String>, val values: List<Float>)
