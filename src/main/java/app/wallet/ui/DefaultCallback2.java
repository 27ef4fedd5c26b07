/*
 * Stateless singleton implementing TransactionTypeData, shared through INSTANCE.
 */
package app.wallet.ui;

public final class DefaultCallback2 implements TransactionTypeData {
   public static final DefaultCallback2 INSTANCE = new DefaultCallback2();
}
