/* Stand-in for AppLovin SDK internal class com.applovin.impl.sdk.utils.ImageViewUtils (not served here): only the members this app calls. */
package com.applovin.impl.sdk.utils;

import android.net.Uri;
import android.widget.ImageView;

public class ImageViewUtils {
    public static void c(String url, com.applovin.impl.sdk.j_2 sdk, ImageView imageView, Uri uri) {
    }
}
