package com.zalnerix.common.entities.uimodel.health.weight

/** Which value of the weight records the weighing history shows. */
enum class WeightDataDetailsType {
    WEIGHT, IMC, FAT, MUSCLE
}
