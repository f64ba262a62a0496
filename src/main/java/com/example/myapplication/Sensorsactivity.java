/*
 * Shows live accelerometer readings. It registers for the accelerometer with the system sensor
 * manager, and each accelerometer event writes its x, y and z values into three text views.
 * Registration is added in onResume and removed in onPause, so readings are only delivered while
 * the activity is in the foreground.
 */
package com.example.myapplication;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Sensorsactivity extends AppCompatActivity implements SensorEventListener{

    private SensorManager mSensorManager;
    private Sensor mAccelerometer;

    private TextView xaccel;
    private TextView yaccel;
    private TextView zaccel;
    //Gyroscope
    static final float NS2S = 1.0f / 1000000000.0f;
    private Sensor mGyroscope;
    float[] last_values = null;
    float[] velocity = null;
    float[] position = null;
    long last_timestamp = 0;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sensorsactivity);

        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mSensorManager.registerListener(this, mAccelerometer , SensorManager.SENSOR_DELAY_GAME);
        xaccel = (TextView) findViewById(R.id.xaccel);
        yaccel = (TextView) findViewById(R.id.yaccel);
        zaccel= (TextView) findViewById(R.id.zaccel);
    }

    protected void onResume() {
        super.onResume();
        // Runs right after onCreate and on each return to the foreground; this registration
        // requests the normal delivery rate.
        mSensorManager.registerListener(this, mAccelerometer, SensorManager.SENSOR_DELAY_NORMAL);
    }
    protected void onPause() {
        super.onPause();
        // Unregisters this listener from every sensor it was registered for.
        mSensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // Accelerometer
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float x = sensorEvent.values[0];
            float y = sensorEvent.values[1];
            float z = sensorEvent.values[2];
            String xAccel = Float.toString(x);
            String yAccel = Float.toString(y);
            String zAccel = Float.toString(z);
            xaccel.setText(xAccel);
            yaccel.setText(yAccel);
            zaccel.setText(zAccel);
        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }
}
