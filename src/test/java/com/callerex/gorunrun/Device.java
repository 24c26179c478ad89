package com.callerex.gorunrun;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The device's part for Game under Robolectric, its host here: a surface whose canvas draws into a
 * screen-sized Bitmap and that tells the view's callbacks when it is created and destroyed, and audio
 * for the raw resources. Used with @Config(shadows = Device.class).
 */
@Implements(SurfaceView.class)
public class Device extends ShadowSurfaceView {
	Bitmap screen;
	volatile boolean covered;
	private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
		@Override
		public Canvas lockCanvas() {
			// While covered, no canvas is given and the game loop skips its frames.
			if (covered) return null;
			// Made at display size on the first lock and kept afterwards, so tests can read the
			// last frame drawn.
			if (screen == null) {
				DisplayMetrics m = realView.getResources().getDisplayMetrics();
				screen = Bitmap.createBitmap(m.widthPixels, m.heightPixels, Bitmap.Config.ARGB_8888);
			}
			return new Canvas(screen);
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
		}
	};

	@Override
	@Implementation
	protected SurfaceHolder getHolder() {
		return holder;
	}

	static Device of(View view) {
		return Shadow.extract(view);
	}

	static void sound() {
		// Every media source gets a 1000 ms length and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	void create() {
		for (SurfaceHolder.Callback c : holder.getCallbacks()) c.surfaceCreated(holder);
	}

	void destroy() {
		for (SurfaceHolder.Callback c : holder.getCallbacks()) c.surfaceDestroyed(holder);
		Thread.interrupted(); // surfaceDestroyed interrupts the game thread's whole group, this one too
	}
}
