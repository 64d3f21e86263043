package rewards

/** Members API endpoints, created by Retrofit through api.RewardsApiFactory. */
interface RewardsApi
