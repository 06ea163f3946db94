// Stand-in for the Umeng U-Link entry points: a plain link/attribution service. A link's path
// and query go to onLink; there is no install referrer here, so install parameters are empty.
package com.umeng.umlink;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;

public class MobclickLink {
    public static void handleUMLinkURI(Context context, Uri uri, UMLinkListener listener) {
        HashMap<String, String> params = new HashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        listener.onLink(uri.getPath(), params);
    }

    public static void getInstallParams(Context context, boolean debug, UMLinkListener listener) {
        listener.onInstall(new HashMap<String, String>(), null);
    }
}
