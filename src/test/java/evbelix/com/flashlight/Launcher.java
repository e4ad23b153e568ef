/*
 * A manual run that asserts nothing. It launches the app with camera permission and prints each
 * tab's label and selection, what the pager adapter's e returns for the current page, and the
 * torch state. It then draws the whole window into a bitmap and saves it as a PNG.
 */
package evbelix.com.flashlight;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app on Robolectric's phone as a user would, with camera permission granted, prints
 * what the screen shows and saves it to target/screenshot.png. Run: mvn -q test -Dtest=Launcher
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher extends OnPhone {

    @Test
    public void start() throws IOException {
        grant(Manifest.permission.CAMERA);
        MainActivity activity = launch();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        ViewPager pager = activity.findViewById(R.id.pager);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            System.out.println("tab " + i + ": " + tab.getText() + (tab.isSelected() ? " (selected)" : ""));
        }
        System.out.println("page shown: " + pager.getAdapter().e(pager.getCurrentItem()));
        System.out.println("torch: " + (torchOn() ? "on" : "off"));

        View window = activity.getWindow().getDecorView();
        // Native graphics mode makes drawing produce real pixels, and the decor view's size sets
        // the image size.
        Bitmap screenshot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screenshot));
        // The path is relative to the working directory and fails if target does not exist.
        // try-with-resources closes the file even if compress throws.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screenshot.png");
    }
}
