/*
 * Holds the settings for a Play services client connection: account, requested scopes, client
 * identity and options. The constructor replaces a null scope set, service map or options with
 * empty or default values, and precomputes allScopes as the union of the direct scopes and each
 * optional service's scopes. The nested builder collects account, scopes and client names and
 * always passes no optional services, gravity 0 and no view.
 */
package app.playservices;

import android.accounts.Account;
import android.view.View;

import androidx.collection.ArraySet;

import app.gms.options.ClientOptions;

import com.google.android.gms.common.api.Scope;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ClientSettings {

    private final Account account;
    private final Set scopes;
    private final int gravity;
    private final View view;
    private final String realClientPackageName;
    private final String realClientClassName;
    private final ClientOptions clientOptions;
    private final Set allScopes;
    private final Map optionalServices;
    /**
     * The only mutable field; it stays null until setSessionId is called.
     */
    private Integer sessionId;

    public ClientSettings(Account account, Set scopes, Map optionalServices, int gravity, View view, String realClientPackageName, String realClientClassName, ClientOptions clientOptions, boolean skipAuthentication) {
        this.account = account;
        // A null scope set becomes an empty set, so getScopes never returns null.
        this.scopes = scopes == null ? Collections.EMPTY_SET : Collections.unmodifiableSet(scopes);
        this.optionalServices = optionalServices == null ? Collections.EMPTY_MAP : optionalServices;
        this.view = view;
        this.gravity = gravity;
        this.realClientPackageName = realClientPackageName;
        this.realClientClassName = realClientClassName;
        // A null options argument falls back to ClientOptions.DEFAULT.
        this.clientOptions = clientOptions == null ? ClientOptions.DEFAULT : clientOptions;
        // The union is copied into a new HashSet; for example direct scopes {A} plus an optional
        // service with {A, B} give allScopes {A, B}, since duplicates collapse.
        HashSet hashSet = new HashSet(this.scopes);
        for (OptionalService optionalService : (Collection<OptionalService>) this.optionalServices.values()) {
            hashSet.addAll(optionalService.scopes);
        }
        this.allScopes = Collections.unmodifiableSet(hashSet);
    }

    public Account getAccount() {
        return this.account;
    }

    public Account getAccountOrDefault() {
        // When no account was set, a new placeholder account of type com.google is created on each
        // call.
        return this.account != null ? this.account : new Account("<<default account>>", "com.google");
    }

    /**
     * With no optional services, as from the builder, this holds the same scopes as getScopes.
     */
    public Set<Scope> getAllScopes() {
        return this.allScopes;
    }

    public String getRealClientPackageName() {
        return this.realClientPackageName;
    }

    public Set<Scope> getScopes() {
        return this.scopes;
    }

    public final String getRealClientClassName() {
        return this.realClientClassName;
    }

    public final ClientOptions getClientOptions() {
        return this.clientOptions;
    }

    public final Integer getSessionId() {
        return this.sessionId;
    }

    public final void setSessionId(Integer sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Collects settings step by step; the client options are fixed to the default and cannot be
     * changed here.
     */
    public static final class ClientSettingsBuilder {

        private Account account;
        private ArraySet scopes;
        private final ClientOptions clientOptions;
        private String realClientPackageName;
        private String realClientClassName;

        public ClientSettingsBuilder() {
            clientOptions = ClientOptions.DEFAULT;
        }

        public ClientSettings build() {
            // Optional services are passed as null, so the constructor substitutes an empty map;
            // scopes stay null until addScopes is first called.
            return new ClientSettings(account, scopes, null, 0, null, realClientPackageName, realClientClassName, clientOptions, false);
        }

        public ClientSettingsBuilder setRealClientPackageName(String realClientPackageName) {
            this.realClientPackageName = realClientPackageName;
            return this;
        }

        public final ClientSettingsBuilder setAccount(Account account) {
            this.account = account;
            return this;
        }

        /**
         * The ArraySet is created on first use, and repeated scopes across calls are stored only
         * once.
         */
        public final ClientSettingsBuilder addScopes(Collection newScopes) {
            if (this.scopes == null) {
                this.scopes = new ArraySet();
            }
            this.scopes.addAll(newScopes);
            return this;
        }

        public final ClientSettingsBuilder setRealClientClassName(String realClientClassName) {
            this.realClientClassName = realClientClassName;
            return this;
        }
    }
}
