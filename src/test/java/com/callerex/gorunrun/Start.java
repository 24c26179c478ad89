/*
 * Runs the app from its launch intent as a user would: captures the menu, clicks the chosen row,
 * then builds every activity the menu started, in start order. The Game round plays on its own
 * loop thread through Device's surface until the end panel settles, after which the loop is
 * stopped and the surface bitmap saved.
 */
package com.callerex.gorunrun;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import java.io.FileOutputStream;
import java.util.LinkedList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Starts the game with Robolectric as its host: mvn test -Dtest=Start -Dpick=N (N the character row, 0 when
 * absent). Writes target/menu.png, target/ad.png for rows 1-3 and target/game.png, and prints the score.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Device.class)
public class Start {
	@Test
	public void start() throws Exception {
		Device.sound();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity menu = launch(launch);
		write(menu.getWindow().getDecorView(), "menu");
		int pick = Integer.getInteger("pick", 0);
		ListView list = menu.findViewById(R.id.listv);
		list.performItemClick(list.getChildAt(pick), pick, list.getItemIdAtPosition(pick));
		LinkedList<Intent> started = new LinkedList<>();
		for (Intent next; (next = shadowOf(menu).getNextStartedActivity()) != null; )
			started.addFirst(next); // newest first, so this puts them back in the order menu started them
		for (Intent next : started) {
			if (next.getComponent().getClassName().equals(Game.class.getName())) {
				// The game is built in landscape, as GameTest runs it.
				RuntimeEnvironment.setQualifiers("+land");
				Game game = (Game) launch(next);
				Game.GameView view = (Game.GameView) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
				Device device = Device.of(view);
				device.create();
				// Waits, with no time limit, until the game is over and panelY is within margin +
				// 5 of centring gameOverBitmap: with screenHeight 320, a 100-high bitmap and
				// margin 10, panelY must reach 110 - 10 - 5 = 95.
				while (view.gameOver == 0 || view.panelY > (view.screenHeight - view.gameOverBitmap.getHeight()) / 2 - view.margin - 5)
					Thread.sleep(50);
				device.destroy();
				// Waiting for the loop thread to stop keeps it from drawing into device.screen
				// while it is written.
				game.gameLoopThread.join();
				write(device.screen, "game");
				System.out.println("SCORE " + view.score + ", HIGH SCORE " + hwc.docdulieu(game, "HighScore"));
			} else {
				// Any other intent, here the ad, is built and captured as ad.png.
				write(launch(next).getWindow().getDecorView(), "ad");
			}
		}
	}

	private static Activity launch(Intent intent) throws Exception {
		// The class comes from the intent's component, so one helper builds menu, ad and game;
		// asSubclass throws on a class that is not an Activity.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void write(View view, String name) throws Exception {
		// Sized from the view's laid-out size, so the view must already be measured; a 0 width or
		// height makes createBitmap throw.
		Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(shot));
		write(shot, name);
	}

	private static void write(Bitmap shot, String name) throws Exception {
		// The path is relative to the working directory, which under Maven holds target; PNG is
		// lossless, so the quality of 100 has no effect.
		try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
