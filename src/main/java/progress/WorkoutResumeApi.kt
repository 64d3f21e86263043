package progress

/** Members API endpoints, created by Retrofit through api.WorkoutResumeApiProvider. */
interface WorkoutResumeApi
