/*
 * Int identifiers for named drawables: backgrounds, icons, card images and page artwork. Each is a
 * compile-time constant that referencing code embeds when compiled, so a changed value reaches
 * callers only after they are recompiled. Values rise in declaration order, which also follows the
 * names alphabetically.
 */
package app.wallet.ui;

public final class DrawableResources {
  /**
   * Every field here is a plain int, so nothing stops one being passed where a layout, color or
   * view identifier is expected; pick the class that matches the call.
   */
  public static final int bg_btn = 2131230850;

  public static final int bg_btn_stoke = 2131230853;

  public static final int bg_dialog = 2131230876;

  public static final int bg_option = 2131230968;

  public static final int bg_settings_panel = 2131231015;

  public static final int bg_success_dialog = 2131231049;

  public static final int creditcard_input = 2131231206;

  public static final int dashed_rounded_border = 2131231209;

  public static final int empty_credit_card = 2131231223;

  public static final int empty_qrcode = 2131231225;

  public static final int icon_alert = 2131231401;

  public static final int icon_backspace = 2131231404;

  public static final int icon_common_back = 2131231432;

  public static final int icon_common_close = 2131231435;

  public static final int icon_common_down_tiny = 2131231437;

  public static final int icon_common_edit = 2131231439;

  public static final int icon_common_fill_select = 2131231440;

  public static final int icon_common_right_tiny = 2131231458;

  public static final int icon_common_select = 2131231460;

  public static final int icon_credit_card = 2131231471;

  public static final int icon_device_mobile = 2131231492;

  /**
   * ViewIds also declares icon_jcb, icon_master and icon_visa, with different values (2131362964
   * there versus 2131231518 here for icon_jcb); the two sets are not interchangeable.
   */
  public static final int icon_jcb = 2131231518;

  public static final int icon_master = 2131231536;

  public static final int icon_notyet = 2131231553;

  public static final int icon_plus = 2131231578;

  public static final int icon_qrcode = 2131231582;

  public static final int icon_record = 2131231583;

  public static final int icon_reload = 2131231584;

  public static final int icon_settings = 2131231592;

  public static final int icon_stored_value = 2131231620;

  public static final int icon_success_page = 2131231621;

  public static final int icon_unionpay = 2131231622;

  public static final int icon_visa = 2131231624;

  public static final int icon_wallet_password = 2131231626;

  public static final int member_card_default = 2131231667;

  public static final int pay_success_footer = 2131231724;

  public static final int pay_type_indicator = 2131231725;

  public static final int round_check_circle_outline_56 = 2131231746;

  public static final int user_restricted = 2131231784;

  /**
   * Same name as ViewIds.wallet_welcome, whose value is 2131365079, not this one.
   */
  public static final int wallet_welcome = 2131231786;
}
