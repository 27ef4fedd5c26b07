/*
 * A second empty Function0, behaving exactly like NoOpUnitAction.
 */
package app.wallet.ui

object NoOpUnitActionAlt : Function0<Unit> {
  override operator fun invoke() {
  }
}
