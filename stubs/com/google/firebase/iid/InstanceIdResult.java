// Stand-in for Firebase Instance ID's result, which is not served here: holds the token made on this machine.
package com.google.firebase.iid;

public class InstanceIdResult {
    private final String token;

    InstanceIdResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
