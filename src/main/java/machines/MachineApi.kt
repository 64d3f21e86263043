package machines

/** Members API endpoints, created by Retrofit through api.MachineApiProvider. */
interface MachineApi
