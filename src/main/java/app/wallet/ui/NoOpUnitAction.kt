/*
 * Function0 callback that does nothing, for wherever an action is required.
 */
package app.wallet.ui

object NoOpUnitAction : Function0<Unit> {
  override operator fun invoke() {
  }
}
