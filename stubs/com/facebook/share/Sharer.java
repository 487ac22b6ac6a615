/*
 * Stand-in for the Facebook SDK's Sharer: holds the result type of a completed share.
 */
package com.facebook.share;

public interface Sharer {

    /** A completed share: the post it made. */
    final class Result {

        /**
         * Cannot be read here; the SDK's Sharer.Result gives it through getPostId.
         */
        private final String postId;

        public Result(String postId) {
            this.postId = postId;
        }
    }
}
