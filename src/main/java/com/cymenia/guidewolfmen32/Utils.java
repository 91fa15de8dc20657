/*
 * Static Android helpers: convert dp to pixels by the screen's density, and load a drawable from a
 * file in the app's assets.
 */
package com.cymenia.guidewolfmen32;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

public class Utils {
    public static int dpToPx(Context context, int dp) {
        // For example, 3 dp at density 1.5 is 4.5 pixels, which rounds to 5.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static Drawable assetDrawable(Context context, String name) throws IOException {
        try (InputStream in = context.getAssets().open(name)) {
            return Drawable.createFromStream(in, null);
        }
    }
}
