/*
 * A runnable check rather than a test with assertions. It starts the stub servers and launches,
 * under Robolectric with native graphics, the activity named by the package's launch intent. It
 * then waits for login and for the config and H5 URLs, prints the tabs, the visible page and the
 * Mine tab's fields, and writes a PNG of the home screen. The activity, the login and any servers
 * this run started are shut down at the end.
 */
package com.tallevia.ylsp;

import static com.tallevia.ylsp.AppTestSupport.await;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tallevia.ylsp.socket.LoginSocketUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.net.BindException;

import stubs.server.StubServers;

/**
 * Starts the app as the host does (the stand-in servers, then the Application and the launcher
 * activity under Robolectric; own sandbox, so it starts and stops its own stand-ins), prints what the main screen shows and writes a picture of it to
 * target/main-screen.png. Surefire skips the name; run it with: mvn -B -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServers stubs = null;
        try {
            stubs = StubServers.start();
        } catch (BindException e) {
            // already started by tests run before in this JVM
        }
        // Points the app's requests at the local stub servers.
        System.setProperty("ylsp.server", "127.0.0.1");
        JiuJiuLiveApplication app = JiuJiuLiveApplication.getInstance();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class is looked up from the launch intent instead of being named, so the
        // check follows whatever the app's manifest declares.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> c = Robolectric.buildActivity(launcher, launch).setup();
        FragmentActivity a = (FragmentActivity) c.get();
        await("login", () -> LoginSocketUtil.getInstance(app).isLogin());
        // webCache.log is written once the H5 URLs have been stored, so its existence marks that
        // step as done.
        await("config and H5 URLs", () -> app.getConfigList() != null && app.getFileStreamPath("webCache.log").exists());
        System.out.println("stand-ins on " + System.getProperty("ylsp.server") + "; app " + app.getClass().getName() + ", launcher " + launcher.getName());

        RadioGroup tabs = a.findViewById(R.id.bottom_container);
        StringBuilder s = new StringBuilder("tabs:");
        for (int i = 0; i < tabs.getChildCount(); i++) {
            RadioButton tab = (RadioButton) tabs.getChildAt(i);
            // "[*]" marks the checked tab.
            s.append(' ').append(tab.getText()).append(tab.isChecked() ? "[*]" : "");
        }
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Only fragments currently shown are described; the hidden tab pages also remain in
            // the manager.
            if (!f.isVisible()) continue;
            s.append("\nvisible tab: ").append(f.getClass().getSimpleName()).append(':');
            RecyclerView row = f.getView().findViewById(R.id.rv_tab);
            // row is null on pages that have no group strip, which ends the loop at once.
            for (int i = 0; row != null && i < row.getChildCount(); i++) s.append(' ').append(((TextView) row.getChildAt(i)).getText());
            s.append(", page ").append(MainScreenTest.url(f.getView()));
        }
        // Switching to Mine makes its fields load and lay out; the run goes back to Home before
        // drawing.
        a.findViewById(R.id.btn_mine).performClick();
        MainScreenTest.idle();
        s.append("\nmine tab: ").append(((TextView) a.findViewById(R.id.tv_mine_nickname)).getText());
        for (int id : new int[]{R.id.tv_mine_id, R.id.tv_mine_level, R.id.tv_mine_money}) {
            s.append(" / ").append(((TextView) a.findViewById(id)).getText());
        }
        System.out.println(s);
        a.findViewById(R.id.btn_home).performClick();
        MainScreenTest.idle();

        View decor = a.getWindow().getDecorView();
        // The qualifiers give a 360x640 dp screen at xhdpi (density 2), so the decor view is drawn
        // at up to 720x1280 px; drawing real pixels needs the native graphics mode.
        Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: target/main-screen.png (" + picture.getWidth() + "x" + picture.getHeight() + ")");
        // The activity is taken down in lifecycle order; stubs is non-null only when this run
        // started the servers, so servers started by earlier tests are left running.
        c.pause().stop().destroy();
        AppTestSupport.logout();
        if (stubs != null) stubs.stop();
    }
}
