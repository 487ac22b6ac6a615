/*
 * Stand-in for the Facebook SDK's AppInviteDialog: only its result type, which the code's invite
 * callback reads.
 */
package com.facebook.share.widget;

import android.os.Bundle;

public class AppInviteDialog {

    /** A completed app invite, with the data it answered. */
    public static final class Result {

        private final Bundle data;

        public Result(Bundle data) {
            this.data = data;
        }

        public Bundle getData() {
            return data;
        }
    }
}
