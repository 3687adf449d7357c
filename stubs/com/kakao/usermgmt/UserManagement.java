// Stand-in for the Kakao SDK (a sign-in service not rebuilt here). There is no Kakao account on this machine:
// requestMe and requestUnlink answer onSessionClosed until a test signs an account in with signInForTest.
// Callbacks run at once on the caller's thread.
package com.kakao.usermgmt;

import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.callback.MeResponseCallback;
import com.kakao.usermgmt.callback.UnLinkResponseCallback;
import com.kakao.usermgmt.response.model.UserProfile;

public class UserManagement {
    private static final UserManagement INSTANCE = new UserManagement();
    private static UserProfile signedIn;

    public static UserManagement getInstance() {
        return INSTANCE;
    }

    public static void signInForTest(long id, String email) {
        signedIn = new UserProfile(id, email);
    }

    public void requestMe(MeResponseCallback callback) {
        if (signedIn == null) {
            callback.onSessionClosed(new ErrorResult("no Kakao session"));
        } else {
            callback.onSuccess(signedIn);
        }
    }

    // Unlinking also signs the account out.
    public void requestUnlink(UnLinkResponseCallback callback) {
        if (signedIn == null) {
            callback.onSessionClosed(new ErrorResult("no Kakao session"));
        } else {
            long id = signedIn.getId();
            signedIn = null;
            callback.onSuccess(id);
        }
    }
}
