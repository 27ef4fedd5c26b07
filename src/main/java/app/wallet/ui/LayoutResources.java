/*
 * Int identifiers for named layouts: the wallet activity, bottom sheets, dialogs, fragments and a
 * toolbar. Each is a compile-time constant embedded in referencing code at compile time; values
 * rise in declaration order.
 */
package app.wallet.ui;

public final class LayoutResources {

  public static final int activity_wallet = 2131558444;


  public static final int bottom_sheet_add_credit_card = 2131558463;


  public static final int bottom_sheet_card_switch = 2131558464;


  public static final int dialog_confirm = 2131558588;


  public static final int dialog_error = 2131558590;


  public static final int dialog_left_right_btn = 2131558594;

  public static final int dialog_pay_fail = 2131558603;


  public static final int dialog_pay_success = 2131558604;


  public static final int dialog_stored_value_success = 2131558609;


  public static final int dialog_up_down = 2131558610;


  public static final int fragment_activate_success = 2131558639;


  public static final int fragment_confirm_to_pay = 2131558643;


  public static final int fragment_credit_card_manage = 2131558645;


  public static final int fragment_manage = 2131558652;


  public static final int fragment_open_instalment = 2131558656;


  /**
   * fragment_pass_code, fragment_passcode_modify and fragment_pay_offline hold the consecutive
   * values 2131558657 to 2131558659; the first two differ only by an underscore in the passcode
   * part, so match names exactly.
   */
  public static final int fragment_pass_code = 2131558657;


  public static final int fragment_passcode_modify = 2131558658;


  public static final int fragment_pay_offline = 2131558659;


  public static final int fragment_restricted = 2131558662;


  public static final int fragment_settings = 2131558664;


  public static final int fragment_stored_value = 2131558665;


  public static final int fragment_verify = 2131558666;


  public static final int fragment_web = 2131558667;


  public static final int fragment_welcome = 2131558668;


  /**
   * Highest value here, 2131559223, well above fragment_welcome's 2131558668.
   */
  public static final int toolbar_simple = 2131559223;
}
