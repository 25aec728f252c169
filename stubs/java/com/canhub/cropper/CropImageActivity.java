/* Stand-in for Android Image Cropper class com.canhub.cropper.CropImageActivity (not served here): only the members this app calls. */
package com.canhub.cropper;

import androidx.appcompat.app.AppCompatActivity;

public class CropImageActivity extends AppCompatActivity {
    /** Obfuscated callback the app invokes after its picker returns; nothing to crop here. */
    public void j() {
    }
}
