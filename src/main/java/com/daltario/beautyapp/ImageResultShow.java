package com.daltario.beautyapp;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the picture just saved, whose path is stored in prefs "theme" under "themevalue".
 */
public class ImageResultShow extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_show);
        String path = getSharedPreferences("theme", MODE_PRIVATE).getString("themevalue", null);
        ImageView image = findViewById(R.id.imgshare);
        if (path != null) {
            image.setImageBitmap(BitmapFactory.decodeFile(path));
        }
    }
}
