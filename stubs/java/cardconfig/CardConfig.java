/*
 * Stand-in for the card-payment SDK (TapPay, not served): the card kinds and authentication
 * methods a Google Pay request accepts.
 */
package cardconfig;

import tech.cherri.tpdirect.api.b;
import tech.cherri.tpdirect.api.c_2;

public class CardConfig {
    private c_2[] cardTypes = new c_2[0];
    private b[] authMethods = new b[0];

    public c_2[] getCardTypes() { return cardTypes; }
    public void setCardTypes(c_2[] cardTypes) { this.cardTypes = cardTypes; }
    public b[] getAuthMethods() { return authMethods; }
    public void setAuthMethods(b[] authMethods) { this.authMethods = authMethods; }
}
