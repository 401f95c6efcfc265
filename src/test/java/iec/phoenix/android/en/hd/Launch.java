package iec.phoenix.android.en.hd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import iec.phoenix.android.en.hd.lite.R;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

/**
 * The host's part of the start, as a phone would do it: `mvn test -Dtest=Launch -Dkeys=...`.
 * Robolectric stands in for the phone (480x854, the clip raw/phoenix, an accelerometer);
 * LauncherActivity starts the game, each key named in -Dkeys (KEYCODE_ names without the prefix)
 * is pressed and released on Phoenix, and the screen is saved to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void start() throws Exception {
		phone(RuntimeEnvironment.getApplication());
		LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		Phoenix game = Robolectric.buildActivity(Phoenix.class,
				shadowOf(launcher).getNextStartedActivity()).setup().get();
		run(game, 6000, () -> false);
		for (String key : System.getProperty("keys", "").split(",")) {
			if (key.isEmpty()) {
				continue;
			}
			int code = KeyEvent.keyCodeFromString("KEYCODE_" + key);
			game.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
			game.onKeyUp(code, new KeyEvent(KeyEvent.ACTION_UP, code));
			run(game, 2000, () -> false);
		}
		run(game, 8000, () -> false);
		// An empty strength bar blinks, shown in four frames of eight: the picture is one of those.
		run(game, 1000, () -> Phoenix.sc.animCounter < 3);
		View screen = game.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		MainCanvas sc = Phoenix.sc;
		System.out.println("menu status " + sc.menu.status + " (entry " + sc.menu.menuId + "), game status "
				+ sc.status + " (stage " + sc.Points + ", phoenix " + sc.PhoenixSstatus + ", strength "
				+ sc.Fruitindex + "/" + sc.maxindex + (sc.boolgamemenu ? ", paused" : "")
				+ (sc.boolgameover ? ", game over" : "") + "); screen saved to target/screen.png");
	}

	/** What a phone has and Robolectric must be told: the music clip and an accelerometer. */
	static void phone(Context context) {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
				+ context.getPackageName() + "/" + R.raw.phoenix), new ShadowMediaPlayer.MediaInfo(500, 0));
		SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
	}

	/**
	 * Lets the game run in real time, for ms at most or until done holds: the main looper handles
	 * what it is sent and the window is drawn, as a phone does. Returns whether done held.
	 */
	static boolean run(Activity activity, long ms, BooleanSupplier done) throws InterruptedException {
		View screen = activity.getWindow().getDecorView();
		Canvas frame = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
		long end = System.currentTimeMillis() + ms;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() >= end) {
				return false;
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			screen.draw(frame);
			Thread.sleep(20);
		}
		return true;
	}
}
