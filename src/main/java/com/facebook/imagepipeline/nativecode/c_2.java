package com.facebook.imagepipeline.nativecode;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;

import com.zennevik.minovan.utils.CustomExitText;

/**
 * The app's own class under a library package name. It holds the text-sticker editor's state while
 * the text sheet is open (EditorActivity.showTextEditor resets it each time), and also carries a
 * few unrelated static helpers that the code calls on the same name.
 *
 * b: the sheet's preview text field; c: font file under assets/custom_fonts; d: text colour;
 * e: shadow colour; f: outline colour ("#RRGGBB" or "" for none); g/h: whether a colour choice
 * goes to the text colour (g) or the shadow (h); i, j, k, l: selected list positions of the
 * font, outline, shadow and text colour (-1 for none); m, n_3, o: bold, italic, underline.
 * StickerFlagStore reads and writes the same fields under fuller names.
 */
public class c_2 {
    public static CustomExitText b;
    public static String c = "";
    public static String d = "";
    public static String e = "";
    public static String f = "";
    public static boolean g;
    public static boolean h;
    public static int i = -1;
    public static int j = -1;
    public static int k = -1;
    public static int l = -1;
    public static boolean m;
    public static boolean n_3;
    public static boolean o;

    /** Applies the stored font and colours to the preview field b, if there is one. */
    public static void i(Context context) {
        CustomExitText view = b;
        if (view == null) {
            return;
        }
        String file = c != null && c.length() > 0 ? c : "arialbd.ttf";
        Typeface font;
        try {
            font = Typeface.createFromAsset(context.getAssets(), "custom_fonts/" + file);
        } catch (RuntimeException ex) {
            Log.w("c_2", "no font " + file);
            font = Typeface.DEFAULT;
        }
        view.setFont(font);
        view.setTextColor(parse(d, Color.BLACK));
        view.setShadowColor(parse(e, Color.TRANSPARENT));
        view.setStrokeColor(parse(f, Color.TRANSPARENT));
        view.applyStyle();
        view.invalidate();
    }

    /** A colour code as an int; an empty or unreadable code gives the fallback. */
    private static int parse(String code, int fallback) {
        if (code == null || code.trim().length() == 0) {
            return fallback;
        }
        try {
            return Color.parseColor(code.trim());
        } catch (IllegalArgumentException ex) {
            Log.w("c_2", "bad colour " + code);
            return fallback;
        }
    }

    /** The ID token of a Google ID-token credential, read from the credential's data bundle. */
    public static IdToken h(Bundle data) {
        String token = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN");
        if (token == null) {
            throw new IllegalArgumentException("The bundle holds no Google ID token");
        }
        return new IdToken(token);
    }

    /** What h returns: the token in field b. */
    public static class IdToken {
        public final String b;

        public IdToken(String b) {
            this.b = b;
        }

        public String getIdToken() {
            return b;
        }
    }

    /**
     * kotlinx.serialization's buildSerialDescriptor(name, kind, typeParameters, builder), called
     * only from library branches of the merged dispatchers; not available here, so it gives null.
     */
    public static <T> T d(String serialName, Object kind, Object[] typeParameters, Object builder) {
        return null;
    }

    /** The same without a builder; gives null too. */
    public static <T> T e(String serialName, Object kind, Object[] typeParameters) {
        return null;
    }
}
