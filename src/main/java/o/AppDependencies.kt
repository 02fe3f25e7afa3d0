package o

/** The service locator under the name the event lock uses: common.ServiceLocator. */
typealias AppDependencies = common.ServiceLocator
