/*
 * Implementers hand out the shared container through one read-only property.
 */
package application

/**
 * Gives screens the application's container without naming the Application class.
 */
interface AppContainerProvider {
    val appContainer: AirBeamApplication.AppContainer
}
