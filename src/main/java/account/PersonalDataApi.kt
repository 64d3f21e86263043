package account

/** Members API endpoints, created by Retrofit through api.PersonalDataApiFactory. */
interface PersonalDataApi
