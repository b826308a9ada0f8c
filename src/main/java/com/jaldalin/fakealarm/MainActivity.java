/*
 * Serves as the launcher screen. It opens the private "SharedPreferences" file into a static
 * field, binds a checkbox to the "screenlock" boolean, and gives a button that opens the alarm
 * grid.
 */
package com.jaldalin.fakealarm;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

public class MainActivity extends Activity {
	
	/**
	 * Static so that other classes can read it as MainActivity.sharedPref. It is assigned only in
	 * onCreate, so it stays null until this activity has been created once.
	 */
	static SharedPreferences sharedPref;
	CheckBox screenLock;
	Button alarms;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		sharedPref=getSharedPreferences("SharedPreferences", MODE_PRIVATE);
		
		screenLock=(CheckBox) findViewById(R.id.screenlock);
		// The default is true, so the box starts checked before the key has ever been written.
		screenLock.setChecked(sharedPref.getBoolean("screenlock", true));
		// The listener is attached after setChecked, so loading the saved value does not write it
		// back.
		screenLock.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				sharedPref.edit().putBoolean("screenlock", isChecked).commit();
			}
		});
		
		alarms=(Button) findViewById(R.id.alarms);
		alarms.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, AndroidGridLayoutActivity.class));
			}
		});
	}
}
