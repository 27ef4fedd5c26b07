/*
 * Stand-in for the card-payment SDK (TapPay, not served): what a Google Pay request asks of the
 * buyer besides the card.
 */
package payoptions;

public class GooglePayOptions {
    private boolean emailRequired;
    private boolean phoneNumberRequired;
    private boolean shippingAddressRequired;

    public boolean getEmailRequired() { return emailRequired; }
    public void setEmailRequired(boolean value) { emailRequired = value; }
    public boolean getPhoneNumberRequired() { return phoneNumberRequired; }
    public void setPhoneNumberRequired(boolean value) { phoneNumberRequired = value; }
    public boolean getShippingAddressRequired() { return shippingAddressRequired; }
    public void setShippingAddressRequired(boolean value) { shippingAddressRequired = value; }
}
