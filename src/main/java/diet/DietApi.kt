package diet

/** Members API endpoints, created by Retrofit through api.DietApiFactory. */
interface DietApi
