package com.callerex.gorunrun;

import android.content.Context;
import android.content.SharedPreferences;

public class hwc {

	/**
	 * Stores the int text under the key named value in the "higher" preferences, the same file
	 * Game and menu read.
	 */
	public static void ghidulieu(Context con, int text, String value ) {
   
        SharedPreferences pref = con.getSharedPreferences("higher", 0);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(value,text);
	    editor.commit();	    
	}
	/**
	 * Returns 0 when nothing is stored under the key.
	 */
	public static int docdulieu(Context con,String value) {		
		SharedPreferences pref = con.getSharedPreferences("higher", 0);
		return pref.getInt(value,0);
		
	}
}
