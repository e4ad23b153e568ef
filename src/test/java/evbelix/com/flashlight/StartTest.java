/*
 * Checks that the two tabs read Flashlight and DiscoLight. Tapping a tab or moving the pager must
 * keep the tab selection and the visible page in step.
 */
package evbelix.com.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

public class StartTest extends OnPhone {

    @Test
    public void tabsShowTheirPages() {
        grant(Manifest.permission.CAMERA);
        MainActivity activity = launch();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        ViewPager pager = activity.findViewById(R.id.pager);
        View flashlightPage = activity.findViewById(R.id.ivOnOff);
        View discoPage = activity.findViewById(R.id.ivDiscolightOnOff);

        assertEquals("Flashlight", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("DiscoLight", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertTrue(flashlightPage.isShown());
        // The DiscoLight view exists but is not on screen, so isShown is false.
        assertFalse(discoPage.isShown());

        tabs.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(discoPage.isShown());
        assertFalse(flashlightPage.isShown());

        // Moving the pager directly must update the tab selection too.
        pager.setCurrentItem(0);
        assertTrue(tabs.getChildAt(0).isSelected());
        assertFalse(tabs.getChildAt(1).isSelected());
        assertTrue(flashlightPage.isShown());
    }
}
