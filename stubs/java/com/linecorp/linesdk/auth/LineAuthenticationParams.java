// Stand-in for the LINE SDK's login parameters (not served here): the permissions asked for and
// how the official account is offered.
package com.linecorp.linesdk.auth;

import com.linecorp.linesdk.Scope;
import java.util.List;

public class LineAuthenticationParams {
    public enum BotPrompt { normal, aggressive }

    private final List<Scope> scopes;
    private final BotPrompt botPrompt;

    private LineAuthenticationParams(List<Scope> scopes, BotPrompt botPrompt) {
        this.scopes = scopes;
        this.botPrompt = botPrompt;
    }

    public List<Scope> getScopes() {
        return scopes;
    }

    public BotPrompt getBotPrompt() {
        return botPrompt;
    }

    public static class Builder {
        private List<Scope> scopes;
        private BotPrompt botPrompt;

        public Builder scopes(List<Scope> scopes) {
            this.scopes = scopes;
            return this;
        }

        public Builder botPrompt(BotPrompt botPrompt) {
            this.botPrompt = botPrompt;
            return this;
        }

        public LineAuthenticationParams build() {
            return new LineAuthenticationParams(scopes, botPrompt);
        }
    }
}
