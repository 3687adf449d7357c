// Stand-in for the Kakao SDK (a sign-in service not rebuilt here): answer to UserManagement.requestUnlink.
package com.kakao.usermgmt.callback;

import com.kakao.auth.ApiResponseCallback;

public abstract class UnLinkResponseCallback extends ApiResponseCallback<Long> {
}
