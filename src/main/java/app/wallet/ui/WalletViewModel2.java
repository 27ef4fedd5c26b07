/*
 * State for the wallet screen. The repository, access token and user are passed in once through
 * the constructor. Five LiveData holders for theme, enabled flag, status, card list and error data
 * are all created empty.
 */
package app.wallet.ui;

import androidx.lifecycle.MutableLiveData;

import com.garravio.sdk.wallet.FatalErrorCode;
import com.garravio.sdk.wallet.User;

import java.util.List;

public final class WalletViewModel2 extends WalletViewModel4 {
    public final WalletRepo repo;
    public final String accessToken;
    public final User user;
    public final MutableLiveData<WalletThemeColor> themeLiveData;
    public final MutableLiveData<Boolean> enabledLiveData;
    public final MutableLiveData<FatalErrorCode> statusLiveData;
    /**
     * Carries a list of CreditCardDataItem (CardListItem).
     */
    public final MutableLiveData<List<CardListItem>> transactionsLiveData;
    public final MutableLiveData<StoredValueCardsData> errorLiveData;

    public WalletViewModel2(WalletRepo repo, String accessToken, User user) {
        this.repo = repo;
        this.accessToken = accessToken;
        this.user = user;
        // Each MutableLiveData starts with no value, so observers receive nothing until a value is
        // set or posted.
        this.themeLiveData = new MutableLiveData();
        this.enabledLiveData = new MutableLiveData();
        this.statusLiveData = new MutableLiveData();
        this.transactionsLiveData = new MutableLiveData();
        this.errorLiveData = new MutableLiveData();
    }
}
