/*
 * Robolectric tests that drive Sensorsactivity through the shadow SensorManager. open registers an
 * accelerometer and then sets the activity up. send pushes a fake event to the registered
 * listeners and reads the three axis labels back. The tests check which events change those labels
 * and when the activity is registered as a listener.
 */
package com.example.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class SensorsactivityTest {
    /**
     * The tests depend on the activity getting this same sensor service, so sensors added here and
     * events sent here reach it.
     */
    private final ShadowSensorManager sensors =
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager.class));

    private ActivityController<Sensorsactivity> open() {
        // The accelerometer is added before setup so that it already exists when the activity
        // looks for it while starting.
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        return Robolectric.buildActivity(Sensorsactivity.class).setup();
    }

    /**
     * Sends an event from a new sensor of the given type to every listener, then joins the x, y
     * and z labels with a trailing space each; for example 1.5f, -2f, 9.81f gives "1.5 -2.0 9.81
     * ".
     */
    private String send(Sensorsactivity activity, int type, float... values) {
        sensors.sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(ShadowSensor.newInstance(type), values).build());
        String texts = "";
        for (int id : new int[] {R.id.xaccel, R.id.yaccel, R.id.zaccel}) {
            texts += ((TextView) activity.findViewById(id)).getText() + " ";
        }
        return texts;
    }

    @Test
    public void showsEachAccelerometerReadingAndIgnoresOtherSensors() {
        Sensorsactivity activity = open().get();
        assertEquals("1.5 -2.0 9.81 ", send(activity, Sensor.TYPE_ACCELEROMETER, 1.5f, -2f, 9.81f));
        assertEquals("0.0 3.25 -1.0 ", send(activity, Sensor.TYPE_ACCELEROMETER, 0f, 3.25f, -1f));
        // A gyroscope event leaves the previous reading on screen, so the activity only acts on
        // accelerometer events.
        assertEquals("0.0 3.25 -1.0 ", send(activity, Sensor.TYPE_GYROSCOPE, 7f, 8f, 9f));
    }

    @Test
    public void listensOnlyWhileResumed() {
        ActivityController<Sensorsactivity> controller = open();
        // Pausing must unregister the listener, and resuming must register it again.
        controller.pause();
        assertFalse(sensors.hasListener(controller.get()));
        controller.resume();
        assertTrue(sensors.hasListener(controller.get()));
    }

    @Test
    public void opensWithoutAnAccelerometer() {
        // No sensor is added in this test, so it passes as long as setup throws nothing without an
        // accelerometer.
        Robolectric.buildActivity(Sensorsactivity.class).setup();
    }
}
