package booking

/** Members API endpoints, created by Retrofit through api.AssignFavoriteActivitiesApiFactory. */
interface AssignFavoriteActivitiesApi
