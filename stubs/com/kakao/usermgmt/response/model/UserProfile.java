// Stand-in for the Kakao SDK (a sign-in service not rebuilt here): the signed-in account's id and e-mail.
package com.kakao.usermgmt.response.model;

public class UserProfile {
    private final long id;
    private final String email;

    public UserProfile(long id, String email) {
        this.id = id;
        this.email = email;
    }

    public long getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }
}
