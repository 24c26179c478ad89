/*
 * Robolectric tests for the menu activity: each builds it fresh, finds the ListView listv and
 * clicks rows through pick, then checks the rows shown, the value stored under "nv" and the
 * activities the menu starts.
 */
package com.callerex.gorunrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	private menu menu;
	private ListView list;

	@Before
	public void open() {
		Device.sound();
		// Device.sound runs first so any MediaPlayer the menu or a later Game creates has media
		// info.
		menu = Robolectric.buildActivity(menu.class).setup().get();
		list = menu.findViewById(R.id.listv);
	}

	private void pick(int row) {
		// performItemClick needs the row's child view, so only rows already laid out can be
		// picked; setup() has laid out all four.
		list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row));
	}

	@Test
	public void listsTheFourCharactersWithImageAndLabel() {
		assertEquals(4, list.getChildCount());
		int[] images = {R.drawable.a, R.drawable.a1, R.drawable.a2, R.drawable.a3};
		String[] labels = {"BOY -Character Default NO ADS", "GIRL - View ADS to Unlock", "X-BOY - View ADS to Unlock",
				"S-GIRL - View ADS to Unlock"};
		for (int row = 0; row < 4; row++) {
			View view = list.getChildAt(row);
			assertEquals(labels[row], ((TextView) view.findViewById(R.id.txt)).getText().toString());
			// getCreatedFromResId names the drawable the row's ImageView was set from.
			assertEquals(images[row], shadowOf(((ImageView) view.findViewById(R.id.img)).getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void boyStartsTheGameWithoutTheAd() {
		pick(0);
		assertEquals(0, hwc.docdulieu(menu, "nv"));
		assertNotNull(menu.findViewById(R.id.activity_menu).getBackground());
		assertEquals(Game.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		// Null here shows row 0 starts Game and nothing else, no ad screen.
		assertNull(shadowOf(menu).getNextStartedActivity());
	}

	@Test
	public void lockedCharacterOpensTheAdThenPlaysWithItsBitmaps() {
		pick(2);
		assertEquals(2, hwc.docdulieu(menu, "nv"));
		// Intents come back newest first, so Game's comes out before the ad's QCvaogame one.
		Intent game = shadowOf(menu).getNextStartedActivity();
		assertEquals(QCvaogame.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		Game.GameView view = (Game.GameView) ((ViewGroup) Robolectric.buildActivity(Game.class, game).setup().get()
				.findViewById(android.R.id.content)).getChildAt(0);
		// The centre of run1 must match pixel (24, 36) of chay2_1, so character 2 must draw its
		// runner from chay2_1.
		assertEquals(BitmapFactory.decodeResource(menu.getResources(), R.drawable.chay2_1).getPixel(24, 36),
				view.run1.getPixel(view.run1.getWidth() / 2, view.run1.getHeight() / 2));
	}
}
