package com.savegame;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Replacement for the outside save restorer: copies each file of the external files folder
 * "saves" into the app's files folder, where no file of that name is yet.
 */
public class SavesRestoring {
    public static void DoSmth(Context context) {
        File dir = context.getExternalFilesDir(null);
        File[] saves = dir == null ? null : new File(dir, "saves").listFiles();
        if (saves == null) {
            return;
        }
        for (File save : saves) {
            File target = new File(context.getFilesDir(), save.getName());
            if (save.isFile() && !target.exists()) {
                try {
                    Files.copy(save.toPath(), target.toPath());
                } catch (IOException e) {
                    Log.e("SavesRestoring", save + ": " + e.getMessage());
                }
            }
        }
    }
}
