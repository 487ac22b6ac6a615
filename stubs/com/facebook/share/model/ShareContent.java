/*
 * Stand-in for the Facebook SDK's ShareContent: what a share carries, handed to the share screen
 * as extras.
 */
package com.facebook.share.model;

import android.os.Bundle;

public abstract class ShareContent {

    public abstract Bundle toBundle();
}
