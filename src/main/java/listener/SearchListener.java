/*
 * Callback contract for a search UI: dismissal, suggestion or history picks, query submit/change,
 * clear, refresh and focus changes.
 */
package listener;

public interface SearchListener {
    void onDismiss();

    void onSuggestionSelected(String suggestText);

    void onHistoryItemSelected(String historyText);

    void onQuerySubmitted(String query);

    void onQueryChanged(String newQuery);

    void onClear();

    void onRefresh();

    void onFocusChanged(boolean isFocus);
}
