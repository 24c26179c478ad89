/*
 * Shows four characters in a list. A tap stores the row index as "nv" in the shared "higher"
 * preferences and starts Game, which reads it to pick sprites; rows after the first also launch
 * QCvaogame first. Opening the menu resets the choice to 0.
 */
package com.callerex.gorunrun;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

public class menu extends Activity {
	 ListView listView;
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 setContentView(R.layout.activity_menu);
	        SharedPreferences pref = getApplicationContext().getSharedPreferences("higher", MODE_PRIVATE);
	        SharedPreferences.Editor editor = pref.edit();
		 	listView=findViewById(R.id.listv);
		 	final String[] values = new String[]{"BOY -Character Default NO ADS","GIRL - View ADS to Unlock",
		 			"X-BOY - View ADS to Unlock","S-GIRL - View ADS to Unlock"
		 			};            
		 	// Must keep the same order and count as values, because the row position doubles as
		 	// the character index.
		 	Integer[] imageId = {
		 			R.drawable.a,
		 			R.drawable.a1,
		 			R.drawable.a2,
		 			R.drawable.a3               
		 	};
		 	// Clears any choice left from an earlier visit.
		 	editor.putInt("nv", 0);
	 	    editor.commit();
		 	
            listi adapter = new listi(this, values,
                    imageId);
		
		listView=findViewById(R.id.listv);
		listView.setAdapter(adapter);		
		 listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	            @Override
	            public void onItemClick(AdapterView<?> parent, final View view,
	                int position, long id) {
	            	vaogame(position);
	            }	 
	       });	 		
	}
	  /**
	   * j is the tapped row, 0 to 3, and also selects the matching menu background.
	   */
	  public void vaogame(int j){
          RelativeLayout layout = findViewById(R.id.activity_menu);
          switch(j){
              case 0:layout.setBackgroundResource(R.drawable.backmenu);break;
              case 1:layout.setBackgroundResource(R.drawable.backmenu_1);break;
              case 2:layout.setBackgroundResource(R.drawable.backmenu_2);break;
              case 3:layout.setBackgroundResource(R.drawable.backmenu_3);break;
          }
          Intent qcIntent = new Intent(this, QCvaogame.class);
          if (j > 0){
        	  startActivity(qcIntent);
          }
          SharedPreferences pref = getSharedPreferences("higher", MODE_PRIVATE);
          SharedPreferences.Editor editor = pref.edit();
          // commit writes before Game starts, and Game's view reads "nv" in its constructor.
          editor.putInt("nv", j);
	      editor.commit();
          Intent  mntIntent = new Intent(this,Game.class);
          startActivity(mntIntent);
          

	  }

	    
}
