/*
 * Bound service that loops one quiet music track; clients bind, fetch the service through
 * LocalBinder.getService(), then call playBackgroundMusic and stopBackgroundMusic directly.
 */
package com.priritor.prisonpokerlite;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

public class BackgroundSoundService extends Service {
	 private final IBinder mBinder = new LocalBinder();

	 public class LocalBinder extends Binder {
		 public BackgroundSoundService getService() {
	            return BackgroundSoundService.this;
	        }
	    }
	 
	 //play background music
	 private MediaPlayer player = new MediaPlayer();
	 
	 @Override
	    public IBinder onBind(Intent arg0) {
	        return mBinder;
	    }
	    
	 @Override
	    public boolean onUnbind(Intent intent) {
		 player.stop();
		 player.release();
		 // Returning true asks the system to call onRebind, instead of onBind, when clients bind
		 // again.
		 return true;
	    }
	 
	 public void playBackgroundMusic(){	
		 // A new player is built only when nothing plays, so repeated calls never restart or stack
		 // the track.
		 if(!player.isPlaying()){
			// the old player is released before it is replaced
			player.release();
			player = MediaPlayer.create(this, R.raw.bg_guitar);
			player.setLooping(true);
			//play quietly
			player.setVolume(0.5f, 0.5f);  
			player.start(); 
		 }
	 }
	 
	 public void stopBackgroundMusic(){
		 player.stop();
	 }
	 
	 public boolean isPlaying(){	
		 return player.isPlaying();
	 }
	 
}
