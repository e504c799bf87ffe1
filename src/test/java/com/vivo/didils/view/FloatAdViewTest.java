package com.vivo.didils.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.vivo.didils.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

// J34: the float ad of the news lock screen polls from the moment it is attached. Each poll first
// asks whether the screen is on through getSystemService with a hidden name (""), which gives
// null: the poll stops there with a NullPointerException, no ad loads and the view stays hidden.
@RunWith(RobolectricTestRunner.class)
public class FloatAdViewTest {
    @After
    public void resetErrorHandler() {
        RxJavaPlugins.setErrorHandler(null);
    }

    @Test
    public void pollStartsWhenAttachedAndStopsAtTheScreenCheck() throws Exception {
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        activity.setContentView(R.layout.layout_lock_screen_style4);
        for (int i = 0; i < 200 && errors.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(errors.get(0) instanceof NullPointerException);
        assertEquals(View.GONE, activity.findViewById(R.id.mini_ad_container).getVisibility());
        controller.destroy();
    }
}
