/*
 * Shows one alarm from a fixed list of 18, with its title, full-size picture and a looping sound,
 * and lets the user step through the list and start or stop playback. mAlarms, mStrings and
 * ImageAdapter's mFullThumbIds are parallel arrays, all read at the same index, position. onCreate
 * picks the starting index from shared preferences, builds the player and wires three buttons.
 * Prev and next save each new index and swap the sound through playSample. A full wake lock is
 * held between onResume and onPause.
 */
package com.jaldalin.fakealarm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;

public class AlarmActivity extends Activity {
	
	/**
	 * Static field, created in onCreate and released in onDestroy.
	 */
	static MediaPlayer alarm;
	Button play,prev,next;
	ImageView imageView;
	ImageAdapter imageAdapter;
	int position;
	/**
	 * playOrStop is true while the sound is stopped, so the next play click starts it. prepOrNot
	 * records whether the player is prepared, because after stop() a MediaPlayer needs prepare()
	 * before start() works again.
	 */
	Boolean playOrStop,prepOrNot;
	TextView names;
	WakeLock wakeLock;
	SharedPreferences SharedPrefs;
	SharedPreferences.Editor editor;
	/**
	 * Sound resources indexed by position; entry i belongs with mStrings[i] and with
	 * ImageAdapter's picture arrays at i.
	 */
	public Integer[] mAlarms = {
			R.raw.acollectionsiren,R.raw.alarmdanger,R.raw.awesomeold,R.raw.beepalarm,
			R.raw.bigalert, R.raw.burgalarintruder,R.raw.alarmevacuatebuilding,R.raw.modernalarmone,R.raw.modernalarmtwo,
			R.raw.mwnuke,R.raw.parameter,R.raw.startrek,R.raw.airraidsiren,R.raw.smokealarm,R.raw.submarine,R.raw.policesiren,
			R.raw.firealarm,R.raw.caralarm
	};
	
	public Integer[] mStrings = {R.string.factory,R.string.intruder,R.string.oldsiren,R.string.smokealarm,
				R.string.nuclear,R.string.burglar,R.string.evac,R.string.perimbreach,R.string.high,
				R.string.nuke,R.string.perimbreachtwo,R.string.redalert,R.string.airraid,R.string.smokealarmtwo,
				R.string.submarine,R.string.policesiren,R.string.firealarm,R.string.caralarm};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alarm);
		//Initialise Ad
		AdView adView =(AdView) this.findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
		
		// Check sharedpref is screen lock is enabled and act accordingly
		if(MainActivity.sharedPref.getBoolean("screenlock", true)){
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);   //activates screen turn on
		
		}
		
		//Retrieve the relevant alarm
		Intent i=getIntent();
		SharedPrefs=getSharedPreferences("SharedPreferences", MODE_PRIVATE);
		int backup= i.getExtras().getInt("id");
		// The saved AlarmPosition wins, and the intent's id extra is used only when that key is
		// absent; the grid screen writes both with the same index before launching this screen.
		position=SharedPrefs.getInt("AlarmPosition", backup);
		editor=SharedPrefs.edit();
			
		names=(TextView) findViewById(R.id.namestitle);
		names.setText( mStrings[position]);
		
		imageView = (ImageView) findViewById(R.id.full_image_view);
		imageAdapter=new ImageAdapter (this);
		imageView.setImageResource(imageAdapter.mFullThumbIds[position]);
		
		// MediaPlayer.create returns a player that is already prepared, which is why prepOrNot
		// starts true.
		alarm=MediaPlayer.create(this,mAlarms[position]);
		alarm.setLooping(true);
		prepOrNot=true;
		
		play=(Button) findViewById(R.id.play);
		prev=(Button) findViewById(R.id.prev);
		next=(Button) findViewById(R.id.next);
		
		prev.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Stops at the first entry; the new index is saved so that reopening this screen
				// returns to it.
				if (position>0){
					editor.putInt("AlarmPosition", position-1);
					position=position-1;
					imageView.setImageResource(imageAdapter.mFullThumbIds[position]);
					editor.commit();
					names.setText(mStrings[position]);
					playSample(mAlarms[position]);
				}
				
					
			}
		});
		
		
		next.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				// The bound is mStrings.length - 1, which is 17 for 18 entries, so the index stays
				// inside every parallel array.
				if (position< mStrings.length-1){
					editor.putInt("AlarmPosition", position+1);
					position=position+1;
					imageView.setImageResource(imageAdapter.mFullThumbIds[position]);
					editor.commit();
					names.setText(mStrings[position]);
					playSample(mAlarms[position]);
				}
				
					
			}
		});
		
		
		playOrStop=true;
		play.setOnClickListener(new OnClickListener(){
		
			@Override
			public void onClick(View v) {
				if (playOrStop){
					play.setText(R.string.stop);
					playOrStop=false;
					
					// Only a player that has been stopped needs prepare(); calling it on an
					// already prepared player throws IllegalStateException.
					if(!prepOrNot){
						
						try {
							alarm.prepare();
							prepOrNot=true;
						} catch (IllegalStateException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
						 
						
					}
					alarm.start();
				}else{
					// stop() leaves the player in the stopped state, so the flag is cleared and
					// the next start prepares it first.
					alarm.stop();
					play.setText(R.string.playb);
					prepOrNot=false;
			
					playOrStop=true;
				}
			}});
			
	}
	
	/**
	 * Swaps the loaded sound in place: reset, load the raw resource by offset and length, then
	 * prepare. Looping is set again because reset() clears it. Playback starts again if the alarm
	 * was playing.
	 */
	private void playSample(int resid) {
		AssetFileDescriptor afd = getApplicationContext().getResources().openRawResourceFd(resid);
    
    try {
        alarm.reset();
        alarm.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getDeclaredLength());
        alarm.prepare();
        alarm.setLooping(true);
        // playOrStop false means the previous sound was playing, so the new one starts at once;
        // otherwise it stays prepared and silent.
        if (!playOrStop) alarm.start();
        afd.close();
    }catch (IllegalArgumentException e) {
        Log.e("TAG", "Unable to play audio queue do to exception: " + e.getMessage(), e);
    }catch (IllegalStateException e) {
        Log.e("TAG", "Unable to play audio queue do to exception: " + e.getMessage(), e);
    } catch (IOException e) {
		  Log.e("TAG", "Unable to play audio queue do to exception: " + e.getMessage(), e);
	}
}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		alarm.release();	
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.alarm, menu);
		return true;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		 wakeLock.release();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		    // Acquired on each resume and released on each pause, so the screen is kept on only
		    // while this activity is in the foreground.
		    PowerManager pmOn = (PowerManager) getSystemService(Context.POWER_SERVICE);
			 this.wakeLock = pmOn.newWakeLock(
			      PowerManager.FULL_WAKE_LOCK, "My Lock");
			 this.wakeLock.acquire();
	}

	
}
