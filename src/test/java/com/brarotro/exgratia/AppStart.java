package com.brarotro.exgratia;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.brarotro.exgratia.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app as a device would, on Robolectric against the stand-in server: the launcher
 * screen opens and a screenshot of it is saved as target/start-screen.png. Run it with
 * `mvn -B test -Dtest=AppStart`; the test run leaves it out, as its name doesn't end in Test.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestCase {

    @Test
    public void start() throws Exception {
        final LoginActivity launcher = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idleUntil(() -> launcher.findViewById(R.id.button_login).isShown());
        View screen = launcher.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        try (OutputStream out = new FileOutputStream("target/start-screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The launcher is up against " + server.getBaseUrl()
                + "; its screen is in target/start-screen.png");
    }
}
