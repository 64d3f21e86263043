package com.zalnerix.common.entities.api.healthtest

/** One PAR-Q question and the member's answer (null while unanswered). */
data class ParQQuestion(val id: Int, val question: String, var answer: Boolean? = null)

/** The PAR-Q questionnaire as the members API gives it: its questions, in order. */
data class PARQ11TestData(val listQuestion: List<ParQQuestion>)

/** The explanation a test's info button opens. */
data class TooltipData(val title: String, val text: String)

/** One nutritional analysis report the member can download: its date (yyyy-MM-dd), name and address. */
data class NutritionalReport(val id: Int, val date: String, val name: String, val url: String)

/** The member's nutritional analysis reports, newest first. */
class DownloadTestData(reports: Collection<NutritionalReport> = emptyList()) : ArrayList<NutritionalReport>(reports)

/** One point of a weight series: the record's date (yyyy-MM-dd) and the value shown for the chosen type. */
data class WeightUnitData(val id: Int, val date: String, val value: Double)
