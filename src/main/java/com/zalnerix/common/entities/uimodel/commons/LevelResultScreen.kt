package com.zalnerix.common.entities.uimodel.commons

/** How a result screen or dialog reads: its colour follows the level. */
enum class LevelResultScreen { SUCCESS, WARNING, ERROR }
