/*
 * A screen for writing a board post with text, up to three pictures and at least one tag, or for
 * re-saving a shared post whose text, tags and picture URLs arrive in the intent. onCreate builds
 * the view mapper, downloads any shared pictures off the main thread and asks the server for the
 * tag list. When enroll is pressed with no pictures, the post is written or updated at once. With
 * pictures, each bitmap is saved as a PNG in the cache and uploaded, and the post is written once
 * every upload has reported a path. After the post is written, its tags are deleted and the
 * checked ones inserted, and the first tag insert result closes the screen. The static bitmaps
 * list is the state shared by the picker, the remove buttons, the preview and the upload.
 */
package com.dorreRix.jeong_hongwoo.childo_main;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.design.internal.FlowLayout;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cc.cloudist.acplibrary.ACProgressConstant;
import cc.cloudist.acplibrary.ACProgressFlower;

import com.dorreRix.jeong_hongwoo.childo_main.Common.CommonActivity;
import com.dorreRix.jeong_hongwoo.childo_main.CustomLayout.TagFlowView;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.BoardUpdateDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.BoardUploadImageDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.BoardWriteDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.CommonDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.TagDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.TagDeleteDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.TagInsertDao;
import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;
import com.dorreRix.jeong_hongwoo.childo_main.Fragment.BoardFragment;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.Tag;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The onSuccess(CommonDao) override below is where the results of the DAOs started here are
 * handled, told apart by their type.
 */
public class BoardWriteActivity extends CommonActivity  {

    /**
     * Request codes for startActivityForResult, matched by the switch in onActivityResult.
     */
    private static final int PICK_FROM_ALBUM = 1;
    private static final int CROP_FROM_CAMERA = 2;
    private static final int REQUEST_IMAGE_PICK = 3;
    private static final int REQUEST_IMAGE_CROP = 4;

    Mapper mMapper;
    Activity mActivity;

    private Uri mImageCaptureUri;
    /**
     * Set from the path the media store returns for an album pick, and read by setImage right
     * after.
     */
    File 임시파일;

    TagFlowView tagFlowView;

    Integer temp = 0;

    /**
     * A spinner shown during shared-picture downloads and image uploads, and cancelled when the
     * downloads end or in setImage.
     */
    ACProgressFlower dialog;

    public FirebaseAnalytics mFirebaseAnalytics;

    /**
     * The number of a newly written post, taken from BoardWriteDao's result and used by the tag
     * delete and tag inserts that follow.
     */
    String postNo;

    String getTime;   //현재 시간

    String userNo;

    /**
     * The pictures of the post in display order. The field is static, so every instance of this
     * activity shares it, and onCreate replaces it with a new list each time the screen opens.
     */
    static ArrayList<Bitmap> bitmaps = new ArrayList<>();
    ArrayList<Tag> tagList;

    /**
     * True when the intent's Share extra equals TRUE. The post is then re-saved with
     * BoardUpdateDao under share_postNo instead of written with BoardWriteDao.
     */
    boolean share_flag=false;
    String share_postNo; //어떤 글을 공유를 받아 수정을 할 것인지 정함
    /**
     * The tag names of the shared post, matched against tag names in onSuccess to pre-check their
     * views.
     */
    String[] re_tag;

    /**
     * Server paths of uploaded pictures, appended as each BoardUploadImageDao succeeds. The post
     * is written when its size reaches bitmaps.size().
     */
    ArrayList<String> image_uri = new ArrayList<>();
    /**
     * Local PNG paths of the pictures being uploaded, one per bitmap. Its three slots match the
     * three preview slots.
     */
    String[] path = new String[3];

    /**
     * Tag numbers filled by setAllUnCheckTag and read when inserting tags after the delete.
     */
    ArrayList<String> array_tag = new ArrayList<>();



    /**
     * Asks for storage and camera permission through TedPermission, which shows the rationale
     * message before the system prompt and the denied message after a refusal. Both callbacks are
     * empty, so onCreate goes on the same way whatever the user chooses.
     */
    private void tedPermission() {

        PermissionListener permissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                // 권한 요청 성공
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                // 권한 요청 실패
            }
        };

        TedPermission.with(this)
                .setPermissionListener(permissionListener)
                .setRationaleMessage("사진 및 파일을 저장하기 위하여 접근 권한이 필요합니다.")
                .setDeniedMessage("[설정] > [권한] 에서 권한을 허용할 수 있습니다.")
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .check();
    }



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs an analytics event with the login id and user name each time the screen opens. The
        // same bundle shape is logged on enroll and on each uploaded picture.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, ChildoEnvironment.getLoginId());
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, ChildoEnvironment.getUserName());
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        mFirebaseAnalytics.logEvent("BoardWrite_activity", bundle);

        tedPermission();
        getSupportActionBar().hide();
        setContentView(R.layout.board_write_layout);

        // A spinner with a transparent, undimmed background, built once and reused by every show
        // and cancel call on this screen.
        dialog = new ACProgressFlower.Builder(this)
                .direction(ACProgressConstant.DIRECT_CLOCKWISE)
                .themeColor(Color.WHITE)
                .bgColor(Color.TRANSPARENT)
                .bgAlpha(0)
                .build();

        mActivity = this;
        // This must come after setContentView, because Mapper's fields call findViewById when the
        // object is built.
        mMapper = new Mapper();
        // bitmaps is static, so it is reset here to drop pictures left from an earlier visit.
        // image_uri is reset so the upload count check starts from zero.
        bitmaps = new ArrayList<>();
        image_uri = new ArrayList<>();

        userNo = ChildoEnvironment.getLoginId();

        final Intent intent = getIntent();

        // Only the exact string TRUE in the Share extra switches to re-saving a shared post. The
        // shared text, picture URLs, post number and comma-joined tags all come from the intent
        // extras.
        if(intent.getStringExtra("Share").equals("TRUE")){

            share_flag=true;

            String share_contents = intent.getExtras().getString("BoardContents");
            mMapper.board_contents_edittext.setText(share_contents);

            final String PostPic1 = intent.getExtras().getString("PostPic1");
            final String PostPic2 = intent.getExtras().getString("PostPic2");
            final String PostPic3 = intent.getExtras().getString("PostPic3");

            share_postNo = intent.getExtras().getString("BoardNo");
            String postTag = intent.getExtras().getString("BoardTag");
            re_tag = postTag.split(",");  //태그내용이 하나의 문자열로 떨어지는데 이를 ,의 기준으로 짤라서 넣어준다.


            // An empty string means there is no picture in that slot. PostPic1 to PostPic3 must
            // each be present, even if empty, because length() is called on them.
            // The downloads run in turn on a background thread, behind the progress dialog, and the
            // pictures are shown back on the main thread once all have ended.
            dialog.show();
            new Thread() {
                @Override
                public void run() {
                    // Each slot is handled the same way: a download thread is started and joined,
                    // so pictures are added in slot order and a failed slot is skipped rather than
                    // left as a gap. For example, if slot 1 fails and slots 2 and 3 succeed,
                    // bitmaps holds two pictures, shown in preview slots 1 and 2.
                    if(PostPic1.length()!=0){
                        final Bitmap[] myBitmap = new Bitmap[1];

                        Thread mThread = new Thread() {
                            @Override
                            public void run() {
                                URL url = null;
                                HttpURLConnection conn = null;
                                InputStream is = null;
                                try {
                                    url = new URL(PostPic1);
                                    // connect() opens the link and getInputStream reads the body.
                                    // decodeStream turns the body into a Bitmap, or into null when
                                    // it is not an image.
                                    conn = (HttpURLConnection) url.openConnection();
                                    conn.setDoInput(true);
                                    conn.connect();
                                    is = conn.getInputStream();
                                    myBitmap[0] = BitmapFactory.decodeStream(is);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } finally {
                                    if (conn != null) {
                                        conn.disconnect();
                                    }
                                }
                            }
                        };

                        // join() makes this background thread wait for each download in turn. If the
                        // download or decode fails, myBitmap[0] stays null and is not added to bitmaps.
                        mThread.start();

                        try {
                            mThread.join();
                            Log.e("BITMAP", "" + myBitmap[0]);
                            if (myBitmap[0] != null) bitmaps.add(myBitmap[0]);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    // The same download as slot 1, for the second URL.
                    if(PostPic2.length()!=0){
                        final Bitmap[] myBitmap = new Bitmap[1];

                        Thread mThread = new Thread() {
                            @Override
                            public void run() {
                                URL url = null;
                                HttpURLConnection conn = null;
                                InputStream is = null;
                                try {
                                    url = new URL(PostPic2);
                                    conn = (HttpURLConnection) url.openConnection();
                                    conn.setDoInput(true);
                                    conn.connect();
                                    is = conn.getInputStream();
                                    myBitmap[0] = BitmapFactory.decodeStream(is);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } finally {
                                    if (conn != null) {
                                        conn.disconnect();
                                    }
                                }
                            }
                        };

                        mThread.start();

                        try {
                            mThread.join();
                            Log.e("BITMAP", "" + myBitmap[0]);
                            if (myBitmap[0] != null) bitmaps.add(myBitmap[0]);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    // The same download as slot 1, for the third URL.
                    if(PostPic3.length()!=0){
                        final Bitmap[] myBitmap = new Bitmap[1];

                        Thread mThread = new Thread() {
                            @Override
                            public void run() {
                                URL url = null;
                                HttpURLConnection conn = null;
                                InputStream is = null;
                                try {
                                    url = new URL(PostPic3);
                                    conn = (HttpURLConnection) url.openConnection();
                                    conn.setDoInput(true);
                                    conn.connect();
                                    is = conn.getInputStream();
                                    myBitmap[0] = BitmapFactory.decodeStream(is);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } finally {
                                    if (conn != null) {
                                        conn.disconnect();
                                    }
                                }
                            }
                        };

                        mThread.start();

                        try {
                            mThread.join();
                            Log.e("BITMAP", "" + myBitmap[0]);
                            if (myBitmap[0] != null) bitmaps.add(myBitmap[0]);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    // Views can only be touched on the main thread, so the spinner is cancelled
                    // and the preview redrawn there after all three slots are done.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.cancel();
                            Bitmap_pic(bitmaps);
                        }
                    });
                }
            }.start();
        }

        // Requests the tag list. The tag views are built in onSuccess when TagDao returns, and for
        // a shared post they are pre-checked from re_tag.
        TagDao tagDao = new TagDao(this);
        tagDao.doDao();


        mMapper.cancle_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();

                // The board list is refreshed when the board fragment is current (a post opened
                // from my page is edited here too).
                setResult(RESULT_OK, intent);
                mActivity.finish();
                if(ChildoEnvironment.nowFragment instanceof BoardFragment){
                    ((BoardFragment)ChildoEnvironment.nowFragment).refreshDao();
                }
            }
        });

        mMapper.enroll_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This call also refills array_tag with the checked tag numbers, which the tag
                // inserts after the post write depend on, so it must run on every enroll press.
                int getTagCount = setAllUnCheckTag();
                if (getTagCount == 0) {
                    Toast.makeText(getApplicationContext(), "태그는 최소 1개는 입력하여야 합니다.", Toast.LENGTH_SHORT).show();
                } else if (mMapper.board_contents_edittext.getText().length() == 0) {
                    Toast.makeText(getApplicationContext(), "내용을 입력해주세요.", Toast.LENGTH_SHORT).show();

                } else {

                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, ChildoEnvironment.getLoginId());
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, ChildoEnvironment.getUserName());
                    bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
                    mFirebaseAnalytics.logEvent("BoardWrite_finish", bundle);


                    //사진이 없는 게시물 글 작성
                    if (bitmaps.size() == 0) {

                        // With no pictures, the post goes out at once with three empty picture
                        // fields, and the tag delete and inserts follow from onSuccess.
                        if (share_flag) {
                            // 공유받은 게시물을 새로 저장하는 경우

                            String contents = mMapper.board_contents_edittext.getText().toString();
                            new BoardUpdateDao(mActivity).doDao(ChildoEnvironment.getLoginId(), share_postNo, contents, "", "", "");
                        } else {
                            // 새로 작성하는 경우
                            String contents = mMapper.board_contents_edittext.getText().toString();
                            new BoardWriteDao(mActivity).doDao(userNo, contents, "", "", "", ChildoEnvironment.getAddressBig(), ChildoEnvironment.getAddressSmall(), ChildoEnvironment.getChildAge());
                        }
                    } else {  // 사진이 포함된 게시물 작성

                        Log.e("eeeee", "start upload image");
                        // The progress dialog stays up while uploads run. Only setImage and the
                        // end of a shared post's picture downloads cancel it.
                        dialog.show();

                        // Each bitmap is saved in the cache under android_images_ plus its index,
                        // and its upload is started. The names repeat on each enroll, so a later
                        // save replaces the earlier file of the same index. The post itself waits
                        // until onSuccess has collected as many upload paths as there are bitmaps.
                        for (int j = 0; j < bitmaps.size(); j++) {

                            path[j] = saveBitmapToPng(mActivity, bitmaps.get(j), "android_images_" + j);
                            new BoardUploadImageDao(mActivity).doDao(path[j]);
                        }
                    }
                }
            }
        });

        mMapper.board_write_camera_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ACTION_PICK with the media store image type opens an album picker, and the
                // result comes back to onActivityResult under PICK_FROM_ALBUM.
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType(MediaStore.Images.Media.CONTENT_TYPE);
                startActivityForResult(intent, PICK_FROM_ALBUM);

            }
        });

        mMapper.board_write_image_close_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removing by index shifts the later pictures down one place before the preview is
                // redrawn. With three pictures, closing the first moves pictures 2 and 3 into
                // slots 1 and 2 and hides slot 3.
                bitmaps.remove(0);
                Bitmap_pic(bitmaps);
            }
        });
        mMapper.board_write_image_close_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the second slot; a third picture moves up into it.
                bitmaps.remove(1);
                Bitmap_pic(bitmaps);
            }
        });
        mMapper.board_write_image_close_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the third slot; nothing shifts after it.
                bitmaps.remove(2);
                Bitmap_pic(bitmaps);
            }
        });

    }

    /**
     * The resolveActivity check skips startActivityForResult when no app can handle GET_CONTENT
     * for images, which would otherwise throw ActivityNotFoundException.
     */
    private void dispatchPickPictureIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");

        if (intent.resolveActivity(getPackageManager()) != null)
            startActivityForResult(intent, REQUEST_IMAGE_PICK);
    }

    /**
     * Downloads and decodes one image on the calling thread. The result is null when the URL is
     * malformed, the connection fails or the body does not decode, and the connection is
     * disconnected in finally either way.
     */
    public Bitmap getBitmapFromURL(String src) {
        HttpURLConnection connection = null;
        Bitmap myBitmap = null;
        try {
            URL url = new URL(src);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            myBitmap = BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

        return myBitmap;
    }

    @Override
    public void onSuccess(CommonDao dao) {
        super.onSuccess(dao);

        if (dao instanceof TagDao) {
            tagList = ((TagDao) dao).getTagArrayList();
            // One view is added per tag in list order, so child index i in TagflowLayout lines up
            // with tag position i; setAllUnCheckTag and the shared-tag matching rely on that. The
            // first tag starts checked.
            for (int i = 0; i < tagList.size(); i++) {
                tagFlowView = new TagFlowView(getApplicationContext());
                tagFlowView.setTagText("#" + tagList.get(i).getTagName());
                mMapper.TagflowLayout.addView(tagFlowView);

                if (i == 0) {
                    tagFlowView.setCheckTag(true);
                }

            }

            // 공유해서 새로쓰는 글인 경우 뿌려져 있는 태그중 기존에 있던 tag를 표시해주는 부분
            if(share_flag){
                // Compares each shared tag name with each tag name and checks the view that
                // matches. Names are compared without the # added to the display text. For
                // example, BoardTag play,food checks the views named play and food, on top of the
                // first tag checked above.
                for(int k=0; k<re_tag.length ;k++){
                    for(int l=0; l<tagList.size() ;l++){
                        if(re_tag[k].equals(tagList.get(l).getTagName())){
                            ((TagFlowView) mMapper.TagflowLayout.getChildAt(l)).setCheckTag(true);
                        }
                    }
                }
            }
        } else if (dao instanceof TagDeleteDao) {

            // share_flag picks the post number the tags go to: share_postNo for a re-saved shared
            // post, or postNo for a post just written.
            if(share_flag){
                // 태그 삭제가 끝나면, array_tag에 있는 번호대로 태그를 삽입해줍니다.
                for (int i=0; i<array_tag.size();i++){
                    new TagInsertDao(mActivity).doDao(ChildoEnvironment.getLoginId(), share_postNo, array_tag.get(i));
                }
            }else{
                // 태그 삭제가 끝나면, array_tag에 있는 번호대로 태그를 삽입해줍니다.
                for (int i=0; i<array_tag.size();i++){
                    new TagInsertDao(mActivity).doDao(ChildoEnvironment.getLoginId(), postNo, array_tag.get(i));
                }
            }


        } else if (dao instanceof BoardWriteDao) {
            // The new post's number is kept so the tag inserts that follow the delete can use it.
            postNo = ((BoardWriteDao) dao).getPostNo();

            // 글을 새로 작성하면, 연관되어있는 태그를 지워줍니다.
            TagDeleteDao tagDeleteDao = new TagDeleteDao(mActivity);
            tagDeleteDao.doDao(ChildoEnvironment.getLoginId(), postNo);

        } else if (dao instanceof BoardUpdateDao) {
            // 공유받은 게시물을 저장하면, 연관되어있는 태그를 지워줍니다.
            TagDeleteDao tagDeleteDao = new TagDeleteDao(mActivity);
            tagDeleteDao.doDao(ChildoEnvironment.getLoginId(), share_postNo);


        } else if (dao instanceof BoardUploadImageDao) {

            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, ChildoEnvironment.getLoginId());
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, ChildoEnvironment.getUserName());
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
            mFirebaseAnalytics.logEvent("BoardWrite_activity_picture_add", bundle);


            // Paths are appended in the order the upload results arrive, and that order decides
            // which picture field each path is sent in.
            image_uri.add(((BoardUploadImageDao) dao).getFile_path());
            // Only the result that brings the count up to bitmaps.size() writes the post; with
            // three pictures, the first two results only append. A count other than 1 to 3 writes
            // nothing.
            if (image_uri.size() == bitmaps.size()) {
                String contents = mMapper.board_contents_edittext.getText().toString();


                // 게시물 작성(사진이 포함된 게시물)
                if (image_uri.size() == 1) {
                    if (share_flag) {
                        // 공유받은 게시물을 새로 저장하는 경우
                        new BoardUpdateDao(mActivity).doDao(ChildoEnvironment.getLoginId(), share_postNo, contents, image_uri.get(0), "", "");
                    } else {
                        // 새로 작성하는 경우
                        new BoardWriteDao(mActivity).doDao(userNo, contents, image_uri.get(0), "", "", ChildoEnvironment.getAddressBig(), ChildoEnvironment.getAddressSmall(), ChildoEnvironment.getChildAge());
                    }
                } else if (image_uri.size() == 2) {

                    if (share_flag) {
                        // 공유받은 게시물을 새로 저장하는 경우
                        new BoardUpdateDao(mActivity).doDao(ChildoEnvironment.getLoginId(), share_postNo, contents, image_uri.get(0), image_uri.get(1), "");
                    } else {
                        // 새로 작성하는 경우
                        new BoardWriteDao(mActivity).doDao(userNo, contents, image_uri.get(0), image_uri.get(1), "", ChildoEnvironment.getAddressBig(), ChildoEnvironment.getAddressSmall(), ChildoEnvironment.getChildAge());
                    }
                } else if (image_uri.size() == 3) {
                    if (share_flag) {
                        // 공유받은 게시물을 새로 저장하는 경우
                        new BoardUpdateDao(mActivity).doDao(ChildoEnvironment.getLoginId(), share_postNo, contents, image_uri.get(0), image_uri.get(1), image_uri.get(2));
                    } else {
                        // 새로 작성하는 경우
                        new BoardWriteDao(mActivity).doDao(userNo, contents, image_uri.get(0), image_uri.get(1), image_uri.get(2), ChildoEnvironment.getAddressBig(), ChildoEnvironment.getAddressSmall(), ChildoEnvironment.getChildAge());
                    }
                }
            }
        }else if (dao instanceof TagInsertDao) {
            // Each tag insert result sets RESULT_OK and finishes, so with several checked tags the
            // first one to return closes the screen and refreshes the board list if the board
            // fragment is current.
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            mActivity.finish();
            if(ChildoEnvironment.nowFragment instanceof BoardFragment){
                ((BoardFragment)ChildoEnvironment.nowFragment).refreshDao();
            }
        }
    }

    /**
     * The image is written as PNG with a .png extension. PNG is lossless, so the quality value 90
     * has no effect. Write errors are only printed, and the path
     * is returned even if the file was not written.
     */
    public static String saveBitmapToPng(Context context, Bitmap bitmap, String name) {

// internal storage
        File storage = context.getCacheDir();

// Create a file to save the image
        String fileName = name + ".png";
        // createNewFile returns false when the file already exists, but the FileOutputStream then
        // truncates it, so a second save under the same name replaces the first.
        File file = new File(storage, fileName);


        try {
            file.createNewFile();

            // Save the new Bitmap to the file.
            FileOutputStream out = new FileOutputStream(file);
            // Writes the whole bitmap into the stream as PNG before the stream is closed.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }

    /**
     * Clears array_tag and refills it with the position plus one of each checked tag view, then
     * returns how many are checked. For example, with the first and third views checked it fills 1
     * and 3 and returns 2. The enroll check needs this count to be at least 1.
     */
    public int setAllUnCheckTag() {
        array_tag.clear();
        int check_n = 0;
        for (int i = 0; i < mMapper.TagflowLayout.getChildCount(); i++) {
            boolean getBool = ((TagFlowView) mMapper.TagflowLayout.getChildAt(i)).getChecked();
            if (getBool) {
                String b = String.valueOf(i+1);
                array_tag.add(b);
                check_n++;
            }
        }
        return check_n;
    }


    /**
     * Looks up every view once, when it is constructed, so it must be built after setContentView;
     * before that, the lookups would find nothing.
     */
    class Mapper {
        FlowLayout TagflowLayout = (FlowLayout) findViewById(R.id.tagflowlayout);
        ImageView board_write_camera_imageview = (ImageView) findViewById(R.id.board_write_camera_imageview);
        ImageView board_write_image_1 = (ImageView) findViewById(R.id.board_write_image_1);
        ImageView board_write_image_2 = (ImageView) findViewById(R.id.board_write_image_2);
        ImageView board_write_image_3 = (ImageView) findViewById(R.id.board_write_image_3);
        ImageView board_write_image_close_1 = (ImageView) findViewById(R.id.board_write_image_close_1);
        ImageView board_write_image_close_2 = (ImageView) findViewById(R.id.board_write_image_close_2);
        ImageView board_write_image_close_3 = (ImageView) findViewById(R.id.board_write_image_close_3);
        EditText board_contents_edittext = (EditText) findViewById(R.id.board_write_contents_edittext);
        TextView cancle_textview =  (TextView)findViewById(R.id.board_write_cancle_textview);
        TextView enroll_textview =  (TextView)findViewById(R.id.board_write_enroll_textview);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks return early, so data is only read after RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case PICK_FROM_ALBUM:

                // Reads the file path from the media store DATA column of the picked content URI.
                // The cursor is closed in finally even if getColumnIndexOrThrow throws.
                Uri uri = data.getData();
                Cursor c = null;
                String[] proj = {MediaStore.Images.Media.DATA};
                try {
                    c = getContentResolver().query(uri, proj, null, null, null);
                    int columnIndex = c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    c.moveToFirst();
                    임시파일 = new File(c.getString(columnIndex));
                } finally {
                    if (c != null) {
                        c.close();
                    }
                }
                // setImage runs right after, reading the 임시파일 that was just set.
                setImage();
                break;

            case CROP_FROM_CAMERA:

                // The photo bitmap comes from the result's data extra and is added to bitmaps and
                // shown. Afterwards the file at mImageCaptureUri is deleted if it exists.
                final Bundle extras = data.getExtras();

                if (extras != null) {
                    Bitmap photo = extras.getParcelable("data");
                    bitmaps.add(photo);
                    Bitmap_pic(bitmaps);
                }

                File file = new File(mImageCaptureUri.getPath());
                if (file.exists()) {
                    file.delete();
                }
                break;

            case REQUEST_IMAGE_PICK:

                // This request only logs the picked path and adds nothing to bitmaps.
                Log.e("선택 이미지 : ", data.getData().getPath());

                break;
        }
    }

    /**
     * Resizes the picked file with the limit 1000 through ImageResizeUtils and decodes the result,
     * then adds it if fewer than three pictures are held.
     */
    private void setImage() {

        // The picked file is only read: the resized copy is written into the cache folder and
        // decoded. A picture narrow enough is not copied, so it is decoded from the picked file.
        File 줄인파일 = ImageResizeUtils.resizedCopy(this, 임시파일, 1000);
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap originalBm = BitmapFactory.decodeFile(줄인파일.getAbsolutePath(), options);
        dialog.cancel();
        // The limit is checked after decoding, so a fourth pick is still resized and decoded
        // before the toast refuses it.
        if (bitmaps.size() < 3) {
            bitmaps.add(originalBm);
            Bitmap_pic(bitmaps);
        } else {
            Toast.makeText(getApplicationContext(), "사진은 3장만 입력가능합니다.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Redraws the three preview slots from the list: slot n shows item n-1 with its close button.
     * Unused slots are hidden with INVISIBLE, which keeps their layout space. A list longer than
     * three matches no branch and leaves the views as they were.
     */
    private void Bitmap_pic(ArrayList<Bitmap> arrayList) {

        if (arrayList.size() == 1) {
            mMapper.board_write_image_1.setImageBitmap(arrayList.get(0));
            mMapper.board_write_image_1.setVisibility(View.VISIBLE);
            mMapper.board_write_image_close_1.setVisibility(View.VISIBLE);
            mMapper.board_write_image_2.setVisibility(View.INVISIBLE);
            mMapper.board_write_image_close_2.setVisibility(View.INVISIBLE);
            mMapper.board_write_image_3.setVisibility(View.INVISIBLE);
            mMapper.board_write_image_close_3.setVisibility(View.INVISIBLE);
        } else if (arrayList.size() == 2) {
            mMapper.board_write_image_1.setImageBitmap(arrayList.get(0));
            mMapper.board_write_image_1.setVisibility(View.VISIBLE);
            mMapper.board_write_image_close_1.setVisibility(View.VISIBLE);
            mMapper.board_write_image_2.setImageBitmap(arrayList.get(1));
            mMapper.board_write_image_2.setVisibility(View.VISIBLE);
            mMapper.board_write_image_close_2.setVisibility(View.VISIBLE);
            mMapper.board_write_image_3.setVisibility(View.INVISIBLE);
            mMapper.board_write_image_close_3.setVisibility(View.INVISIBLE);
        } else if (arrayList.size() == 3) {
            mMapper.board_write_image_1.setImageBitmap(arrayList.get(0));
            mMapper.board_write_image_1.setVisibility(View.VISIBLE);
            mMapper.board_write_image_close_1.setVisibility(View.VISIBLE);
            mMapper.board_write_image_2.setImageBitmap(arrayList.get(1));
            mMapper.board_write_image_2.setVisibility(View.VISIBLE);
            mMapper.board_write_image_close_2.setVisibility(View.VISIBLE);
            mMapper.board_write_image_3.setImageBitmap(arrayList.get(2));
            mMapper.board_write_image_3.setVisibility(View.VISIBLE);
            mMapper.board_write_image_close_3.setVisibility(View.VISIBLE);
        } else if (arrayList.size() == 0) {
            mMapper.board_write_image_1.setVisibility(View.INVISIBLE);
            mMapper.board_write_image_close_1.setVisibility(View.INVISIBLE);
            mMapper.board_write_image_2.setVisibility(View.INVISIBLE);
            mMapper.board_write_image_close_2.setVisibility(View.INVISIBLE);
            mMapper.board_write_image_3.setVisibility(View.INVISIBLE);
            mMapper.board_write_image_close_3.setVisibility(View.INVISIBLE);
        }
    }

}
