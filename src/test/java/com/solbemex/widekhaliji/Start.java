package com.solbemex.widekhaliji;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start in its host: starts the backend stand-in, launches SplashActivity as the
 * launcher would, prints the texts on MainActivity's screen and writes a PNG of its window.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void run() throws Exception {
        // The backend must be up before launch, or the first screen loads nothing.
        AppDriver.startBackend();
        MainActivity activity = launch();
        System.out.println("[start] " + activity.getClass().getSimpleName() + " shows:");
        for (String text : AppDriver.texts(activity)) System.out.println("[start]   " + text);
        View window = activity.getWindow().getDecorView();
        // The picture takes the decor view's laid-out size, so the window has to be laid out
        // first.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] window written to target/start.png");
    }

    /** Launches the app and lets it settle until the served images show. */
    static MainActivity launch() {
        MainActivity activity = AppDriver.launch();
        AppDriver.settle(3000);
        // Picasso hands decoded images to the views, and fades them in, on the app's clock: let it run.
        for (int i = 0; i < 6; i++) AppDriver.idle(500);
        return activity;
    }

    /**
     * This runs the test through JUnitCore, so it can be started without a build tool.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure f : result.getFailures()) System.out.println("[start] FAILED " + f.getTrace());
        System.out.println("[start] " + (result.wasSuccessful() ? "OK" : "FAILED"));
        // Exit code 0 on success and 1 on any failure, for callers that check it.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
