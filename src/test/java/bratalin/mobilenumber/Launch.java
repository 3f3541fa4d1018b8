package bratalin.mobilenumber;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): starts the catalogue stand-in and points the SDK at it, then runs the app from its launcher activity in Robolectric until it stops
 * opening screens, printing each screen's class and texts and saving a PNG of it under target/screens.
 * The normal test run leaves it out (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void run() throws Exception {
        File dir = new File("target/screens");
        // mkdirs creates target too. Its false result when the folder already exists is ignored.
        dir.mkdirs();
        AppHost.catalogue();
        int n = 0;
        // Follows each newly opened screen until follow() gives null.
        for (Activity screen = AppHost.launch(); screen != null; screen = AppHost.follow()) {
            // Lets pending work run so the capture shows the settled screen.
            AppHost.settle(5);
            View root = screen.getWindow().getDecorView();
            List<String> texts = new ArrayList<>();
            collectTexts(root, texts);
            // n starts at 1, so files sort in visit order, e.g. 1-SplashActivity.png.
            File png = new File(dir, (++n) + "-" + screen.getClass().getSimpleName() + ".png");
            System.out.println("Screen " + n + ": " + screen.getClass().getName());
            System.out.println("  texts: " + texts);
            System.out.println("  image: " + png.getPath());
            save(root, png);
        }
        // Gives late background work time to log errors before the log is printed.
        AppHost.settle(20);
        System.out.println("App log (Log.e):");
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.type == Log.ERROR) {
                System.out.println("  " + item.tag + ": " + item.msg);
            }
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        // A hidden view skips its whole subtree, so the texts match what is on screen.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    private static void save(View root, File file) throws Exception {
        // Clamped to 1 because createBitmap rejects a zero width or height, which an unmeasured
        // root has.
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
