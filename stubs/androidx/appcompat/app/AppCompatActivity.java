// Stand-in for AndroidX AppCompat's AppCompatActivity, which no reachable registry serves:
// a plain Activity, so that the app's activities run in Robolectric.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
