/*
 * Runs a side-scrolling runner game on a full-screen SurfaceView; a gameloop thread built around
 * the view is started when the surface is created and stopped when it is destroyed. Each onDraw
 * call is one frame: it moves the game state by fixed pixel steps and then paints it. A tap makes
 * the character jump for three frames, which collects a coin in reach and clears knives. A knife
 * reaching the character while it is on the ground ends the game. GameView's fields hold all game
 * state, which onDraw, onTouchEvent and their helpers read and write. The sprite set comes from
 * the "nv" value that menu stores in the shared "higher" preferences, where hwc also keeps the
 * high score.
 */
package com.callerex.gorunrun;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

/**
 * Hosts the game view and owns the four media players, so they are released when the activity is
 * destroyed.
 */
public class Game extends Activity {
    

	/**
	 * Created with the view in the GameView constructor, and replaced in surfaceCreated when it
	 * has already been started.
	 */
	gameloop gameLoopThread;

	/**
	 * Created at the end of the GameView constructor; every start call is gated on soundOn.
	 */
	MediaPlayer jumpSound,coinSound,bgMusic,endMusic;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to be called before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		         WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(new GameView(this));
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		jumpSound.release();
		coinSound.release();
		bgMusic.release();
		endMusic.release();
	}

	/**
	 * Holds the whole game state in int flags and pixel counters. Positions move in steps of 10,
	 * 20 or 40, and the hit and wrap checks use exact equality, so start positions are rounded to
	 * those steps.
	 */
	public class GameView extends SurfaceView {
		

		private SurfaceHolder holder;
		private int runFrame = 0;
		private int touchX ,touchY;
		private int spareY = 0;
		/**
		 * Lowered by 10 per frame and reset to 0 once it reaches -bgWidth.
		 */
		private int bgOffset = 0;
		/**
		 * Frames spent in the current jump; the jump ends when this reaches 3.
		 */
		private int jumpFrames = 0;
		/**
		 * Set to 0 in onDraw when the stored volume is 0; nothing here sets it back to 1.
		 */
		private int soundOn =1;
        int jumping = 0;
        /**
         * Pixel inset for layout, and also the base knife speed: knife m moves margin*(m+1) per
         * frame.
         */
        int margin = 20;
        int coinCount=0;
		
		int coinX = 0;
		/**
		 * 0 while playing, 1 after endGame; at 1, scrolling, knives, the coin and the run frames
		 * stop moving.
		 */
		int gameOver = 0;		
		/**
		 * Each knife counts down from knifeStartX toward 0; a knife at margin*2 while the
		 * character is on the ground ends the game.
		 */
		int[] knifeX = new int[]{0,0,0,0};
		int [] knifeStartX = new int[]{0,0,0,0};
		int characterIndex=0;
		int score = 0;
		int resetRequested = 0;
		/**
		 * Set to 0 on a knife hit; health <= 0 enables the share and again buttons in
		 * onTouchEvent.
		 */
		int health=1;
		int panelY=0; // Game over panel from top
		/**
		 * Set only when the music actually starts, so with sound off the start branch at the end
		 * of onDraw runs on every frame.
		 */
		int musicStarted=0;
		int highscore=0;
		Bitmap run1 ,run2,jumpBitmap ,backgroundBitmap,knife,note1,note2,note3,note4,coin2,scoreIcon
				,coin,endScreen,gameOverBitmap,shareBtn,againBtn;
		int screenHeight;
        int volume;
        /**
         * Screen width rounded up to the next multiple of 10, adding a full 10 when it is already
         * one: 1080 gives 1090.
         */
        private int bgWidth;
		@SuppressLint("NewApi")
		public GameView(Context context) {
			super(context);
			gameLoopThread = new gameloop(this);
			holder = getHolder();
			// Ties the loop thread to the surface: stopped and interrupted on destroy, started on
			// create.
			holder.addCallback(new SurfaceHolder.Callback() {

				public void surfaceDestroyed(SurfaceHolder holder) {
					gameLoopThread.setRunning(false);
					gameLoopThread.getThreadGroup().interrupt();									

				}

				@SuppressLint("WrongCall")
				public void surfaceCreated(SurfaceHolder holder) {
					// A thread runs once: a surface created again gets a new loop.
					if (gameLoopThread.getState() != Thread.State.NEW)
						gameLoopThread = new gameloop(GameView.this);
					gameLoopThread.setRunning(true);
					gameLoopThread.start();
				}

				public void surfaceChanged(SurfaceHolder holder, int format,
						int width, int height) {
				}

			});
			Display display = Game.this.getWindowManager().getDefaultDisplay();			
			
			// Rounds the width down to a multiple of 10, then up to a multiple of knife m's speed
			// (20 or 40). knifeX[m] then steps exactly onto margin*2 for the hit test. Width 1290
			// gives 1300 for knife 0 and 1320 for knife 1.
			for (int m=0;m<2; m++){
				knifeStartX[m] = display.getWidth();
				knifeStartX[m] = knifeStartX[m]-knifeStartX[m]%10;
				int mt=margin+margin*m;
				if (knifeStartX[m]%mt>0){
					knifeStartX[m]=knifeStartX[m]+(mt-knifeStartX[m]%mt);
				}
				knifeX[m] = knifeStartX[m];
			}			

			screenHeight = display.getHeight();
			
			// The coin starts at the rounded width too, a multiple of 10, so the step of 10 per
			// frame can hit -knifeStartX[0]/2 exactly and coinX%20 is always 0 or 10 (or -10,
			// which matches no case).
			coinX=knifeStartX[0];
			// The game-over panel starts just below the screen and slides up from here in onDraw.
			panelY=screenHeight;					
			loadHighScore();
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 1;
            bgWidth=display.getWidth()+(10-display.getWidth()%10);
            againBtn= BitmapFactory.decodeResource(getResources(), R.drawable.again,options);
            shareBtn= BitmapFactory.decodeResource(getResources(), R.drawable.sharefb,options);
            backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.back,options);
            SharedPreferences pref = getApplicationContext().getSharedPreferences("higher", MODE_PRIVATE);
            // menu writes 0 to 3, one per list row. No case below matches other values, which
            // would leave these four bitmaps null.
            characterIndex = pref.getInt("nv",0);
			 switch (characterIndex) {
			 case 0: 	 run1= BitmapFactory.decodeResource(getResources(), R.drawable.chay_1,options);
			 run2= BitmapFactory.decodeResource(getResources(), R.drawable.chay_2,options);
				jumpBitmap= BitmapFactory.decodeResource(getResources(), R.drawable.nhay,options);				 
				gameOverBitmap=BitmapFactory.decodeResource(getResources(), R.drawable.gameover,options);break;
			 case 1:    run1= BitmapFactory.decodeResource(getResources(), R.drawable.chay1_1,options);
						run2= BitmapFactory.decodeResource(getResources(), R.drawable.chay1_2,options);
						jumpBitmap= BitmapFactory.decodeResource(getResources(), R.drawable.nhay1,options);
						gameOverBitmap=BitmapFactory.decodeResource(getResources(), R.drawable.gameover1,options);break;
			 case 2:    run1= BitmapFactory.decodeResource(getResources(), R.drawable.chay2_1,options);
						run2= BitmapFactory.decodeResource(getResources(), R.drawable.chay2_2,options);
						jumpBitmap= BitmapFactory.decodeResource(getResources(), R.drawable.nhay2,options);
						gameOverBitmap=BitmapFactory.decodeResource(getResources(), R.drawable.gameover2,options);break;
			 case 3:    run1= BitmapFactory.decodeResource(getResources(), R.drawable.chay3_1,options);
						run2= BitmapFactory.decodeResource(getResources(), R.drawable.chay3_2,options);
						jumpBitmap= BitmapFactory.decodeResource(getResources(), R.drawable.nhay3,options);
						gameOverBitmap=BitmapFactory.decodeResource(getResources(), R.drawable.gameover3,options);break;
		 }
			 
		  coin= BitmapFactory.decodeResource(getResources(), R.drawable.coin,options);
		  coin2= BitmapFactory.decodeResource(getResources(), R.drawable.coin2,options);
			endScreen = BitmapFactory.decodeResource(getResources(), R.drawable.note5,options);

			knife= BitmapFactory.decodeResource(getResources(), R.drawable.kinfe,options);			
			
		    note1= BitmapFactory.decodeResource(getResources(), R.drawable.note1,options);
		    note2= BitmapFactory.decodeResource(getResources(), R.drawable.note2,options);
		    note3= BitmapFactory.decodeResource(getResources(), R.drawable.note3,options);
		    note4= BitmapFactory.decodeResource(getResources(), R.drawable.note5,options);		
		    
		  // Two thirds of width and height; this has to be scaled before the buttons, whose size
		  // comes from the space it leaves.
		  gameOverBitmap = Bitmap.createScaledBitmap(gameOverBitmap,knifeStartX[0]*2/3,screenHeight*2/3,true);
		     
		    note1 =Bitmap.createScaledBitmap(note1, knifeStartX[0],screenHeight, true);
		    note4 =Bitmap.createScaledBitmap(note4, knifeStartX[0],screenHeight, true);
		    note2 =Bitmap.createScaledBitmap(note2, knifeStartX[0],screenHeight, true);
		    note3 =Bitmap.createScaledBitmap(note3, knifeStartX[0],screenHeight, true);
		    // Twice the screen width, so the image still covers the screen while bgOffset runs
		    // from 0 to -width.
		    backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap,
					knifeStartX[0]*2,screenHeight,true);
			run2= Bitmap.createScaledBitmap(run2,screenHeight*2/9, screenHeight/3, true); 
			run1= Bitmap.createScaledBitmap(run1, screenHeight*2/9, screenHeight/3, true); 
			jumpBitmap = Bitmap.createScaledBitmap(jumpBitmap, screenHeight*2/9,screenHeight/3, true);
			knife = Bitmap.createScaledBitmap(knife, screenHeight/6, screenHeight/6, true);
			coin = Bitmap.createScaledBitmap(coin, screenHeight/8, screenHeight/8, true);
			// Button height is a quarter of the height left by the panel, and the width is six
			// times that: screen height 720 leaves 240, giving 60 by 360.
			shareBtn = Bitmap.createScaledBitmap(shareBtn, ((screenHeight-gameOverBitmap.getHeight())/4)*6, (screenHeight-gameOverBitmap.getHeight())/4, true);
			againBtn = Bitmap.createScaledBitmap(againBtn, ((screenHeight-gameOverBitmap.getHeight())/4)*6, (screenHeight-gameOverBitmap.getHeight())/4, true);
			coin2 = Bitmap.createScaledBitmap(coin2, screenHeight/8, screenHeight/8, true);
			// Scaled from the already scaled coin, down to 1/12 of the height.
			scoreIcon = Bitmap.createScaledBitmap(coin, screenHeight/12, screenHeight/12, true);
			endScreen = Bitmap.createScaledBitmap(endScreen, knifeStartX[0],screenHeight, true);
			bgMusic= MediaPlayer.create(Game.this, R.raw.jazzyfrenchy);
			
			jumpSound = MediaPlayer.create(Game.this, R.raw.jump);
			coinSound = MediaPlayer.create(Game.this, R.raw.cointake);
			endMusic = MediaPlayer.create(Game.this, R.raw.end);
		}

		/**
		 * Writes the bitmap as a JPEG at quality 90 into a runrungo folder on external storage,
		 * creating the folder if needed. Returns a file Uri, or null when any step throws. The
		 * name joins hour, minute, second and millisecond with no padding or separators, so
		 * 9:05:07.123 gives 957123.jpg.
		 */
		public Uri saveBitmap(Bitmap bm) {
		    Calendar cal = Calendar.getInstance();
		    int millisecond = cal.get(Calendar.MILLISECOND);
		    int second = cal.get(Calendar.SECOND);
		    int minute = cal.get(Calendar.MINUTE);
		    int hourofday = cal.get(Calendar.HOUR_OF_DAY);
		    String _time = ""+hourofday+minute+second+millisecond;
		    _time += ".jpg";
		    String file_path = Environment.getExternalStorageDirectory().getAbsolutePath() +"/runrungo";
		    Uri url = null ;
		    try {
		        File dir = new File(file_path);
		        if (!dir.exists()) {
		            dir.mkdirs();
		        }
		        File file = new File(dir, _time);
		        FileOutputStream fOut = new FileOutputStream(file);
		        bm.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
		        fOut.flush();
		        fOut.close();
		        url= Uri.fromFile(file);
		        Toast.makeText(getApplicationContext(), "The image had saved in " + url,Toast.LENGTH_LONG).show();
		    } catch (Exception e) {
		        Log.e("error in saving image", e.getMessage());
		    }

		    return url;
		}
		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// Any press starts a jump; onDraw ignores the flag after game over.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				jumping=1;
				touchX=(int)event.getX();
				touchY=(int)event.getY();
				// These areas react whenever health <= 0, including while the panel is still
				// sliding up and the buttons are not yet drawn.
				if (touchX>knifeStartX[0]/2+margin && touchX<knifeStartX[0]/2 +margin+shareBtn.getWidth()
						&& touchY >screenHeight- shareBtn.getHeight()-margin && health <=0){
					 // endGame drew the score panel onto endScreen, so the shared image shows the
					 // final score.
					 Uri path=saveBitmap(endScreen);
					 if(path!=null){
						 Intent sendIntent = new Intent();
					     sendIntent.setAction(Intent.ACTION_SEND);
					        sendIntent.putExtra(Intent.EXTRA_TEXT,"Very fun , let play with me!!! "+"https://play.google.com/store/apps/details?id="+
					              getPackageName());
					        sendIntent.putExtra(Intent.EXTRA_STREAM,path);
					        sendIntent.setType("image/jpeg");
					        startActivity(Intent.createChooser(sendIntent, "Share Your Score"));
					        finish();
					 }
					
					}
				
				// "again" button, only shown once the game is over
				if (touchX>knifeStartX[0]/2-margin-shareBtn.getWidth() && touchX<knifeStartX[0]/2 +margin
						&& touchY >screenHeight- shareBtn.getHeight()-margin && health <=0){
					// Closing the activity ends this round; a new one needs Game started again, as
					// menu does on a row tap.
					finish();
				}
				}
			return true;
		}	
				
		
		
		@SuppressLint("WrongCall")
		protected void onDraw(Canvas canvas) {
            Paint paint = new Paint();
            Typeface tf = Typeface.createFromAsset(getAssets(), "font.ttf");
            paint.setTypeface(tf);
			paint.setAntiAlias(true);
			paint.setFakeBoldText(true);  
			paint.setTextSize(24);
			paint.setColor(Color.RED);
            SharedPreferences pref = getApplicationContext().getSharedPreferences("higher", MODE_PRIVATE);
            // A missing value reads as 0, which turns sound off until the view is recreated.
            volume = pref.getInt("vloume", 0);
            if (volume  == 0){
                soundOn=0;
            }
            canvas.drawColor(Color.BLACK);
			if (gameOver == 0)
				bgOffset -= 10;
			// The reset runs before drawing, so -width is the lowest offset drawn. Width 1080
			// gives bgWidth 1090, and at -1090 the offset returns to 0; the last drawn offset is
			// -1080, where the 2160-wide image still covers the screen.
			if ((bgWidth+bgOffset) <= 0)
				bgOffset =0;
			canvas.drawBitmap(backgroundBitmap, bgOffset, 0, null);
			if(gameOver == 0)
				runFrame += 5;
			// runFrame cycles 5, 10, 15, then 20 snaps back to 5; its parity picks run2, run1,
			// run2.
			if (runFrame == margin)
				runFrame = 5;
			if (jumping == 0) {	
				// Running frames show until the panel reaches its resting row; after that the
				// panel block below draws the character.
				if (panelY>(screenHeight-gameOverBitmap.getHeight())/2 -margin ){	
							
				switch (runFrame % 2) {				
				 case 0: canvas.drawBitmap(run1, margin, screenHeight - run1.getHeight()-margin, null);
						break;
				 case 1: canvas.drawBitmap(run2, margin, screenHeight - run1.getHeight()-margin, null);
						break;
				}}
				if (gameOver == 0){
					for (int m=0; m<2; m++){
					// The hit test reads the position set by the previous frame's drawKnife,
					// before this frame moves the knife. Knife 1 moves only once the score reaches
					// 100.
					if (knifeX[m] == margin*2){
						health=0;
						endGame(canvas,paint);
						}}}
			}
			if (jumping == 1 && gameOver == 0) {
                if (soundOn == 1) {
                    jumpSound.start();
                }
				canvas.drawBitmap(jumpBitmap, margin, screenHeight
						- run1.getHeight()*3 / 2-margin, null);
				int cm=margin*3/2;
				// The coin counts as taken when its left edge is between margin/2 and 1.5*margin
				// plus the runner width, that is 10 to 30+width pixels. It then restarts at the
				// right edge.
				if (coinX<=cm + run1.getWidth()&&coinX>=margin/2){
                    if (soundOn == 1) {
                        coinSound.start();
                    }
					coinX=knifeStartX[0];
					score+=10;
					coinCount+=10;
					
					// note3 covers the whole screen for this frame as a pickup flash.
					canvas.drawBitmap(note3, 0, 0, null);
				}
				jumpFrames ++;
				if (jumpFrames == 3) {
					jumping = 0;
					jumpFrames = 0;
				}
			}	
			if (gameOver == 0)
				coinX-=10;
			// Equality works only because coinX and knifeStartX[0] are both multiples of 10
			// and of 20 respectively.
			if	(coinX==-knifeStartX[0]/2) 
				coinX=knifeStartX[0];
			switch (coinX%20) {			
							
			case 0:	canvas.drawBitmap(coin, coinX, screenHeight -
			run1.getHeight()*3 / 2 , null);break;
				case 10:canvas.drawBitmap(coin2, coinX, screenHeight -
						run1.getHeight()*3 / 2 , null);break;
					}
			
			// Knives are added by score. Up to 50 only knife 0 moves; above that score/50 knives
			// move, capped at 2, so 60 gives one and 100 or more gives two.
			if(score<=50){
				drawKnife(0,canvas,0);
				}
			else {
				int j=score/50;
				if (j>2)
					j=2;
				for (int m=0;m<j; m++)				
				
				drawKnife(m,canvas,1);
			}
				
			// The panel slides up 10 pixels per frame until it reaches its resting row, (height -
			// panel height)/2 - margin: height 720 gives 100.
			if (gameOver == 1 && panelY>(screenHeight-gameOverBitmap.getHeight())/2 -margin){
				panelY-=10;
				canvas.drawBitmap(gameOverBitmap, (knifeStartX[0] - gameOverBitmap.getWidth()) / 2,
						panelY, null);				
								}
		
			// Once the panel rests, panelY counts down by 1 per frame as a clock and wraps back to
			// the resting row at 0. Its last digit shows run1 for 0 to 5 and the jump sprite for 6
			// to 9, so the character hops on the end screen.
			if (gameOver == 1 && panelY<=(screenHeight-gameOverBitmap.getHeight())/2 -margin){					
				canvas.drawBitmap(shareBtn,  knifeStartX[0]/2 +margin,
						screenHeight -shareBtn.getHeight()-margin/2, null);
				canvas.drawBitmap(againBtn,  knifeStartX[0]/2-shareBtn.getWidth() -margin,
						screenHeight -shareBtn.getHeight()-margin/2, null);
				panelY--;
				if (panelY==0)
					panelY= (screenHeight-gameOverBitmap.getHeight())/2 -margin;					
				switch (panelY % 10) {				
				case 0: canvas.drawBitmap(run1, margin, screenHeight - run1.getHeight()-margin, null);
				break;
		 case 1: canvas.drawBitmap(run1, margin, screenHeight - run1.getHeight()-margin, null);
				break;
				case 2: canvas.drawBitmap(run1, margin, screenHeight - run1.getHeight()-margin, null);
				break;
				case 3: canvas.drawBitmap(run1, margin, screenHeight - run1.getHeight()-margin, null);
				break;
				case 4: canvas.drawBitmap(run1, margin, screenHeight - run1.getHeight()-margin, null);
				break;
				case 5: canvas.drawBitmap(run1, margin, screenHeight - run1.getHeight()-margin, null);
				break;
			
				case 6: canvas.drawBitmap(jumpBitmap, margin, screenHeight
						- run1.getHeight()*3 / 2-margin, null);
				break;
		 case 7: canvas.drawBitmap(jumpBitmap, margin, screenHeight
					- run1.getHeight()*3 / 2-margin, null);
			break;
				case 8: canvas.drawBitmap(jumpBitmap, margin, screenHeight
						- run1.getHeight()*3 / 2-margin, null);
				break;
		 case 9: canvas.drawBitmap(jumpBitmap, margin, screenHeight
					- run1.getHeight()*3 / 2-margin, null);
			break;
		}
				drawGameOverPanel(canvas,paint);				
		}
			paint.setTextAlign(Paint.Align.LEFT);
			paint.setColor(Color.WHITE);
			canvas.drawText("SCORE : "+score, knifeStartX[0]/2, scoreIcon.getHeight() +margin*3/2, paint);
			canvas.drawText(" : "+coinCount,run1.getWidth()/2, scoreIcon.getHeight() +margin*3/2, paint);
			canvas.drawBitmap(scoreIcon, 0, scoreIcon.getHeight(), null);
			// Covers health reaching 0 without endGame having run; the gameOver check keeps it
			// from running twice.
			if (health<=0 && gameOver==0)
				endGame(canvas,paint);
			if (resetRequested == 1)
				restartGame();
			// Re-reads the high score each time this branch runs.
			if (musicStarted ==0){
				loadHighScore();
                if (soundOn == 1) {
                    bgMusic.start();
                    bgMusic.setLooping(true);
                    musicStarted = 1;
                }
			}
		}						
		
		void  restartGame(){
			 finish();
		}
		/**
		 * Moves the knife left by its speed, which is 0 after game over, and draws it shifted by
		 * half a runner width. Once the knife drops below 0 it goes back to its start and score
		 * gains 5. With speed 20 from 1300: 40 is the hit-test position, 0 still stays, and -20
		 * triggers the reset.
		 */
		void drawKnife(int index,Canvas canvas,int status){
			int speed=margin+margin*index;
			if (gameOver==1)
			speed=0;
			knifeX[index] = knifeX[index] -speed;
			canvas.drawBitmap(knife,knifeX[index] +run1.getWidth()/2, screenHeight - margin- knife.getHeight()
					, null);
			if(knifeX[index] < 0) {
				knifeX[index]=knifeStartX[index];
				score+=5;
			}
		}
		
		/**
		 * Draws the panel at its resting row with the score and the larger of score and stored
		 * high score. endGame uses it to draw onto endScreen, and onDraw to draw on screen.
		 */
		void drawGameOverPanel(Canvas canvas, Paint paint){
			paint.setColor(Color.BLACK);
			canvas.drawBitmap(gameOverBitmap, (knifeStartX[0] - gameOverBitmap.getWidth()) / 2,
					(screenHeight - gameOverBitmap.getHeight()) / 2-margin, null);

			canvas.drawText("YOUR SCORE : "+score, knifeStartX[0]/2-gameOverBitmap.getWidth()/6 , 
					(screenHeight )/2-coin.getHeight()-margin, paint);
			if (score<highscore)
			canvas.drawText("HIGH SCORE : "+highscore, knifeStartX[0]/2-gameOverBitmap.getWidth()/6,
					(screenHeight )/2 , paint);
			else                    
			canvas.drawText("HIGH SCORE : "+score, knifeStartX[0]/2-gameOverBitmap.getWidth()/6,
					(screenHeight )/2 , paint);
		}
		
		/**
		 * hwc returns 0 when nothing has been saved yet.
		 */
		void loadHighScore() {
			highscore = hwc.docdulieu(getApplicationContext(),"HighScore") ;
		}
		
		
		/**
		 * Marks the game over, swaps the background music for the end tune and draws the score
		 * panel onto endScreen for sharing. It stores the score as the high score when it beats
		 * the stored one.
		 */
		void endGame(Canvas canvas, Paint paint) {
			Canvas cv=new Canvas(endScreen);
			gameOver = 1;
            if (soundOn == 1) {
                endMusic.start();
            }
			bgMusic.stop();
			drawGameOverPanel(cv,paint);
			if (highscore < score)
				hwc.ghidulieu(getApplicationContext(),score, "HighScore");
		}
	}

}
