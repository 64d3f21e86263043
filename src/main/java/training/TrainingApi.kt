package training

/** Members API endpoints, created by Retrofit through api.TrainingApiProvider. */
interface TrainingApi
