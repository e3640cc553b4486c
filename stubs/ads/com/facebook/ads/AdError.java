// Stand-in for the Facebook Audience Network SDK, an ad service no registry serves here:
// only the members the app calls. Loads always succeed, later, on the main thread.
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
