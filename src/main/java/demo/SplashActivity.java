/*
 * Acts only as a hop: on creation it starts MainActivity and finishes itself, so it leaves no
 * entry on the back stack.
 */
package demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Started by LoadingActivity once the 4399 SDK is initialised; it sends the user on to the game.
 */
public class SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
