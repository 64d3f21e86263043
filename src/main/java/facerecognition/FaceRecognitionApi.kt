package facerecognition

/** Members API endpoints, created by Retrofit through api.FaceRecognitionApiProvider. */
interface FaceRecognitionApi
