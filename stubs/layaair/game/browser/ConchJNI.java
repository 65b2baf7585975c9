package layaair.game.browser;

import android.util.Log;

/**
 * Stand-in for the LayaAir engine's script bridge: there is no script engine, so each script the
 * app hands to the game is written to the log under the tag ConchJNI.
 */
public class ConchJNI {
    public static void RunJS(String script) {
        Log.i("ConchJNI", script);
    }
}
