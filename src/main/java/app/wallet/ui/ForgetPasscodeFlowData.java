/*
 * Immutable pair of a restricted-origin flag and an optional WalletOperation, with value-style
 * equality, hashing and text form.
 */
package app.wallet.ui;

import com.garravio.sdk.wallet.WalletOperation;


public final class ForgetPasscodeFlowData {
    public final boolean isFromRestricted;
    
    public final WalletOperation destinationWithCode;
    
    /**
     * The no-argument form gives false and null, so toString yields
     * ForgetPasscodeFlowData(isFromRestricted=false, destinationWithCode=null).
     */
    public ForgetPasscodeFlowData() {
        this.isFromRestricted = false;
        this.destinationWithCode = null;
    }
    
    @Override
    public String toString() {
        return new StringBuilder("ForgetPasscodeFlowData(isFromRestricted=").append(this.isFromRestricted)
                .append(", destinationWithCode=").append(this.destinationWithCode).append(')').toString();
    }
    
    public ForgetPasscodeFlowData(boolean isFromRestricted, WalletOperation destinationWithCode) {
        this.isFromRestricted = isFromRestricted;
        this.destinationWithCode = destinationWithCode;
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ForgetPasscodeFlowData)) {
            return false;
        } else {
            ForgetPasscodeFlowData that = (ForgetPasscodeFlowData)other;
            if (this.isFromRestricted != that.isFromRestricted) {
                return false;
            } else {
                // Compared by identity rather than equals(), so two distinct but equal-valued
                // operations make the objects unequal.
                return this.destinationWithCode == that.destinationWithCode;
            }
        }
    }
    
    @Override
    public int hashCode() {
        int flag = this.isFromRestricted ? 1 : 0;
        // The conditional reduces to flag itself, giving 31 for true and 0 for false; with a null
        // operation, true hashes to 31 and false to 0.
        int result = (flag != 0 ? 1 : flag) * 31;
        return result + (this.destinationWithCode == null ? 0 : this.destinationWithCode.hashCode());
    }
}
