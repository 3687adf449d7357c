/*
 * Builds a review with a star rating, text and up to three gallery pictures, then sends it through
 * ReviewWriteDao and closes with RESULT_OK. Picked pictures live in the static bitmaps list, and
 * Bitmap_pic mirrors that list into three image slots with close buttons. Enrolling without
 * pictures sends the review at once. With pictures, each bitmap is saved as a PNG in the cache
 * folder and uploaded with BoardUploadImageDao. onSuccess then gathers the returned file paths and
 * sends the review once one path exists per bitmap. Mapper must be built after setContentView
 * because its fields look up views when the object is created.
 */
package com.dorreRix.jeong_hongwoo.childo_main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.design.internal.FlowLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dorreRix.jeong_hongwoo.childo_main.Common.CommonActivity;
import com.dorreRix.jeong_hongwoo.childo_main.CustomLayout.TagFlowView;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.BoardUploadImageDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.CommonDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.ReviewWriteDao;
import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.Tag;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class ReviewWriteActivity extends CommonActivity {
    String userNo;
    String classNo;
    /**
     * Request code that routes the gallery result to the PICK_FROM_ALBUM branch of
     * onActivityResult.
     */
    private static final int PICK_FROM_ALBUM = 1;
    private static final int CROP_FROM_CAMERA = 2;
    private Uri mImageCaptureUri;
    Activity mActivity;
    File tempFile;
    ArrayList<Tag> tagList;
    Integer temp = 0;
    Mapper mMapper;
    boolean share_flag=false;
    String postNo;
    /**
     * Server file paths from finished image uploads, in the order onSuccess receives them; these
     * become the review's image arguments.
     */
    ArrayList<String> image_uri=new ArrayList<>();
    /**
     * One slot per picture, matching the three-picture limit that setImage enforces.
     */
    String[] path = new String[3];
    String[] re_tag;
    ArrayList<String> array_tag =  new ArrayList<>();
    String getTime;
    TagFlowView tagFlowView;
    String share_postNo;
    String review_rating;
    /**
     * Static, so it is shared by every instance of this screen; onCreate replaces it so a new
     * screen starts with no pictures.
     */
    static ArrayList<Bitmap> bitmaps = new ArrayList<>();
    public FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.review_write_layout);
        mActivity = this;
        // Mapper is created after setContentView on purpose: its field initialisers call
        // findViewById, which needs the layout in place.
        mMapper = new Mapper();
        bitmaps = new ArrayList<>();
        image_uri = new ArrayList<>();
        userNo = ChildoEnvironment.getLoginId();
        // Starting rating sent if the user never touches the bar; it is kept as a string because
        // ReviewWriteDao takes it that way.
        review_rating = "4.5";
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, ChildoEnvironment.getLoginId());
        params.putString(FirebaseAnalytics.Param.ITEM_NAME,ChildoEnvironment.getUserName());
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        mFirebaseAnalytics.logEvent("Review_Write", params);
        Intent intent = getIntent();
        classNo = intent.getStringExtra("classNo");

        // Stores the bar value as text, for example 3.5f becomes "3.5".
        mMapper.review_ratingbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                review_rating = String.valueOf(v);
            }
        });

        mMapper.board_contents_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current character count, so typing "hello" displays 5.
                mMapper.review_write_textview.setText(mMapper.board_contents_edittext.length()+"");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        mMapper.cancle_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mMapper.enroll_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without pictures the review goes out with three empty image arguments, and the
                // screen finishes right away instead of waiting for onSuccess.
                if(bitmaps.size()==0){
                    String contents = mMapper.board_contents_edittext.getText().toString();
                    ReviewWriteDao dao = new ReviewWriteDao(mActivity);
                    dao.doDao(classNo,userNo,contents,review_rating,"","","");
                    Intent resultIntent = new Intent();
                    setResult(Activity.RESULT_OK, resultIntent);
                    mActivity.finish();
                }else{
                    // Each picture is written to the cache as android_images_0.png,
                    // android_images_1.png and so on, then uploaded; the review itself is sent
                    // later from onSuccess once every upload has returned a path.
                    for(int i=0;i<bitmaps.size();i++){
                        Log.e("bitmap",bitmaps.get(i).toString());
                        path[i] = saveBitmapToPng(mActivity,bitmaps.get(i),"android_images_"+i);
                        Log.e("PATH",""+path[i]);
                        BoardUploadImageDao dao = new BoardUploadImageDao(mActivity);
                        dao.doDao(path[i]);
                    }
                }
            }
        });


        mMapper.board_write_camera_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 갤러리에서 select 시
                Intent intent = new Intent(Intent.ACTION_PICK);
                // Gallery pick of any image type; the chosen URI comes back to onActivityResult
                // under PICK_FROM_ALBUM.
                intent.setType(MediaStore.Images.Media.CONTENT_TYPE);
                startActivityForResult(intent, PICK_FROM_ALBUM);
            }
        });

        mMapper.board_write_image_close_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each close button removes the bitmap at its slot position, and Bitmap_pic
                // redraws the slots. With three pictures, closing the first one moves the second
                // and third into slots one and two.
                bitmaps.remove(0);
                Bitmap_pic(bitmaps);
            }
        });

        mMapper.board_write_image_close_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bitmaps.remove(1);
                Bitmap_pic(bitmaps);
            }
        });

        mMapper.board_write_image_close_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bitmaps.remove(2);
                Bitmap_pic(bitmaps);
            }
        });

    }

    /**
     * Downloads and decodes an image from a URL. It returns null when an IOException occurs, or
     * when BitmapFactory cannot decode the stream, and it disconnects the connection in the
     * finally block on both paths.
     */
    public Bitmap getBitmapFromURL(String strURL){
        HttpURLConnection connection = null;
        try
        {
            URL url = new URL(strURL);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            return BitmapFactory.decodeStream(input);
        }
        catch (IOException e) {
            e.printStackTrace();
            return null;
        }finally{
            if(connection != null){
                connection.disconnect();
            }
        }
    }

    @Override
    public void onSuccess(CommonDao dao) {
        super.onSuccess(dao);

        // Upload results are counted against bitmaps.size(). With two pictures, the first callback
        // only stores a path. The second sends the review with both paths and an empty third.
        if(dao instanceof BoardUploadImageDao){
            image_uri.add(((BoardUploadImageDao)dao).getFile_path());
            if(image_uri.size()==bitmaps.size()){
                String contents = mMapper.board_contents_edittext.getText().toString();
                // The branch only chooses how many real paths to pass; the unused image arguments
                // are given as empty strings.
                if(image_uri.size()==1){
                    ReviewWriteDao reviewWriteDao = new ReviewWriteDao(mActivity);
                    reviewWriteDao.doDao(classNo,userNo,contents,review_rating,image_uri.get(0),"","");
                    Intent resultIntent = new Intent();
                    setResult(Activity.RESULT_OK, resultIntent);
                    mActivity.finish();
                } else if(image_uri.size()==2){
                    ReviewWriteDao reviewWriteDao = new ReviewWriteDao(mActivity);
                    reviewWriteDao.doDao(classNo,userNo,contents,review_rating,image_uri.get(0),image_uri.get(1),"");
                    Intent resultIntent = new Intent();
                    setResult(Activity.RESULT_OK, resultIntent);
                    mActivity.finish();
                }else if(image_uri.size()==3){
                    ReviewWriteDao reviewWriteDao = new ReviewWriteDao(mActivity);
                    reviewWriteDao.doDao(classNo,userNo,contents,review_rating,image_uri.get(0),image_uri.get(1),image_uri.get(2));
                    Intent resultIntent = new Intent();
                    setResult(Activity.RESULT_OK, resultIntent);
                    mActivity.finish();
                }
            }
        }else if(dao instanceof ReviewWriteDao){
            Intent resultIntent = new Intent();
            setResult(Activity.RESULT_OK, resultIntent);
            mActivity.finish();
        }
    }

    /**
     * Writes the bitmap as name.png in the app cache folder, replacing any earlier file of that
     * name. The 90 quality hint has no effect on lossless PNG output. The absolute path is
     * returned even when writing failed, because exceptions are only printed.
     */
    public static String saveBitmapToPng(Context context,Bitmap bitmap, String name) {

        // internal storage
        File storage = context.getCacheDir();

        // create a File object for the output file
        String fileName = name+".png";
        File tempFile = new File(storage, fileName);

        // save the file to local disk
        try {
            tempFile.createNewFile();
            FileOutputStream out = new FileOutputStream(tempFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return tempFile.getAbsolutePath();
    }

    /**
     * Clears array_tag and refills it with the 1-based positions of the checked children in the
     * tag flow layout, returning how many were checked. If children 0 and 2 are checked, array_tag
     * becomes ["1","3"] and the result is 2. Every child is cast to TagFlowView.
     */
    public int setAllUnCheckTag(){
        array_tag.clear();
        int j;
        int cnt=0;
        for(j=0;j<mMapper.TagflowLayout.getChildCount();j++){
            TagFlowView tagFlowView = (TagFlowView)mMapper.TagflowLayout.getChildAt(j);
            if(tagFlowView.getChecked()){
                String tagNo = String.valueOf(j+1);
                array_tag.add(tagNo);
                cnt++;
            }
        }
        return cnt;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case PICK_FROM_ALBUM:
                Uri photoUri = data.getData();

                Cursor cursor = null;

                try {
                    /*
                     *  Uri 스키마를
                     *  content:/// 에서 file:/// 로  변환필요
                     */
                    String[] proj = { MediaStore.Images.Media.DATA };

                    // Asks the provider for the DATA column to turn the content URI into a file
                    // path that setImage can read.
                    cursor = getContentResolver().query(photoUri, proj, null, null, null);
                    // Some providers (e.g. a cloud-backed gallery entry) give no cursor; such a
                    // pick adds no picture.
                    if (cursor == null) {
                        return;
                    }

                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

                    // Only the first row is read, because the picked URI refers to a single image.
                    // Without a row or a file path the pick adds no picture.
                    if (!cursor.moveToFirst() || cursor.isNull(column_index)) {
                        return;
                    }

                    // tempFile is the hand-off to setImage, which reads this path.
                    tempFile = new File(cursor.getString(column_index));
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }

                // Runs after the finally block, so the cursor is already closed when the image is
                // decoded.
                setImage();

                break;

            case CROP_FROM_CAMERA:

                // The "data" extra holds the picture as a Bitmap; it is added and shown, and then
                // the file at mImageCaptureUri is deleted.
                final Bundle extras = data.getExtras();

                if (extras != null) {
                    final Bitmap photo = extras.getParcelable("data");
                    bitmaps.add(photo);
                    Bitmap_pic(bitmaps);
                }
                File f = new File(mImageCaptureUri.getPath());
                if (f.exists()) {
                    f.delete();
                }
                break;
        }
    }

    /**
     * 선택한 이미지를 줄여서 목록에 추가한다. (최대 3장)
     */
    private void setImage() {
        // The picked file is only read: the resized copy is written into the cache folder and
        // decoded. A picture narrow enough is not copied, so it is decoded from the picked file.
        File resizedFile = ImageResizeUtils.resizedCopy(this, tempFile, 1000);

        // Default options, so the resized file is decoded at full size with no sampling.
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap originalBm = BitmapFactory.decodeFile(resizedFile.getAbsolutePath(), options);
        // At most three pictures are held. A fourth pick is still resized and decoded, then
        // dropped with a toast.
        if(bitmaps.size()<3){
            bitmaps.add(originalBm);
            Bitmap_pic(bitmaps);
        }else{
            Toast.makeText(getApplicationContext(), "사진은 3장만 입력가능합니다.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows exactly the first n slots and their close buttons for a list of size n from 0 to 3,
     * and hides the rest; any other size leaves the slots unchanged.
     */
    private void Bitmap_pic(ArrayList<Bitmap> bitmapArrayList){
        // 사진이 한장
        if(bitmapArrayList.size()==1){
            mMapper.board_write_image_1.setImageBitmap(bitmapArrayList.get(0));
            mMapper.board_write_image_1.setVisibility(View.VISIBLE);
            mMapper.board_write_image_close_1.setVisibility(View.VISIBLE);
            mMapper.board_write_image_2.setVisibility(View.INVISIBLE);
            mMapper.board_write_image_close_2.setVisibility(View.INVISIBLE);
            mMapper.board_write_image_3.setVisibility(View.INVISIBLE);
            mMapper.board_write_image_close_3.setVisibility(View.INVISIBLE);
        } //사진 2장
        else if(bitmapArrayList.size()==2){
            mMapper.board_write_image_1.setImageBitmap(bitmapArrayList.get(0));
            mMapper.board_write_image_1.setVisibility(View.VISIBLE);
            mMapper.board_write_image_close_1.setVisibility(View.VISIBLE);
            mMapper.board_write_image_2.setImageBitmap(bitmapArrayList.get(1));
            mMapper.board_write_image_2.setVisibility(View.VISIBLE);
            mMapper.board_write_image_close_2.setVisibility(View.VISIBLE);
            mMapper.board_write_image_3.setVisibility(View.INVISIBLE);
            mMapper.board_write_image_close_3.setVisibility(View.INVISIBLE);
        } //사진 3장
        else if(bitmapArrayList.size()==3){
            mMapper.board_write_image_1.setImageBitmap(bitmapArrayList.get(0));
            mMapper.board_write_image_1.setVisibility(View.VISIBLE);
            mMapper.board_write_image_close_1.setVisibility(View.VISIBLE);
            mMapper.board_write_image_2.setImageBitmap(bitmapArrayList.get(1));
            mMapper.board_write_image_2.setVisibility(View.VISIBLE);
            mMapper.board_write_image_close_2.setVisibility(View.VISIBLE);
            mMapper.board_write_image_3.setImageBitmap(bitmapArrayList.get(2));
            mMapper.board_write_image_3.setVisibility(View.VISIBLE);
            mMapper.board_write_image_close_3.setVisibility(View.VISIBLE);
        }else if(bitmapArrayList.size()==0){
            mMapper.board_write_image_1.setVisibility(View.INVISIBLE);
            mMapper.board_write_image_close_1.setVisibility(View.INVISIBLE);
            mMapper.board_write_image_2.setVisibility(View.INVISIBLE);
            mMapper.board_write_image_close_2.setVisibility(View.INVISIBLE);
            mMapper.board_write_image_3.setVisibility(View.INVISIBLE);
            mMapper.board_write_image_close_3.setVisibility(View.INVISIBLE);
        }
    }

    class Mapper {
        TextView review_write_textview = (TextView)findViewById(R.id.review_write_textview);
        RatingBar review_ratingbar = (RatingBar)findViewById(R.id.review_ratingbar);

        FlowLayout TagflowLayout = (FlowLayout) findViewById(R.id.tagflowlayout);
        ImageView board_write_camera_imageview = (ImageView)findViewById(R.id.board_write_camera_imageview);
        ImageView board_write_image_1 = (ImageView)findViewById(R.id.board_write_image_1);
        ImageView board_write_image_2 = (ImageView)findViewById(R.id.board_write_image_2);
        ImageView board_write_image_3 = (ImageView)findViewById(R.id.board_write_image_3);
        ImageView board_write_image_close_1 = (ImageView)findViewById(R.id.board_write_image_close_1);
        ImageView board_write_image_close_2= (ImageView)findViewById(R.id.board_write_image_close_2);
        ImageView board_write_image_close_3 = (ImageView)findViewById(R.id.board_write_image_close_3);
        EditText board_contents_edittext = (EditText)findViewById(R.id.board_write_contents_edittext);
        TextView cancle_textview = (TextView)findViewById(R.id.board_write_cancle_textview);
        TextView enroll_textview = (TextView)findViewById(R.id.board_write_enroll_textview);
    }


}
