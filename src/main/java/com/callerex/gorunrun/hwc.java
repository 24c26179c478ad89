package com.callerex.gorunrun;

import android.content.Context;
import android.content.SharedPreferences;

public class hwc {

	/**
	 * Stores the int value under the key in the "higher" preferences, the same file
	 * Game and menu read.
	 */
	public static void ghidulieu(Context con, int value, String key ) {
   
        SharedPreferences pref = con.getSharedPreferences("higher", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key,value);
	    editor.commit();	    
	}
	/**
	 * Returns 0 when nothing is stored under the key.
	 */
	public static int docdulieu(Context con,String key) {		
		SharedPreferences pref = con.getSharedPreferences("higher", Context.MODE_PRIVATE);
		return pref.getInt(key,0);
		
	}
}
