package selftraining

/** Members API endpoints, created by Retrofit through api.SelfTrainingApiProvider. */
interface SelfTrainingApi
