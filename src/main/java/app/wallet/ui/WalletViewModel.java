/*
 * View model holding a repository, an access token and a user fixed at construction, plus five
 * observable holders for UI state, loading, a MethodError result, card entries and messages.
 */
package app.wallet.ui;

import androidx.lifecycle.MutableLiveData;

import com.garravio.sdk.wallet.MethodError;
import com.garravio.sdk.wallet.User;

import java.util.List;

public final class WalletViewModel extends WalletViewModel4 {

  public final WalletRepo repo;


  public final String accessToken;

  public final User user;

  public final MutableLiveData<WalletThemeColor> uiState;

  public final MutableLiveData<Boolean> isLoading;

  public final MutableLiveData<MethodError> result;

  public final MutableLiveData<List<AddCardEntry>> items;
  public final MutableLiveData<String> message;

  public WalletViewModel(WalletRepo repo, String accessToken, User user) {
    super();
    this.repo = repo;
    this.accessToken = accessToken;
    this.user = user;
    // Each holder is created without an initial value, so observers see nothing and getValue()
    // returns null until something sets or posts one.
    this.uiState = new MutableLiveData<>();
    this.isLoading = new MutableLiveData<>();
    this.result = new MutableLiveData<>();
    this.items = new MutableLiveData<>();
    this.message = new MutableLiveData<>();
  }

}
