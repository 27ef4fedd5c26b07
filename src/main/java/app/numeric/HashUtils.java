/*
 * Folds a BigDecimal's hash into a running int hash: add it, then multiply, wrapping on overflow.
 */
package app.numeric;

import java.math.BigDecimal;

public final class HashUtils {

	public static int combineHash(BigDecimal bigDecimalToHash, int previousHash, int previousMultiplier) {
		return (previousHash + bigDecimalToHash.hashCode()) * previousMultiplier;
	}
}
