// Stand-in for FaceUnity's FURenderer (beauty-filter renderer): not rebuilt here; init only logs.
package com.faceunity;

import android.content.Context;
import android.util.Log;

public class FURenderer {
    public static void initFURenderer(Context context) {
        Log.i("FURenderer", "initFURenderer: no face renderer in this build");
    }
}
