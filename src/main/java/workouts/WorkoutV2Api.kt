package workouts

/** Members API endpoints, created by Retrofit through api.WorkoutV2ApiProvider. */
interface WorkoutV2Api
