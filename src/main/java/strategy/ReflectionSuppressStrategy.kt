package strategy

/** The strategy of ThrowableSuppressor: Throwable.addSuppressed looked up by reflection. */
class ReflectionSuppressStrategy : SuppressStrategy
