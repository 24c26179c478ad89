/*
 * Robolectric tests for Game in landscape, with Device standing in for the SurfaceView. Most tests
 * build a fresh Game, take its GameView from the content frame and drive it by hand: frames call
 * onDraw on a private canvas, taps send ACTION_DOWN events, and the test then reads the view's
 * fields. The first test instead lets the game thread draw through Device's surface.
 */
package com.callerex.gorunrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.ViewGroup;
import java.io.File;
import java.io.FileInputStream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land", shadows = Device.class)
public class GameTest {
	private Game game;
	private Game.GameView view;
	/**
	 * Frames drawn by hand land here and are never read back.
	 */
	private final Canvas canvas = new Canvas(Bitmap.createBitmap(470, 320, Bitmap.Config.ARGB_8888));

	/**
	 * Gives every audio source media info before any Game is built, so the game's MediaPlayers can
	 * load under Robolectric.
	 */
	@Before
	public void sound() {
		Device.sound();
	}

	/**
	 * Builds and resumes a new Game on each call, replacing game and view, so one test can play a
	 * second round from fresh state.
	 */
	private void play() {
		game = Robolectric.buildActivity(Game.class).setup().get();
		view = (Game.GameView) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
	}

	private void frames(int n) {
		for (int i = 0; i < n; i++) view.onDraw(canvas);
	}

	/** Frames until the first knife stands where it hits a runner on the ground. */
	private void toKnife() {
		// For example, with knifeStartX[0] = 470 and margin = 10 this runs (470 - 20) / 10 = 45
		// frames; integer division drops any remainder.
		frames((view.knifeStartX[0] - 2 * view.margin) / view.margin);
	}

	private void tap(int x, int y) {
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	private void tapAgain() {
		// Taps 5 pixels above the bottom edge, half a share-button width left of knifeStartX[0] /
		// 2: with 470 and a 60-wide button, x = 235 - 30 = 205.
		tap(view.knifeStartX[0] / 2 - view.shareBtn.getWidth() / 2, view.screenHeight - 5);
	}

	private void tapShare() {
		// Mirrors tapAgain on the other side of knifeStartX[0] / 2, a further margin out: 235 + 10
		// + 30 = 275 with the same numbers.
		tap(view.knifeStartX[0] / 2 + view.margin + view.shareBtn.getWidth() / 2, view.screenHeight - 5);
	}

	@Test
	public void loopDrawsFramesIntoTheSurfaceUntilItIsDestroyed() throws Exception {
		play();
		Device device = Device.of(view);
		// While covered, lockCanvas returns null, so the running thread skips every frame and the
		// knife must stay at its start.
		device.covered = true;
		device.create();
		Thread.sleep(300);
		assertTrue(game.gameLoopThread.isAlive());
		assertEquals(view.knifeStartX[0], view.knifeX[0]);
		device.covered = false;
		// Polls up to 100 times at 50 ms, about 5 s, for the first drawn frame to move the knife.
		for (int i = 0; i < 100 && view.knifeX[0] == view.knifeStartX[0]; i++) Thread.sleep(50);
		assertNotEquals(view.knifeStartX[0], view.knifeX[0]);
		device.destroy();
		game.gameLoopThread.join(2000);
		assertFalse(game.gameLoopThread.isAlive());
		// A fresh ARGB_8888 bitmap is all 0, so a nonzero pixel shows a frame really reached the
		// surface.
		assertNotEquals(0, device.screen.getPixel(5, 5));
		device.create(); // back from the background: the surface comes again
		// A finished Thread cannot be restarted, so a live gameLoopThread here means
		// surfaceCreated made a new one.
		assertTrue(game.gameLoopThread.isAlive());
		// Destroyed and joined again so no loop thread outlives the test.
		device.destroy();
		game.gameLoopThread.join(2000);
	}

	@Test
	public void knifeOnTheGroundEndsTheGameAndAJumpEscapesIt() {
		play();
		toKnife();
		// A tap just before the knife arrives starts a jump, so the frame that would hit leaves
		// gameOver at 0.
		tap(10, 10);
		frames(1);
		assertEquals(0, view.gameOver);
		play();
		toKnife();
		frames(1);
		assertEquals(1, view.gameOver);
		// Two more frames start the end panel, which must have moved up from screenHeight.
		frames(2);
		assertTrue(view.panelY < view.screenHeight);
		int black = 0;
		for (int x = 0; x < view.endScreen.getWidth(); x++)
			for (int y = 0; y < view.endScreen.getHeight(); y++)
				if (view.endScreen.getPixel(x, y) == Color.BLACK) black++;
		assertTrue("score text on the end screen", black > 0);
	}

	@Test
	public void jumpAtTheCoinCatchesIt() {
		play();
		// With the coin at x 50, one jump frame must add 10 to score and coinCount and send the
		// coin back to 10 left of knifeStartX[0].
		view.coinX = 50;
		tap(10, 10);
		frames(1);
		assertEquals(10, view.score);
		assertEquals(10, view.coinCount);
		assertEquals(view.knifeStartX[0] - 10, view.coinX);
	}

	@Test
	public void knivesScoreWhenTheyLeaveAndASecondRunsFrom100() {
		play();
		// A knife at x 0 counts as gone: one frame adds 5 and puts it back at its start.
		view.knifeX[0] = 0;
		frames(1);
		assertEquals(5, view.score);
		assertEquals(view.knifeStartX[0], view.knifeX[0]);
		// At 99 the second knife stays put; at 100 one frame moves it 2 * margin left, e.g. 470 -
		// 20 = 450 with margin 10.
		view.score = 99;
		frames(1);
		assertEquals(view.knifeStartX[1], view.knifeX[1]);
		view.score = 100;
		frames(1);
		assertEquals(view.knifeStartX[1] - 2 * view.margin, view.knifeX[1]);
	}

	@Test
	public void highScoreIsOnlyRaised() {
		// Stored beforehand: a round ending at 30 must keep 50, one ending at 70 must replace it.
		hwc.ghidulieu(RuntimeEnvironment.getApplication(), 50, "HighScore");
		play();
		view.score = 30;
		toKnife();
		frames(1);
		assertEquals(50, hwc.docdulieu(game, "HighScore"));
		play();
		view.score = 70;
		toKnife();
		frames(1);
		assertEquals(70, hwc.docdulieu(game, "HighScore"));
	}

	@Test
	public void againFinishesOnlyOnceTheGameIsOver() {
		play();
		// Before the game is over the same tap must not finish the activity.
		tapAgain();
		assertFalse(game.isFinishing());
		toKnife();
		frames(1);
		tapAgain();
		assertTrue(game.isFinishing());
	}

	@Test
	public void shareSavesTheEndScreenAndOpensAChooserOnlyOnceTheGameIsOver() throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), "runrungo");
		play();
		tapShare();
		assertFalse(game.isFinishing());
		// The folder must not exist before a share, so the later parent check shows the share
		// wrote the file there.
		assertFalse(dir.exists());
		toKnife();
		frames(1);
		tapShare();
		assertTrue(game.isFinishing());
		Intent chooser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(game.getPackageName()));
		File jpeg = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertEquals(dir, jpeg.getParentFile());
		try (FileInputStream in = new FileInputStream(jpeg)) {
			// 0xFF 0xD8 is the JPEG start-of-image marker, so the saved file is a real JPEG.
			assertEquals(0xFF, in.read());
			assertEquals(0xD8, in.read());
		}
	}

	@Test
	public void soundPlaysOnlyWhenTheVolumeIsStored() {
		play();
		tap(10, 10);
		frames(1);
		assertFalse(game.bgMusic.isPlaying());
		assertFalse(game.jumpSound.isPlaying());
		// Stored before play() so the next Game reads it: then music starts with the first frame
		// and the jump sound only on a tap.
		hwc.ghidulieu(game, 1, "vloume");
		play();
		frames(1);
		assertTrue(game.bgMusic.isPlaying());
		assertFalse(game.jumpSound.isPlaying());
		tap(10, 10);
		frames(1);
		assertTrue(game.jumpSound.isPlaying());
	}

	@Test
	public void hwcReadsBackWhatItStoresAndZeroWhenAbsent() {
		hwc.ghidulieu(RuntimeEnvironment.getApplication(), 7, "key");
		assertEquals(7, hwc.docdulieu(RuntimeEnvironment.getApplication(), "key"));
		assertEquals(0, hwc.docdulieu(RuntimeEnvironment.getApplication(), "absent"));
	}
}
