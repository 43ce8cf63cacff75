package com.velmerex.heymoto;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

/** Every layout inflates through its binding class: a missing id or a wrong view class fails here. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void cadaBindingInflaSuLayout() throws Exception {
        File dir = new File("src/main/java/com/velmerex/heymoto/databinding");
        String[] nombres = dir.list();
        assertNotNull(nombres);
        for (String archivo : nombres) {
            String clase = "com.velmerex.heymoto.databinding." + archivo.replace(".java", "");
            // A fresh activity each time: layouts that hold the map fragment can't share one.
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            activity.setTheme(R.style.AppTheme);
            try {
                Object binding = Class.forName(clase).getMethod("inflate", LayoutInflater.class)
                        .invoke(null, LayoutInflater.from(activity));
                assertNotNull(clase, binding);
            } catch (InvocationTargetException e) {
                throw new AssertionError(clase + ": " + e.getCause(), e.getCause());
            }
        }
    }
}
