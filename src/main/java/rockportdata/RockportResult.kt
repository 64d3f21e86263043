package rockportdata

import charts.ChartLineData

/** One Rockport walking test: date (yyyy-MM-dd), time to walk the mile (minutes), heart rate at the end and VO2 max. */
data class RockportTest(val date: String, val minutes: Double, val heartRate: Int, val vo2Max: Double)

/** The member's Rockport tests, newest first. */
data class RockportTestData(val tests: List<RockportTest>)

/** The Rockport screen's data: the tests and the VO2 max series for the chart. */
data class RockportResult(val testData: RockportTestData, val chartData: ChartLineData?)
