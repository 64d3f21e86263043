package profile

/** Members API endpoints, created by Retrofit through api.ChangeProfileAvatarApiFactory. */
interface ChangeProfileAvatarApi
