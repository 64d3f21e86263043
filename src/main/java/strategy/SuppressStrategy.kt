package strategy

/** How a Throwable gets another one added as suppressed; ThrowableSuppressor creates one. */
interface SuppressStrategy
