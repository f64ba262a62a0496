/*
 * Sets up the main screen and its input handling. One button shows a toast and swaps a text view
 * between two fixed strings. Another button flips a flag so that only every second click writes a
 * waiting message. A third button opens Sensorsactivity. When the screen is created, a background
 * thread reads a web page into pageText. A long downward drag ends the process.
 */
package com.example.myapplication;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

public class MainActivity extends AppCompatActivity {


    // the minimum distance when scrolling to be considered a swipe action
    static final int MIN_DISTANCE = 800;

    /**
     * Written once by PageReader on its background thread after the whole page is read, and left
     * unchanged if reading fails.
     */
    private String pageText = "";

    private boolean isTouch = false;

    private TextView textView;
    private Button button;
    private Button contactserver;
    private Button sensor;
    /**
     * Toggled by the contactserver button; it is true after each odd-numbered click.
     */
    private boolean clicked = false;

    // y coordinates recorded by onTouchEvent on touch-down and while moving
    private float downY;
    private float moveY;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        button = (Button) findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
            final TextView helloTxt = (TextView)findViewById(R.id.textView);
            Toast.makeText(MainActivity.this, "by Jordan Sample", Toast.LENGTH_SHORT).show();

            if (v.getId() == R.id.button) {
                // contentEquals compares against the CharSequence that getText returns. Any text
                // other than the name string, including the initial one, becomes the name string
                // on the first click.
                if ("Jordan Sample".contentEquals(helloTxt.getText())) {
                    helloTxt.setText("Hello World!");
                } else {
                    helloTxt.setText("Jordan Sample");
                }
            }
        }
        });


        // The page is fetched off the main thread because Android throws
        // NetworkOnMainThreadException for network access on the UI thread.
        new Thread(new PageReader()).start();

        final TextView contactTxt = (TextView)findViewById(R.id.textcontactserver);

        contactserver = (Button) findViewById(R.id.contactserver);
        contactserver.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The first click only sets the flag; the second writes the message and clears it,
                // so the text changes on every other click.
                if (clicked) {
                    contactTxt.setText("Awaiting Connection...");
                    clicked = false;
                } else {
                    clicked = true;
                }
            }
        });
        
        sensor = (Button) findViewById(R.id.sensor);
        sensor.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openSensors();
            }
        });





    }


    // reads the page line by line and keeps its text in pageText
    public class PageReader implements Runnable {
    /**
     * Each line is joined with a trailing space, so line breaks become spaces. On an IOException
     * the stack trace is printed and pageText is not assigned.
     */
    public void run() {
    try {
    URL web = new URL("https://lab.example/~jsample/3350/lab9.php");
    try (BufferedReader in = new BufferedReader(new InputStreamReader(web.openStream()))) {
    StringBuilder strB = new StringBuilder();
    String inputLine;
    // readLine strips the line terminator and returns null at end of stream, which ends the loop.
    while ((inputLine = in.readLine()) != null)
    strB.append(inputLine + " ");
    pageText = strB.toString();
    }
    } catch (IOException e) {
    e.printStackTrace();
    }

    }
    }

        public void openSensors(){
            // An explicit intent names the target activity class directly.
            Intent intent = new Intent(this, Sensorsactivity.class);
            startActivity(intent);
        }

    public boolean onTouchEvent(MotionEvent touchevent)
    {
        // Actions other than down and move match no case and are ignored, and every event returns
        // true as handled.
        switch (touchevent.getAction())
                {
                // when user first touches the screen we get the y coordinate
                case MotionEvent.ACTION_DOWN:{
                downY = touchevent.getY();
        break;
    } case MotionEvent.ACTION_MOVE: {
                    // downY is set only on ACTION_DOWN, so each move is measured from where the
                    // finger first touched, not from the previous move.
                    moveY = touchevent.getY();

                    // a long enough downward swipe exits the app
                    if (moveY > downY) {
                        // For example, down at y=100 and a move to y=950 gives 850, which exceeds
                        // 800 and exits; a move to y=850 gives 750 and does nothing. Upward moves
                        // never reach this check.
                        if (Math.abs(moveY - downY) > MIN_DISTANCE) {
                            // Ends the whole process at once, not just this activity.
                            System.exit(0);
                        }}
                }
            }
        return true;
        }

}
