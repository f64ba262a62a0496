/*
 * Robolectric tests that drive MainActivity only through its views, its touch handler and one
 * private field. Each test gets the activity from the field initializer. tap clicks a button and
 * reads back a label, and swipe feeds raw touch events. Toasts and started intents are checked
 * through Robolectric shadows. The page-reading test first starts LabServer over a temporary
 * folder and then polls the new activity's pageText until the page arrives.
 */
package com.example.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.widget.TextView;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Permission;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit 4 builds a new test instance per test method, so every test starts from a freshly
     * created and resumed activity, and toggled labels do not carry over between tests.
     */
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    /**
     * Clicks the view with id button and returns the text that the view with id text shows
     * afterwards; the cast assumes that id names a TextView.
     */
    private String tap(int button, int text) {
        activity.findViewById(button).performClick();
        return ((TextView) activity.findViewById(text)).getText().toString();
    }

    @Test
    public void opensWithHelloWorldAndItsControls() {
        assertEquals("Hello World!", ((TextView) activity.findViewById(R.id.textView)).getText().toString());
        for (int id : new int[] {R.id.button, R.id.contactserver, R.id.textcontactserver, R.id.sensor}) {
            assertNotNull(activity.findViewById(id));
        }
    }

    @Test
    public void nameButtonToastsAndSwapsTheText() {
        assertEquals("Jordan Sample", tap(R.id.button, R.id.textView));
        assertEquals("by Jordan Sample", ShadowToast.getTextOfLatestToast());
        // The second tap restores the greeting, so the name button toggles between the two
        // strings.
        assertEquals("Hello World!", tap(R.id.button, R.id.textView));
    }

    @Test
    public void contactServerShowsAwaitingOnEverySecondTap() {
        // The label stays empty after the first tap and shows the message only after the second.
        assertEquals("", tap(R.id.contactserver, R.id.textcontactserver));
        assertEquals("Awaiting Connection...", tap(R.id.contactserver, R.id.textcontactserver));
    }

    @Test
    public void sensorsButtonStartsSensorsactivity() {
        activity.findViewById(R.id.sensor).performClick();
        // The shadow records started intents instead of launching them, and this call takes the
        // one the click produced.
        assertEquals(Sensorsactivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Both events carry time 0 and x 0, and no ACTION_UP follows, so any exit has to happen inside
     * these two calls.
     */
    private void swipe(float fromY, float toY) {
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, fromY, 0));
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, toY, 0));
    }

    @Test
    public void onlyALongDownwardSwipeExits() {
        // The manager turns System.exit into a SecurityException that carries the status, so the
        // test sees the exit instead of the JVM stopping; the empty checkPermission leaves every
        // other action allowed.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission permission) {
            }

            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // A 750-pixel downward swipe and a 900-pixel upward swipe must not exit, while 850
            // downward exits with status 0, so the trigger needs a downward move of more than 750.
            swipe(100, 850);
            swipe(1000, 100);
            assertEquals("exit 0", assertThrows(SecurityException.class, () -> swipe(100, 950)).getMessage());
        } finally {
            // Clearing the manager in finally stops later tests in the same JVM from having their
            // exits turned into exceptions.
            System.setSecurityManager(null);
        }
    }

    @Test
    public void readsTheLabPageAtStart() throws Exception {
        // The served file path is the temporary folder joined with the request path, so the
        // activity's request must map onto this nested file.
        Path site = Files.createTempDirectory("lab");
        Files.writeString(Files.createDirectories(site.resolve("~jsample/3350")).resolve("lab9.php"), "<p>one</p>\ntwo\n");
        // main returns once the server has started, which leaves it serving in the background for
        // the activity created below.
        lab.LabServer.main(new String[] {site.toString()});
        Field field = MainActivity.class.getDeclaredField("pageText");
        field.setAccessible(true);
        MainActivity reader = Robolectric.setupActivity(MainActivity.class);
        // Polls for up to 100 × 100 ms, about 10 seconds, because the page text may arrive after
        // setup returns.
        for (int i = 0; i < 100 && "".equals(field.get(reader)); i++) {
            Thread.sleep(100);
        }
        // "<p>one</p>\ntwo\n" comes back as "<p>one</p> two ", so markup is kept and each line
        // ends in a space instead of a break.
        assertEquals("<p>one</p> two ", field.get(reader));
    }
}
