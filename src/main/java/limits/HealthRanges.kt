package limits

/** The values a weight record may hold: kg, kg/m², %, kg and cm. */
object HealthRanges {
    val weightRange = 20.0..300.0
    val imcRange = 10.0..60.0
    val fatRange = 3.0..70.0
    val muscleRange = 10.0..150.0
    val heightRange = 100..250
}
