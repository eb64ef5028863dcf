// Stand-in for the Apollo media SDK's lifecycle: destroy releases every player.
package com.uc.apollo.sdk.browser;

public final class ApolloLifecycle {
    private ApolloLifecycle() {
    }

    public static void destroy() {
        MediaPlayerRegistry.releaseAll();
    }
}
