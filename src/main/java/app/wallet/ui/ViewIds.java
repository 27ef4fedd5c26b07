/*
 * Int identifiers for named views across the wallet screens: toolbars, progress bars, compose
 * hosts, entries, dialog buttons and result-page fields. Each is a compile-time constant embedded
 * in referencing code at compile time, so changed values reach callers only after they are
 * recompiled. Values are all distinct and rise in declaration order except for panel_separator,
 * and related names usually sit in consecutive runs.
 */
package app.wallet.ui;

public final class ViewIds {
    /**
     * The five activate_success_* names take the consecutive values 2131361909 to 2131361913.
     */
    public static final int activate_success_description = 2131361909;

    public static final int activate_success_exit = 2131361910;

    public static final int activate_success_page = 2131361911;

    public static final int activate_success_title = 2131361912;

    public static final int activate_success_toolbar = 2131361913;

    /**
     * Not adjacent to the run above: 2131361932 follows 2131361913, so a value cannot be derived
     * from a neighbor by adding an offset.
     */
    public static final int add_credit_card_toolbar = 2131361932;

    public static final int biometrics_entry = 2131362048;

    public static final int biometrics_entry_switch = 2131362049;

    public static final int biometrics_entry_title = 2131362050;

    /**
     * bottom_sheet_compose and bottom_sheet_progressbar are a consecutive pair, 2131362081 and
     * 2131362082.
     */
    public static final int bottom_sheet_compose = 2131362081;

    public static final int bottom_sheet_progressbar = 2131362082;

    public static final int check_icon = 2131362195;

    public static final int confirm_desc = 2131362322;

    /**
     * confirm_image is 2131362324 and confirm_desc is 2131362322, leaving 2131362323 unused
     * between them in this class.
     */
    public static final int confirm_image = 2131362324;

    public static final int confirm_title = 2131362325;

    public static final int confirm_to_pay_compose = 2131362326;

    public static final int confirm_to_pay_progressbar = 2131362327;

    public static final int confirm_to_pay_progressbar_layer = 2131362328;

    public static final int confirm_to_pay_toolbar = 2131362329;

    public static final int content_fragment = 2131362339;

    public static final int credit_card_entry = 2131362502;

    public static final int credit_card_entry_arrow = 2131362503;

    public static final int credit_card_entry_description = 2131362504;

    public static final int credit_card_entry_title = 2131362505;

    public static final int credit_card_manage_compose = 2131362506;

    public static final int credit_card_manage_progressbar = 2131362507;

    public static final int credit_card_manage_toolbar = 2131362508;

    /**
     * description, title, title_text, toolbar and progressbar carry no screen prefix, unlike most
     * names here.
     */
    public static final int description = 2131362581;

    /**
     * The negative and positive dialog buttons take the consecutive values 2131362614 and
     * 2131362615.
     */
    public static final int dialog_negative_btn = 2131362614;

    public static final int dialog_positive_btn = 2131362615;

    public static final int dialog_verify_sms_progressbar = 2131362616;

    public static final int end_entry = 2131362694;

    public static final int end_icon = 2131362695;

    public static final int forget_passcode_entry = 2131362866;

    /**
     * icon_jcb, icon_master and icon_visa are also declared in DrawableResources with different
     * values, such as 2131231518 there for icon_jcb; an int from one class cannot stand in for the
     * same name in the other.
     */
    public static final int icon_jcb = 2131362964;

    public static final int icon_master = 2131362965;

    public static final int icon_visa = 2131362971;

    public static final int manage_compose = 2131363311;

    public static final int manage_progressbar = 2131363312;

    public static final int manage_toolbar = 2131363313;

    public static final int modify_passcode_entry = 2131363472;

    public static final int next_step = 2131363549;

    /**
     * Two spellings are in use: open_installment_* for banks and title, open_instalment_* for the
     * rest; each reference must match its name exactly.
     */
    public static final int open_installment_banks = 2131363628;

    public static final int open_installment_title = 2131363629;

    public static final int open_instalment_description = 2131363630;

    public static final int open_instalment_negative_btn = 2131363631;

    public static final int open_instalment_positive_btn = 2131363632;

    public static final int open_instalment_toolbar = 2131363633;

    /**
     * pass_code_* and passcode_* are distinct prefixes; both are in use, and their values run
     * consecutively from 2131363673 to 2131363677.
     */
    public static final int pass_code_page = 2131363673;

    public static final int pass_code_progressbar = 2131363674;

    public static final int pass_code_toolbar = 2131363675;

    public static final int passcode_compose = 2131363676;

    public static final int passcode_progressbar_layer = 2131363677;

    /**
     * Declared after the passcode group but valued 2131363667, below pass_code_page's 2131363673,
     * so this is the one place where declaration order and value order disagree.
     */
    public static final int panel_separator = 2131363667;

    public static final int pay_fail_description = 2131363684;

    public static final int pay_fail_image = 2131363685;

    public static final int pay_fail_title_text = 2131363686;

    public static final int pay_offline_compose = 2131363687;

    public static final int pay_offline_page = 2131363688;

    public static final int pay_offline_progressbar = 2131363689;

    public static final int pay_offline_toolbar = 2131363690;

    /**
     * The thirteen pay_success_* names occupy 2131363692 to 2131363704 without gaps; 2131363691 is
     * not used by this class.
     */
    public static final int pay_success_amount = 2131363692;

    public static final int pay_success_amount_title = 2131363693;

    public static final int pay_success_divider = 2131363694;

    public static final int pay_success_divider2 = 2131363695;

    public static final int pay_success_image = 2131363696;

    public static final int pay_success_layout = 2131363697;

    public static final int pay_success_note = 2131363698;

    public static final int pay_success_time_text = 2131363699;

    public static final int pay_success_title_text = 2131363700;

    public static final int pay_success_total_amount = 2131363701;

    public static final int pay_success_total_amount_title = 2131363702;

    public static final int pay_success_type = 2131363703;

    public static final int pay_success_type_title = 2131363704;

    /**
     * progressbar, 2131363888, is a generic name separate from the screen-specific progress bars
     * such as pay_offline_progressbar.
     */
    public static final int progressbar = 2131363888;

    public static final int restricted_description = 2131364140;

    public static final int restricted_image = 2131364141;

    public static final int restricted_title = 2131364142;

    public static final int restricted_toolbar = 2131364143;

    public static final int settings_panel = 2131364409;

    public static final int settings_toolbar = 2131364411;

    public static final int start_icon = 2131364726;

    /**
     * Same pattern as pay_success_*: the thirteen stored_success_* names fill 2131364756 to
     * 2131364768 consecutively.
     */
    public static final int stored_success_amount = 2131364756;

    public static final int stored_success_amount_title = 2131364757;

    public static final int stored_success_balance = 2131364758;

    public static final int stored_success_balance_title = 2131364759;

    public static final int stored_success_divider = 2131364760;

    public static final int stored_success_divider2 = 2131364761;

    public static final int stored_success_image = 2131364762;

    public static final int stored_success_layout = 2131364763;

    public static final int stored_success_note = 2131364764;

    public static final int stored_success_time_text = 2131364765;

    public static final int stored_success_title_text = 2131364766;

    public static final int stored_success_type = 2131364767;

    public static final int stored_success_type_title = 2131364768;

    public static final int stored_value_compose = 2131364772;

    /**
     * stored_value_* values are not contiguous: 2131364772 to 2131364776, then 2131364779,
     * 2131364780 and 2131364782.
     */
    public static final int stored_value_entry = 2131364773;

    public static final int stored_value_entry_arrow = 2131364774;

    public static final int stored_value_entry_description = 2131364775;

    public static final int stored_value_entry_title = 2131364776;

    public static final int stored_value_page = 2131364779;

    public static final int stored_value_progressbar = 2131364780;

    public static final int stored_value_toolbar = 2131364782;

    public static final int title = 2131364874;

    public static final int title_text = 2131364878;

    public static final int toolbar = 2131364880;

    public static final int verify_compose = 2131364993;

    public static final int verify_progressbar = 2131364994;

    public static final int verify_toolbar = 2131364996;

    public static final int wallet_desc = 2131365076;

    public static final int wallet_title = 2131365077;

    /**
     * DrawableResources.wallet_welcome has a different value, 2131231786; the two names are not
     * interchangeable.
     */
    public static final int wallet_welcome = 2131365079;

    public static final int webview = 2131365084;

    /**
     * Largest value in the class, 2131365091.
     */
    public static final int welcome_page = 2131365091;
}
