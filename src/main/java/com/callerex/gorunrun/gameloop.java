package com.callerex.gorunrun;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

public class gameloop extends Thread {
	static final long FPS = 20;
	private Game.GameView view;
	private volatile boolean running = false;

	public gameloop(Game.GameView view) {
		this.view = view;
	}

	public void setRunning(boolean run) {
		running = run;
	}

	/**
	 * Draws one frame of the view into its surface, then sleeps to a steady frame rate; a frame
	 * whose surface gives no canvas is skipped.
	 */
	@SuppressLint("WrongCall")
	@Override
	public void run() {
		// At 20 FPS this is 1000 / 20 = 50 ms per frame.
		long ticksPS = 1000 / FPS;
		while (running) {
			long startTime = System.currentTimeMillis();
			SurfaceHolder holder = view.getHolder();
			Canvas c = holder.lockCanvas();
			if (c != null) {
				try {
					synchronized (holder) {
						view.onDraw(c);
					}
				} finally {
					holder.unlockCanvasAndPost(c);
				}
			}
			long sleepTime = ticksPS - (System.currentTimeMillis() - startTime);
			try {
				// A frame that overran still sleeps 10 ms, so the loop never spins; an interrupt
				// only cuts the sleep short, and only running ends the loop.
				sleep(sleepTime > 0 ? sleepTime : 10);
			} catch (InterruptedException e) {
			}
		}
	}
}
