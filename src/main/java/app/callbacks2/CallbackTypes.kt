package app.callbacks2

/** The one-argument callbacks a TaskDispatcher hands its result to. */
typealias ResultConsumer = (Any?) -> Any?
typealias ResultListener = (Any?) -> Any?
typealias SuccessCallback = (Any?) -> Any?
