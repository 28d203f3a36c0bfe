/*
 * Lets the user crop, rotate and resize an image, then save it or hand it to PhotoEditor. onCreate
 * takes the image URI either from a share intent or from an "imageUri" string extra and loads it
 * into the crop view. Later loads come from a picker result or a resized copy, and each of them
 * replaces imageUri. Every crop, save, edit and resize reads imageUri, which makes it the state
 * the handlers share. Two bottom bars drive the actions; on Android M and later, save and
 * new-image first request write-storage permission, and onRequestPermissionsResult carries the
 * action on. Results leave the activity either as a timestamped PNG under Pictures or as a
 * MediaStore entry made by getImageUri.
 */
package com.daltario.beautyapp;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Holds the crop view and its option panels; every handler below works on mCropView and imageUri.
 */
public class CropImage extends AppCompatActivity {
    /**
     * Strip of crop-mode buttons, shown and hidden by the cropoption item of the first bar.
     */
    HorizontalScrollView horizontalScrollView;
    CropImageView mCropView;
    /**
     * Panel holding the width and height fields; the resize item toggles it, and doresize_new
     * hides it once a resize starts.
     */
    LinearLayout resizelayout ;
    EditText editwidth , editheight ;
    /**
     * Activity-result codes and permission-result codes arrive in separate callbacks, so sharing
     * 53 with REQUEST_WRITE_PERMISSION_NEW_IMAGE does not clash.
     */
    private static final int PICK_REQUEST = 53;
    /**
     * Image currently in the crop view; the picker result and the resized copy overwrite it, and
     * every crop and resize reads it.
     */
    Uri imageUri;
    /**
     * MediaStore URI of the last cropped bitmap that was passed to PhotoEditor.
     */
    Uri uri_toEdit;
    allNetworksAds ads= new allNetworksAds();
    /**
     * The three request codes are passed to requestPermissions and matched again in
     * onRequestPermissionsResult.
     */
    public static final int REQUEST_WRITE_PERMISSION_SAVE = 52;
    public static final int REQUEST_WRITE_PERMISSION_NEW_IMAGE = 53;
    public static final int REQUEST_WRITE_PERMISSION_EDIT = 54;
    LoadCallback mload;
    /**
     * Kept as a field because it is shown before the Picasso request and dismissed inside either
     * target callback.
     */
    ProgressDialog resizeDialog ;
    // Picasso keeps only a weak reference to a Target, so the resize target is held here.
    Target target;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before setContentView, because requestWindowFeature is rejected once content
        // has been set.
        makeFullScreen();
        setContentView(R.layout.activity_crop_image);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ads.loadAds(CropImage.this);
        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        BottomNavigationView navigation2 = findViewById(R.id.navigation2);
        navigation2.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener2);

        mCropView = findViewById(R.id.cropImageView);
        resizelayout = findViewById(R.id.layoutofresize);
        editwidth = findViewById(R.id.editWidth);
        editheight = findViewById(R.id.editHeight);
        horizontalScrollView = findViewById(R.id.horiscrollcropoption);
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        // A share intent of an image type supplies the URI in EXTRA_STREAM; any other launch
        // parses the "imageUri" string extra.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if (type.startsWith("image/")) {
                this.imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                mCropView.load(imageUri).execute(mload);
            }
        }else {
            this.imageUri  = Uri.parse(getIntent().getStringExtra("imageUri"));

        }
        // A share whose type is not an image leaves imageUri null, so nothing is loaded and the
        // view stays empty.
        if (imageUri != null){
            mCropView.load(imageUri).execute(mload);
        }
        // Starts in free crop mode, with handles and guides drawn only while the image is touched.
        mCropView.setCropMode(CropImageView.CropMode.FREE);
        mCropView.setHandleShowMode(CropImageView.ShowMode.SHOW_ON_TOUCH);
        mCropView.setGuideShowMode(CropImageView.ShowMode.SHOW_ON_TOUCH);
    }

    public void makeFullScreen(){
        requestWindowFeature ( Window. FEATURE_NO_TITLE );
        getWindow ().setFlags ( WindowManager.LayoutParams. FLAG_FULLSCREEN ,
                WindowManager.LayoutParams. FLAG_FULLSCREEN );
    }

    /**
     * Each item id is tested on its own. Returning false keeps the bar from marking the item as
     * selected, so tapping the same item again repeats its toggle or rotation.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            if (item.getItemId()==R.id.cropoption){
                // Opening the crop-mode strip also pins handles and guides on screen; closing it
                // returns them to touch-only.
                if (horizontalScrollView.getVisibility()==View.GONE){
                    horizontalScrollView.setVisibility(View.VISIBLE);
                    mCropView.setHandleShowMode(CropImageView.ShowMode.SHOW_ALWAYS);
                    mCropView.setGuideShowMode(CropImageView.ShowMode.SHOW_ALWAYS);
                }else {
                    horizontalScrollView.setVisibility(View.GONE);
                    mCropView.setHandleShowMode(CropImageView.ShowMode.SHOW_ON_TOUCH);
                    mCropView.setGuideShowMode(CropImageView.ShowMode.SHOW_ON_TOUCH);
                }
            }
            if (item.getItemId()==R.id.rotateleft){
                // Each tap turns the image by minus 90 degrees; rotatewright below turns it by
                // plus 90.
                mCropView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
            }
            if (item.getItemId()==R.id.rotatewright){
                mCropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
            }
            if (item.getItemId()==R.id.resize){
                if (resizelayout.getVisibility()==View.GONE){
                    resizelayout.setVisibility(View.VISIBLE);
                }else {
                    resizelayout.setVisibility(View.GONE);
                }

            }
            return false;
        }
    };


    /**
     * Second bar: save, edit and pick a new image. Like the first bar, it returns false so the
     * items stay tappable.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener2
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {

            if (item.getItemId()==R.id.saveimg){
                // From M onward the save waits for the permission result, and saveAsync starts
                // only on a grant; older versions have no runtime permission and save at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_PERMISSION_SAVE);
                } else {
                    new saveAsync().execute();
                }
            }
            if (item.getItemId()==R.id.edit){
                // Indeterminate, non-cancelable dialog, closed by both crop callbacks.
                final Dialog dialog = ProgressDialog.show(CropImage.this, "",
                        getResources().getString(R.string.work_running), true);
                dialog.show();
                // The cropped bitmap goes into MediaStore, and PhotoEditor gets its URI as a
                // string extra. A failure closes the progress dialog and shows a toast.
                mCropView.crop(imageUri).execute(new CropCallback() {
                    @Override
                    public void onSuccess(Bitmap cropped) {
                        try{
                            // Any exception while inserting into MediaStore or building the intent
                            // goes to onError, so the dialog still closes.
                            uri_toEdit = getImageUri(CropImage.this,cropped);
                            dialog.dismiss();
                            Intent intent = new Intent(getApplicationContext(),PhotoEditor.class);
                            intent.putExtra("imageUri", uri_toEdit.toString());
                            startActivity(intent);

                        } catch(Exception e){
                            onError(e);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        dialog.dismiss();
                        Toast.makeText(CropImage.this, " Edit failed", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            if (item.getItemId()==R.id.newimage){
                // On a grant, onRequestPermissionsResult opens this same chooser under
                // PICK_REQUEST; the chosen image arrives in onActivityResult.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_PERMISSION_NEW_IMAGE);
                } else {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_REQUEST);
                }
            }
            return false;
        }
    };

    /**
     * Shows a progress dialog until the crop callback has saved the file through
     * saveImageToExternal, or failed.
     */
    class saveAsync extends AsyncTask<Void , Integer , String> {
        ProgressDialog dialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = ProgressDialog.show(CropImage.this, "",
                    getResources().getString(R.string.work_running), true);
        }

        @Override
        protected String doInBackground(Void... params) {
            // Crops the current imageUri and reports back through the callback. The String result
            // is always null and onPostExecute ignores it, so only these callbacks close the
            // dialog.
            mCropView.crop(imageUri).execute(new CropCallback() {
                @Override
                public void onSuccess(Bitmap cropped) {
                    try{
                        // A failed write gives a toast; the dismiss after the try runs in both
                        // cases.
                        saveImageToExternal(cropped);

                    } catch (IOException ioe) {

                        ioe.printStackTrace();
                        Toast.makeText(CropImage.this, " Save failed", Toast.LENGTH_SHORT).show();
                    }
                    dialog.dismiss();
                }

                @Override
                public void onError(Throwable e) {
                    dialog.dismiss();
                    Toast.makeText(CropImage.this, " Save failed", Toast.LENGTH_SHORT).show();
                }
            });
            return null;
        }
        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);

        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }

    /**
     * Writes the bitmap as a PNG named by the current time in milliseconds, records its path in
     * preferences, and then hands an ImageResultShow intent to ads.showAds and queues a media
     * scan. It throws IOException to the caller on any failure.
     */
    public void saveImageToExternal(Bitmap imgBitmap) throws IOException {
        File myDir = Environment.getExternalStoragePublicDirectory
                (Environment.DIRECTORY_PICTURES + "/post designer resize");
        // The return value of mkdirs is ignored. If the folder is missing and cannot be made, the
        // FileOutputStream constructor below throws FileNotFoundException, which is an
        // IOException.
        myDir.mkdirs();
        String fname = System.currentTimeMillis() + ".png";
        File file = new File(myDir, fname);
        FileOutputStream out = new FileOutputStream(file);

        // The path is stored under "themevalue" in the "theme" preferences before the bitmap is
        // written; commit writes synchronously.
        SharedPreferences sharedPreferences = getSharedPreferences("theme" , Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("themevalue" , String.valueOf(file));
        editor.commit();
        try {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            imgBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            Intent intent = new Intent(CropImage.this,ImageResultShow.class);
            // NEW_TASK together with MULTIPLE_TASK starts the result screen in a fresh task every
            // time. The intent goes to ads.showAds rather than straight to startActivity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            ads.showAds(CropImage.this , true , intent);
            // The scan lists the new file in the media store so gallery apps can see it; the
            // callback only logs the path and URI.
            MediaScannerConnection.scanFile(getApplicationContext(),
                    new String[]{file.getAbsolutePath()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                            Log.i("ExternalStorage", "Scanned " + path + ":");
                            Log.i("ExternalStorage", "-> uri=" + uri);
                        }
                    });
        } catch (Exception e) {
            // Any failure during the write closes the stream and is rethrown as a bare IOException
            // with no cause attached, so callers only ever see that one type.
            out.close();
            throw new IOException();
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; null data, which is what a cancelled pick usually returns, is
        // skipped by the null test.
        if (requestCode == PICK_REQUEST && data != null) {
            imageUri = data.getData();
            mCropView.load(imageUri).execute(mload);

        }
    }

    /**
     * These handlers each take a View, as click handlers do, and only switch the crop mode of
     * mCropView; the image and imageUri are left unchanged.
     */
    public void circle(View view) {
        mCropView.setCropMode(CropImageView.CropMode.CIRCLE);
    }
    public void circlesquare(View view){
        mCropView.setCropMode(CropImageView.CropMode.CIRCLE_SQUARE);
    }
    public void free(View view){
        mCropView.setCropMode(CropImageView.CropMode.FREE);
    }
    public void square(View view){
        mCropView.setCropMode(CropImageView.CropMode.SQUARE);
    }
    public void fitimage(View view){
        mCropView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
    }
    public void RATIO_4_3(View view){
        mCropView.setCropMode(CropImageView.CropMode.RATIO_4_3);
    }
    public void RATIO_3_4(View view){
        mCropView.setCropMode(CropImageView.CropMode.RATIO_3_4);
    }
    public void RATIO_16_9(View view){
        mCropView.setCropMode(CropImageView.CropMode.RATIO_16_9);
    }
    public void RATIO_9_16(View view){
        mCropView.setCropMode(CropImageView.CropMode.RATIO_9_16);
    }
    public void CUSTOM(View view){
        mCropView.setCropMode(CropImageView.CropMode.CUSTOM);
    }
    /**
     * Validates both fields, scales the current image with Picasso to exactly w by h, stores the
     * result in MediaStore and reloads it as the new imageUri. For example, 1200 and 630 give a
     * 1200 by 630 bitmap; with no centerCrop or centerInside, the aspect ratio is not kept.
     */
    public void doresize_new(final View view){
        // Width is checked first, so when both fields are empty only the width toast appears.
        if (editwidth.length()!=0){
            if (editheight.length()!=0){
                // A value beyond int range, or 0 x 0, which Picasso refuses, shows a toast.
                int w, h;
                try {
                    w= Integer.parseInt(editwidth.getText().toString());
                    h= Integer.parseInt(editheight.getText().toString());
                    // A single zero is accepted: Picasso then scales that side to keep the aspect
                    // ratio, so 800 by 0 gives a width of 800.
                    if (w==0 && h==0) throw new NumberFormatException();
                } catch (NumberFormatException e) {
                    Toast.makeText(this," Size not valid", Toast.LENGTH_SHORT).show();
                    return;
                }
                // On success the resized bitmap becomes the new imageUri, so later crops, saves
                // and resizes work from the resized copy rather than the original.
                target = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        resizeDialog.dismiss();
                        imageUri = getImageUri(CropImage.this , bitmap);
                        mCropView.load(imageUri).execute(mload);
                    }
                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                        resizeDialog.dismiss();
                        Toast.makeText(CropImage.this, " Resize failed", Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                    }
                };
                // Set before into(target), because Picasso can deliver a memory-cached bitmap to
                // the target synchronously, and that callback dismisses this dialog.
                resizeDialog = ProgressDialog.show(CropImage.this, "",
                        getResources().getString(R.string.work_running), true);
                    Picasso.get()
                        .load(imageUri.toString())
                        .resize(w,h)
                        .into(target);
                // The panel is hidden and the keyboard closed as soon as the request is queued,
                // whatever its outcome.
                resizelayout.setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }else {
                Toast.makeText(this," Height empty", Toast.LENGTH_SHORT).show();
            }
        }else {
            Toast.makeText(this," Width empty", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fills both fields with a fixed size chosen by the clicked view's id; an unmatched id leaves
     * them unchanged. Nothing is resized until doresize_new runs, which reads these fields.
     */
    public void socialiconclick(View view){
        if (view.getId()==R.id.khamsat){
            editwidth.setText("800");
            editheight.setText("470");
        }
        if (view.getId()==R.id.fiverr){
            editwidth.setText("685");
            editheight.setText("395");
        }
        if (view.getId()==R.id.facebook){
            editwidth.setText("1200");
            editheight.setText("630");
        }
        if (view.getId()==R.id.instagram){
            editwidth.setText("1080");
            editheight.setText("1080");
        }
        if (view.getId()==R.id.youtube){
            editwidth.setText("1280");
            editheight.setText("720");
        }
        if (view.getId()==R.id.twitter){
            editwidth.setText("1024");
            editheight.setText("512");
        }
        if (view.getId()==R.id.linkedin){
            editwidth.setText("1200");
            editheight.setText("627");
        }
        if (view.getId()==R.id.pinterest){
            editwidth.setText("1000");
            editheight.setText("1500");
        }
        if (view.getId()==R.id.tumbler){
            editwidth.setText("810");
            editheight.setText("540");
        }
        if (view.getId()==R.id.snapchat){
            editwidth.setText("750");
            editheight.setText("1334");
        }
        // Same 750 by 1334 preset as the id above.
        if (view.getId()==R.id.whatsapp){
            editwidth.setText("750");
            editheight.setText("1334");
        }
    }
    /**
     * Each case acts only when the arrays are non-empty and the first permission is write storage.
     * An empty result, as from an interrupted request, does nothing; a denial shows the permission
     * toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // A grant starts saveAsync, the same path pre-M devices take straight from the save
            // item.
            case REQUEST_WRITE_PERMISSION_SAVE:
                if (grantResults.length > 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        new saveAsync().execute();
                    } else {
                        Toast.makeText(this, getResources().getString(R.string.permission), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case REQUEST_WRITE_PERMISSION_NEW_IMAGE:
                if (grantResults.length > 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_REQUEST);

                    } else {
                        Toast.makeText(this, getResources().getString(R.string.permission), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            // Repeats the edit item's flow: crop the current image, insert it into MediaStore and
            // open PhotoEditor with its URI.
            case REQUEST_WRITE_PERMISSION_EDIT:
                if (grantResults.length > 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        final Dialog dialog = ProgressDialog.show(CropImage.this, "",
                                getResources().getString(R.string.work_running), true);
                        dialog.show();
                        mCropView.crop(imageUri).execute(new CropCallback() {
                            @Override
                            public void onSuccess(Bitmap cropped) {
                                try{
                                    uri_toEdit = getImageUri(CropImage.this,cropped);
                                    dialog.dismiss();
                                    Intent intent = new Intent(getApplicationContext(),PhotoEditor.class);
                                    intent.putExtra("imageUri", uri_toEdit.toString());
                                    startActivity(intent);

                                } catch(Exception e){
                                    onError(e);
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                dialog.dismiss();
                                Toast.makeText(CropImage.this, " Edit failed", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        Toast.makeText(this, getResources().getString(R.string.permission), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }
    /**
     * insertImage stores the bitmap in MediaStore with the title "IMG_" plus the current
     * milliseconds and returns the new entry's content URI as a string, which is parsed here. The
     * JPEG bytes written to the stream are not used in what follows.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "IMG_" + System.currentTimeMillis(), null);
        return Uri.parse(path);
    }
}
