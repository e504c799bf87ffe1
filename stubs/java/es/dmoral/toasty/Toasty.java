/*
 * Stand-in for es.dmoral.toasty.Toasty (GrenderG Toasty; its JitPack coordinate is not served by
 * the registry). Only the forms the app calls. Each returns a plain android.widget.Toast with the
 * message and duration, not yet shown (the callers call show()); Toasty's coloured frame and
 * icon are left out.
 */
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class Toasty {

    private Toasty() {
    }

    public static Toast info(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }
}
