package com.PeldaTro.Smartmen.Photoeditor;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the photo (Const.bmp_view) with the sticker picked in the list (Const.stickerbmp) over it.
 */
public class Stickerpage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stickerpage);
        ((ImageView) findViewById(R.id.photo)).setImageBitmap(Const.bmp_view);
        ((ImageView) findViewById(R.id.sticker)).setImageBitmap(Const.stickerbmp);
    }
}
