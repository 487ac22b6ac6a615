/*
 * Stand-in for Google Play services' Plus (sign-in service, not rebuilt): the API, its options and
 * scope that a GoogleApiClient is built with, and the account calls.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Plus {

    public static final Api<PlusOptions> API = new Api<>("Plus.API");
    /**
     * The real scope string is the full plus.login URI under Google's auth path; nothing here
     * reads this one.
     */
    public static final Scope SCOPE_PLUS_LOGIN = new Scope("plus.login");
    public static final Account AccountApi = new Account();

    private Plus() {
    }

    public static final class PlusOptions {

        private final List<String> activityTypes;

        private PlusOptions(List<String> activityTypes) {
            this.activityTypes = activityTypes;
        }

        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {

            private final List<String> activityTypes = new ArrayList<>();

            public Builder addActivityTypes(String... types) {
                activityTypes.addAll(Arrays.asList(types));
                return this;
            }

            public PlusOptions build() {
                return new PlusOptions(new ArrayList<>(activityTypes));
            }
        }
    }
}
