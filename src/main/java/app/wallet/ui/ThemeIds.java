/*
 * Copies five style resource ids from R.style into static int fields when the class initializes;
 * each field keeps its R name.
 */
package app.wallet.ui;

public final class ThemeIds {
    public static final int CustomBottomSheet = R.style.CustomBottomSheet;
    public static final int CustomBottomSheetDialogFragment = R.style.CustomBottomSheetDialogFragment;
    public static final int CustomDialogFragment = R.style.CustomDialogFragment;
    public static final int SwitchTheme = R.style.SwitchTheme;
    public static final int Theme_Payments_Wallet = R.style.Theme_Payments_Wallet;
}
