/*
 * Declares the app's server endpoints for Retrofit, which builds the implementation through
 * retrofit.create, as the DAOs do. Every method is a POST, and every one except uploadImage sends
 * form-encoded fields. Each method returns a Call that the caller enqueues, and Gson turns the
 * reply into the matching JsonData type. Several paths are shared by two methods that differ only
 * in which id field they send: insertComment, getCommentList, addLike and deleteLike.
 */
package com.dorreRix.jeong_hongwoo.childo_main.DAO;

import com.dorreRix.jeong_hongwoo.childo_main.JsonData.AppinfoJson;
import com.dorreRix.jeong_hongwoo.childo_main.JsonData.BannerJson;
import com.dorreRix.jeong_hongwoo.childo_main.JsonData.ChildJson;
import com.dorreRix.jeong_hongwoo.childo_main.JsonData.ChildReturnJson;
import com.dorreRix.jeong_hongwoo.childo_main.JsonData.ClassDetailJson;
import com.dorreRix.jeong_hongwoo.childo_main.JsonData.ClassJson;
import com.dorreRix.jeong_hongwoo.childo_main.JsonData.CommentJson;
import com.dorreRix.jeong_hongwoo.childo_main.JsonData.ImageResultJson;
import com.dorreRix.jeong_hongwoo.childo_main.JsonData.KakaoUserJson;
import com.dorreRix.jeong_hongwoo.childo_main.JsonData.LocationBigJson;
import com.dorreRix.jeong_hongwoo.childo_main.JsonData.LocationSmallJson;
import com.dorreRix.jeong_hongwoo.childo_main.JsonData.MagazineJson;
import com.dorreRix.jeong_hongwoo.childo_main.JsonData.MemberDuplicationCheckJson;
import com.dorreRix.jeong_hongwoo.childo_main.JsonData.MemberJson;
import com.dorreRix.jeong_hongwoo.childo_main.JsonData.MemberReturnJson;
import com.dorreRix.jeong_hongwoo.childo_main.JsonData.PostCommentCountJson;
import com.dorreRix.jeong_hongwoo.childo_main.JsonData.PostDetailJson;
import com.dorreRix.jeong_hongwoo.childo_main.JsonData.PostJson;
import com.dorreRix.jeong_hongwoo.childo_main.JsonData.PostReturnJson;
import com.dorreRix.jeong_hongwoo.childo_main.JsonData.PushJson;
import com.dorreRix.jeong_hongwoo.childo_main.JsonData.ReviewJson;
import com.dorreRix.jeong_hongwoo.childo_main.JsonData.TagJson;
import com.dorreRix.jeong_hongwoo.childo_main.JsonData.UserJson;
import com.dorreRix.jeong_hongwoo.childo_main.JsonData.WishJson;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiService {


    /**
     * Must end with "/". The paths below have no leading slash, so Retrofit appends them to this
     * base instead of replacing its path. The system property childo.api_url points it elsewhere.
     */
    String API_URL = System.getProperty("childo.api_url", "https://api.kidsclass.example/");
    /**
     * Sends all three identifying fields in one form. The reply is read as
     * MemberDuplicationCheckJson.
     */
    @FormUrlEncoded
    @POST("apis/member/getUserCount")
    Call<MemberDuplicationCheckJson> getUserCount(@Field("userName") String userName, @Field("userPhoneNumber") String userPhoneNumber, @Field("userMail") String userMail);

    /**
     * Sends only the Kakao id. loginKakaoUser below posts the same single field to a different
     * path.
     */
    @FormUrlEncoded
    @POST("apis/member/checkKakaoUser")
    Call<KakaoUserJson> checkKakaoUser(@Field("kakaoUserId") String kakaoUserId);

    @FormUrlEncoded
    @POST("apis/member/addMember")
    Call<MemberReturnJson> addMember(@Field("userMail") String userMail,
                                     @Field("userPassword") String userPassword,
                                     @Field("userPhoneNumber") String userPhoneNumber,
                                     @Field("userName") String userName,
                                     @Field("userAddressSi") String userAddressSi,
                                     @Field("userAddressGu") String userAddressGu,
                                     @Field("userProfilePic") String userProfilePic,
                                     @Field("kakaoUserId") String kakaoUserId);

    /**
     * Returns MemberJson, the same type as loginKakaoUser and sendSms, so one parser serves every
     * login path.
     */
    @FormUrlEncoded
    @POST("apis/member/login")
    Call<MemberJson> login(@Field("userMail") String userMail,
                           @Field("userPassword") String userPassword);

    /**
     * childAge is an Integer that Retrofit writes as its decimal text. A null childAge is left out
     * of the form.
     */
    @FormUrlEncoded
    @POST("apis/member/addChild")
    Call<ChildReturnJson> addChild(@Field("userNo") String userNo,
                                   @Field("childAge") Integer childAge,
                                   @Field("childBirth") String childBirth,
                                   @Field("childGender") String childGender);

    @FormUrlEncoded
    @POST("apis/member/loginKakaoUser")
    Call<MemberJson> loginKakaoUser(@Field("kakaoUserId") String kakaoUserId);

    /**
     * Posts a password and a phone number together, and the reply is read as MemberJson.
     */
    @FormUrlEncoded
    @POST("apis/sendSms")
    Call<MemberJson> sendSms(@Field("password") String password,
                             @Field("userPhoneNumber") String userPhoneNumber);


    @Multipart
    @POST("apis/uploadImage") Call<ImageResultJson> uploadImage(
            @Part MultipartBody.Part image
    );

    /**
     * Ten filters, each sent as a string. A null filter is left out of the form, and isMyPost is a
     * string flag, not a boolean.
     */
    @FormUrlEncoded
    @POST("apis/community/getPostList")
    Call<PostJson> getPostList(@Field("userNo") String userNo,
                               @Field("keyword") String keyword,
                               @Field("childMinAge") String childMinAge,
                               @Field("childMaxAge") String childMaxAge,
                               @Field("tag") String tag,
                               @Field("addressBig") String addressBig,
                               @Field("addressSmall1") String addressSmall1,
                               @Field("addressSmall2") String addressSmall2,
                               @Field("addressSmall3") String addressSmall3,
                               @Field("isMyPost") String isMyPost);

    /**
     * Shares its path with getCommentList2; this method sends postNo, and getCommentList2 sends
     * magazineNo.
     */
    @FormUrlEncoded
    @POST("apis/etc/getCommentList")
    Call<CommentJson> getCommentList(@Field("userNo") String userNo,
                                     @Field("postNo") String postNo,
                                     @Field("isMyComment") String isMyComment);


    /**
     * Same path as setMagazineCommentInsert. The two differ only in sending postNo instead of
     * magazineNo.
     */
    @FormUrlEncoded
    @POST("apis/etc/insertComment")
    Call<CommentJson> setCommentInsert (@Field("userNo") String userNo,
                                        @Field("commentContents") String commentContents,
                                        @Field("postNo") String postNo,
                                        @Field("commentParentNo") String commentParentNo
                                        );


    /**
     * addLike is shared with setCommentAddLike. This variant sends postNo, and the comment variant
     * sends commentNo.
     */
    @FormUrlEncoded
    @POST("apis/etc/addLike")
    Call<CommentJson>setBoardAddLike (@Field("userNo") String userNo,
                                      @Field("postNo") String postNo
    );

    /**
     * deleteLike is shared with setCommentDeleteLike, which sends commentNo in place of postNo.
     */
    @FormUrlEncoded
    @POST("apis/etc/deleteLike")
    Call<CommentJson>setBoardDeleteLike (@Field("userNo") String userNo,
                                         @Field("postNo") String postNo
    );

    /**
     * Same path as setBoardAddLike. Only the commentNo field tells the two requests apart.
     */
    @FormUrlEncoded
    @POST("apis/etc/addLike")
    Call<CommentJson>setCommentAddLike (@Field("userNo") String userNo,
                                        @Field("commentNo") String commentNo
                                        );

    /**
     * Same path as setBoardDeleteLike, with commentNo in place of postNo.
     */
    @FormUrlEncoded
    @POST("apis/etc/deleteLike")
    Call<CommentJson>setCommentDeleteLike (@Field("userNo") String userNo,
                                           @Field("commentNo") String commentNo
    );
    /**
     * AgeDao calls this with a fixed argument and uses the reply only to decide when to publish
     * its age list.
     */
    @FormUrlEncoded
    @POST("apis//etc/getBigLocation")
    Call<LocationBigJson>getBigLocationList (@Field("userNo") String userNo
    );

    /**
     * Takes a bigNo rather than a userNo, unlike the big-location call above.
     */
    @FormUrlEncoded
    @POST("apis/etc/getSmallLocation")
    Call<LocationSmallJson>getSmallLocationList (@Field("bigNo") String bigNo
    );

    /**
     * Sends one addressSmall, while getPostList filters on three. childAge is a String here but an
     * Integer in addChild and updateChild.
     */
    @FormUrlEncoded
    @POST("apis/community/addPost")
    Call<PostReturnJson> setPostWriteList(@Field("userNo") String userNo,
                                    @Field("postContents") String postContents,
                                    @Field("postPic1") String postPic1,
                                    @Field("postPic2") String postPic2,
                                    @Field("postPic3") String postPic3,
                                    @Field("addressBig") String addressBig,
                                    @Field("addressSmall") String addressSmall,
                                    @Field("childAge") String childAge);

    /**
     * Sends no address or age fields, only the contents and the three picture fields along with
     * the ids.
     */
    @FormUrlEncoded
    @POST("apis/community/updatePost")
    Call<PostReturnJson> updatePostList(@Field("userNo") String userNo,
                                  @Field("postNo") String postNo,
                                  @Field("postContents") String postContents,
                                  @Field("postPic1") String postPic1,
                                  @Field("postPic2") String postPic2,
                                  @Field("postPic3") String postPic3
    );

    /**
     * Posts one tagNo per call, so several tags on a post need several calls.
     */
    @FormUrlEncoded
    @POST("apis/community/addPostCategory")
    Call<CommentJson>setTagInsert (@Field("userNo") String userNo,
                                   @Field("postNo") String postNo,
                                   @Field("tagNo") String tagNo
    );

    /**
     * Takes only userNo; the reply type is PostCommentCountJson.
     */
    @FormUrlEncoded
    @POST("apis/community/getPostCommentCount")
    Call<PostCommentCountJson>getPostCommentCount (@Field("userNo") String userNo
    );

    /**
     * Takes only userNo; the reply is read as TagJson.
     */
    @FormUrlEncoded
    @POST("apis/community/getPostCategory")
    Call<TagJson>getTagList (@Field("userNo") String userNo
    );



    /**
     * Magazine counterpart of setCommentInsert on the same insertComment path.
     */
    @FormUrlEncoded
    @POST("apis/etc/insertComment")
    Call<CommentJson>setMagazineCommentInsert (@Field("userNo") String userNo,
                                               @Field("commentContents") String commentContents,
                                               @Field("magazineNo") String magazineNo,
                                               @Field("commentParentNo") String commentParentNo
    );

    /**
     * Magazine counterpart of getCommentList, sending magazineNo in place of postNo.
     */
    @FormUrlEncoded
    @POST("apis/etc/getCommentList")
    Call<CommentJson> getCommentList2(@Field("userNo") String userNo,
                                     @Field("magazineNo") String magazineNo,
                                     @Field("isMyComment") String isMyComment);

    /**
     * postNo comes first here, but userNo comes first in most other calls, so argument order must
     * be checked at each call site.
     */
    @FormUrlEncoded
    @POST("apis/community/getPostDetail")
    Call<PostDetailJson> getPostDetail(@Field("postNo") String postNo,
                                      @Field("userNo") String userNo);

    /**
     * Takes only userNo; the reply is read as BannerJson.
     */
    @FormUrlEncoded
    @POST("apis/etc/getMainBanner")
    Call<BannerJson>getMainBanner (@Field("userNo") String userNo
    );
    @FormUrlEncoded
    @POST("apis/community/getMagazineList")
    Call<MagazineJson>getMagazineList (@Field("userNo") String userNo
    );

    /**
     * The one list call with no userNo. isHotSorting is sent as a string.
     */
    @FormUrlEncoded
    @POST("apis/class/getClassList")
    Call<ClassJson>getClassList (@Field("categoryName") String categoryName,
                            @Field("isHotSorting") String isHotSorting
    );


    /**
     * Unlike getPostDetail, classNo comes before userNo.
     */
    @FormUrlEncoded
    @POST("apis/class/getClassDetail")
    Call<ClassDetailJson>getClassDetail (@Field("classNo") String classNo,
                            @Field("userNo") String userNo
    );

    /**
     * isMyReview is a string flag, in the same style as isMyPost and isMyComment.
     */
    @FormUrlEncoded
    @POST("apis/class/getRatingList")
    Call<ReviewJson> getRatingList(@Field("classNo") String classNo,
                                   @Field("userNo") String userNo,
                                   @Field("isMyReview") String isMyReview);

    /**
     * ratingScore is sent as a string, not a number. Image fields that are null are left out of
     * the form.
     */
    @FormUrlEncoded
    @POST("apis/class/addRating")
    Call<ReviewJson> addRating(@Field("classNo") String classNo,
                               @Field("userNo") String userNo,
                               @Field("ratingContents") String ratingContents,
                               @Field("ratingScore") String ratingScore,
                               @Field("imageUrl1") String imageUrl1,
                               @Field("imageUrl2") String imageUrl2,
                               @Field("imageUrl3") String imageUrl3);

    /**
     * Returns PostJson although it deletes a comment, so callers parse the reply as a post list
     * type.
     */
    @FormUrlEncoded
    @POST("apis/etc/deleteComment")
    Call<PostJson> deleteComment(@Field("userNo") String userNo,
                                 @Field("commentNo") String commentNo);


    /**
     * Sends both userNo and userPhoneNumber; a null value drops that field from the form.
     */
    @FormUrlEncoded
    @POST("apis/member/getUserInfo")
    Call<UserJson> getUserInfo(@Field("userNo") String userNo,
                              @Field("userPhoneNumber") String userPhoneNumber
    );

    /**
     * Updates user and child fields in one form. childAge is a String here, but updateChild takes
     * an Integer.
     */
    @FormUrlEncoded
    @POST("apis/member/updateUserInfo")
    Call<UserJson> updateUserInfo(@Field("userNo") String userNo,
                                  @Field("childNo") String childNo,
                                  @Field("userName") String userName,
                                  @Field("userMail") String userMail,
                                  @Field("userPassword") String userPassword,
                                  @Field("userAddressSi") String userAddressSi,
                                  @Field("userAddressGu") String userAddressGu,
                                  @Field("userPhoneNumber") String userPhoneNumber,
                                  @Field("userProfilePic") String userProfilePic,
                                  @Field("childGender") String childGender,
                                  @Field("childAge") String childAge
    );

    /**
     * Takes only userNo; the reply is read as PushJson.
     */
    @FormUrlEncoded
    @POST("apis/etc/getPushList")
    Call<PushJson> getPushList(@Field("userNo") String userNo);

    /**
     * Read side of the wish list. Additions and removals through the two calls below return
     * ClassJson, not WishJson.
     */
    @FormUrlEncoded
    @POST("apis/class/getWishListClassList")
    Call<WishJson> getWishListClassList (@Field("userNo") String userNo);

    /**
     * Mirrors addWishListClass, with the same two fields and the same ClassJson reply.
     */
    @FormUrlEncoded
    @POST("apis/class/deleteWishListClass")
    Call<ClassJson> deleteWishListClass(@Field("userNo") String userNo, @Field("classNo") String classNo);

    /**
     * Sends only userNo and postNo, with no tagNo, unlike setTagInsert.
     */
    @FormUrlEncoded
    @POST("apis/community/deleteAllPostCategry")
    Call<CommentJson> deleteTag(@Field("userNo") String userNo, @Field("postNo") String postNo);

    /**
     * AddWishDao calls this through a client that adds the saved Cookie header.
     */
    @FormUrlEncoded
    @POST("apis/class/addWishListClass")
    Call<ClassJson> addWishListClass(@Field("userNo") String userNo, @Field("classNo") String classNo);

    /**
     * Takes only userNo; the reply type AppinfoJson is shared with both notice calls below.
     */
    @FormUrlEncoded
    @POST("apis/etc/getAppInfo")
    Call<AppinfoJson> getAppInfo(@Field("userNo") String userNo);

    /**
     * Like deleteComment, this returns PostJson.
     */
    @FormUrlEncoded
    @POST("apis/community/deletePost")
    Call<PostJson> deletePostList(@Field("userNo") String userNo, @Field("postNo") String postNo);

    /**
     * Sends the device token as android_token, while disagreeSocialNotice sends only userNo.
     */
    @FormUrlEncoded
    @POST("apis/etc/agreeSocialNotice")
    Call<AppinfoJson> agreeSocialNotice(@Field("userNo") String userNo, @Field("android_token") String android_token);

    /**
     * Counterpart of agreeSocialNotice with no token field.
     */
    @FormUrlEncoded
    @POST("apis/etc/disagreeSocialNotice")
    Call<AppinfoJson> disagreeSocialNotice(@Field("userNo") String userNo);

    /**
     * childAge is an Integer here, as in addChild, and is written as its decimal text.
     */
    @FormUrlEncoded
    @POST("apis/member/updateChild")
    Call<ChildJson> updateChild(@Field("userNo") String userNo,
                                @Field("childNo") String childNo,
                                @Field("childAge") Integer childAge,
                                @Field("childBirth") String childBirth,
                                @Field("childGender") String childGender);

    /**
     * Takes only userNo; updateChild and deleteChild also return ChildJson.
     */
    @FormUrlEncoded
    @POST("apis/member/getChildList")
    Call<ChildJson> getChildList(@Field("userNo") String userNo);


    /**
     * Needs both userNo and childNo, and returns ChildJson like the other child calls.
     */
    @FormUrlEncoded
    @POST("apis/member/deleteChild")
    Call<ChildJson> deleteChild(@Field("userNo") String userNo, @Field("childNo") String childNo);
}
