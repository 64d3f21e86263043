package booking

/** Members API endpoints, created by Retrofit through api.FavoriteActivitiesApiFactory. */
interface FavoriteActivitiesApi
