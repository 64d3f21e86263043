package measurements

/** Members API endpoints, created by Retrofit through api.SendWeightMeasurementsApiProvider. */
interface SendWeightMeasurementsApi
