/*
 * Api options carrying an optional API name that toBundle passes on as a Bundle; equality and
 * hashing use only that name.
 */
package app.playservices;

import android.os.Bundle;

import com.google.android.gms.common.api.Api;

public class ClientApiOptions implements Api.ApiOptions {

    /**
     * Built with no API name, so its toBundle returns an empty Bundle.
     */
    public static final ClientApiOptions NO_OPTIONS = builder().build();

    private final String apiName;

    ClientApiOptions(final String apiName, final byte[] unused) {
        this.apiName = apiName;
    }

    public static ApiOptionsBuilder builder() {
        return new ApiOptionsBuilder(null);
    }

    public final Bundle toBundle() {
        final Bundle bundle = new Bundle();
        // With a null name the key is left out rather than stored as null.
        if (apiName != null) {
            bundle.putString("api", this.apiName);
        }
        return bundle;
    }

    /**
     * Two options are equal when their API names are equal, both null included; this agrees with
     * hashCode, which hashes only that name.
     */
    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ClientApiOptions)) {
            return false;
        }
        final ClientApiOptions other = (ClientApiOptions) o;
        return ObjectHelper.equal(this.apiName, other.apiName);
    }

    @Override
    public final int hashCode() {
        return ObjectHelper.hash(this.apiName);
    }

    public static class ApiOptionsBuilder {
        private String apiName;

        ApiOptionsBuilder(final byte[] bArr) {

        }

        /**
         * Each build returns a new options object holding the name set so far, which may be null.
         */
        public ClientApiOptions build() {
            return new ClientApiOptions(this.apiName, null);
        }

        public ApiOptionsBuilder setApiName(String apiName) {
            this.apiName = apiName;
            return this;
        }
    }
}
