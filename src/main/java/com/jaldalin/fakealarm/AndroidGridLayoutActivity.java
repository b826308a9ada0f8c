/*
 * Shows the alarm thumbnails in a grid with a banner ad above it, and opens AlarmActivity for the
 * tapped cell. The tapped index is both saved in shared preferences and sent as an extra, and
 * AlarmActivity uses it to index its parallel arrays.
 */
package com.jaldalin.fakealarm;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AndroidGridLayoutActivity extends Activity {
		 SharedPreferences shared;
		 SharedPreferences.Editor editor;
		 public static final String ALARM_POS="AlarmPosition"; 
		 private AdView adView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	   
	    //Initialise banner ad
	    
	    setContentView(R.layout.activity_android_grid_layout);
	    adView= new AdView(this);
	    adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"); //AdMob id for app
	    adView.setAdSize(AdSize.SMART_BANNER);				
	    LinearLayout mylayout= (LinearLayout)findViewById(R.id.mainLayout);
	    // Index 0 places the banner before the layout's other children.
	    mylayout.addView(adView,0);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
	    
	    
	    
	    
	    GridView gridView = (GridView) findViewById(R.id.grid_view);
	  
	    shared= this.getSharedPreferences("SharedPreferences", MODE_PRIVATE);
		editor=shared.edit();
		
	    
	    // Instance of ImageAdapter Class
	    gridView.setAdapter(new ImageAdapter(this));
	    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
	        
	        	Intent i =new Intent(getApplicationContext(),AlarmActivity.class);
	        	// commit() writes synchronously, so the value is stored before AlarmActivity reads
	        	// AlarmPosition in its onCreate. The grid index lines up with AlarmActivity's
	        	// arrays because both follow ImageAdapter's order.
	        	editor.putInt(ALARM_POS, position);
	            editor.commit();
	        	i.putExtra("id", position);
	        	startActivity(i);   
	        }
	    });
	    
	    
	    
	
	}
	
	

}
