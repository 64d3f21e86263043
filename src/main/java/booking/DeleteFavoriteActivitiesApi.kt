package booking

/** Members API endpoints, created by Retrofit through api.DeleteFavoriteActivitiesApiFactory. */
interface DeleteFavoriteActivitiesApi
