/*
 * Plays, downloads, shares and sets as ringtone one march (a BjkSound) chosen through the static
 * selectedItemID. onCreate checks the connection and starts the shared launch thread, and the
 * baseActivity hooks build the screen. initViews makes the views and a fresh static MediaPlayer,
 * defineObjects parses the item and registers the download receiver, fillViews shows its text and
 * builds the three quick-action items, and bindEvents routes the clicks. A play tap runs
 * clickplay, which prepares the stream off the main thread and then toggles start and pause. A
 * one-second handler loop mirrors playback on the seek bar, and touching the bar seeks.
 */
package com.prinotro.kartalhaber;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.prinotro.kartalhaber.adapter.QuickAction;
import com.prinotro.kartalhaber.handler.applicationController;
import com.prinotro.kartalhaber.manager.customDManager;
import com.prinotro.kartalhaber.model.ActionItem;
import com.prinotro.kartalhaber.model.BjkSound;

import java.io.File;

/**
 * Implements the touch, completion and buffering listeners itself, so initViews registers this
 * activity on both the seek bar and the player.
 */
public class soundActivity extends baseActivity  implements View.OnTouchListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener  {
	
	private Activity _act;
	private Context _ctx;
	
	public ImageView top_mainPage;		
	public ImageView top_fixturePage;
	public ImageView top_pointChartPage;
	public ImageView top_refreshImage;
	
	/**
	 * Static, so it outlives this instance, but initViews releases it and makes a new player on
	 * every creation.
	 */
	public static MediaPlayer mediaPlayer;
	private TextView loading;
	private TextView _title;
	private TextView _content;
	private ProgressBar pLoading;
	private QuickAction mQuickAction;
	private Button _playBtn;
	private Button _stopBtn;
	private Button _downloadBtn;
	private SeekBar seekBarProgress;	
	
	private ActionItem addAction;
	private ActionItem accAction;
	private ActionItem upAction;
	
	private BjkSound selectedItem;		
	private customDManager dManager;
	private applicationController control;
	
	/**
	 * Set true in onCreate and onResume and false in onPause, onStop and onDestroy; its only
	 * reader is the ActivityLaunchThread constructor call in onCreate.
	 */
	private boolean _isRunning = false;
	
	/**
	 * Must be set before this activity builds its data, because defineObjects appends it to the
	 * sound XML address to pick the march.
	 */
	public static String selectedItemID;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sound);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
		_act = this;
		_ctx = this;
		
		_isRunning = true;
		
		// Without a connection only the alert is shown and the launch thread is not started, so
		// nothing on this screen loads from this path.
		if(o_Controller.isInternetConn())		
			new ActivityLaunchThread(_ctx,getString(R.string.load_sound),_isRunning,R.id.lay_ads_sound).start();
		else
		    ShowAlert(getString(R.string.network_control_dialog_title),getString(R.string.network_control_dialog_message),true,_ctx,_act);
	}
	
	@Override
	public void onStop(){
		super.onStop();
		_isRunning = false;
	}
	
	public void onPause(){
		super.onPause();
		_isRunning = false;
	}
	
	public void onResume(){
		super.onResume();
		_isRunning = true;
	}
	
	public void onDestroy(){
		super.onDestroy();
		_isRunning = false;
		// Pairs with the registerReceiver call in defineObjects.
		unregisterReceiver(downloadReceiver);
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {			
		if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The player is static, so a playing march is stopped and reset here to silence it
            // before the activity finishes; a paused player is left in its state.
            if(mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.reset();
            }
			finish();
		}
		return super.onKeyUp(keyCode, event);    	
		
	}
	
	@Override
	public void initViews() {
		top_mainPage 		= (ImageView) findViewById(R.id.top_mainPage);
		top_fixturePage 	= (ImageView) findViewById(R.id.top_fixture);
		top_pointChartPage 	= (ImageView) findViewById(R.id.top_pointchart);
		top_refreshImage 	= (ImageView) findViewById(R.id.top_refreshImage);
			
		_title				= (TextView) findViewById(R.id.sound_title_content);
		_content			= (TextView) findViewById(R.id.sound_content);
				
		// Created empty here; its three items are added only in fillViews, whose add order sets
		// the positions onItemClick tests.
		mQuickAction 		= new QuickAction(this);
		
		_playBtn			= (Button) findViewById(R.id.sound_play_btn);
		_stopBtn			= (Button) findViewById(R.id.sound_stop_btn);
		_downloadBtn		= (Button) findViewById(R.id.sound_add_btn);		
		
		seekBarProgress 	= (SeekBar) findViewById(R.id.sound_seekbar);
		// Progress is computed as a percentage, so with max 99 a full 100 is clamped by the
		// SeekBar to 99.
		seekBarProgress.setMax(99);
		seekBarProgress.setOnTouchListener(this);
		
		if (mediaPlayer != null) mediaPlayer.release();
		mediaPlayer 		= new MediaPlayer();
		addAction 			= new ActionItem();
		accAction			= new ActionItem();
		upAction			= new ActionItem();
		
		dManager			= new customDManager(_ctx,"Marşlar");
		control				= new applicationController(_ctx);
		
		// Buffering updates drive the seek bar's secondary progress, and completion resets the
		// play icon.
		mediaPlayer.setOnBufferingUpdateListener(this);
    	mediaPlayer.setOnCompletionListener(this);
		
    	loading 			= (TextView) findViewById(R.id.sound_loading);
    	pLoading 			= (ProgressBar) findViewById(R.id.sound_proc);
    	
	}

	@Override
	public void bindEvents() {
		top_mainPage.setOnClickListener(customClick);
		top_refreshImage.setOnClickListener(customClick);
		top_fixturePage.setOnClickListener(customClick);
		top_pointChartPage.setOnClickListener(customClick);
		
		_playBtn.setOnClickListener(customClick);
		_stopBtn.setOnClickListener(customClick);
		_downloadBtn.setOnClickListener(customClick);
		
		mQuickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
			
			@Override
			public void onItemClick(int pos) {
				// Positions follow the add order in fillViews: 0 is download, 1 is set as
				// ringtone, 2 is share.
				if(pos == 0) // Add item selected
							
					if(control.isDownloadManagerAvailable(_ctx)){
						dManager.startDownloadViaManager(selectedItem.GetDownloadUrl(),"1903Haber Beşiktaş Marşları",selectedItem.GetName(),".mp3","Marşlar");							
					}
					else
					{
						dManager.startDownload(selectedItem.GetDownloadUrl(),selectedItem.GetName(),".mp3","Marşlar");							
					}
				else{
					if(pos ==1){						
						// The ringtone action needs the file already at this fixed path; if it is
						// missing only a prompt to download first is shown.
						File f = new File("/sdcard/1903Haber/Marşlar/"+selectedItem.GetName()+".mp3");
						if(f.exists()) {
							String path = "/sdcard/1903Haber/Marşlar/";
							String filename = selectedItem.GetName() + ".mp3";
							
							// Asks the media scanner to index the file so other apps can see it.
							sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"+ path + filename)));

							File k = new File(path, filename);
	
			
							// Flags the entry as a ringtone only, not as notification, alarm or
							// music.
							ContentValues content_values = new ContentValues();
							content_values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());

							content_values.put(MediaStore.MediaColumns.TITLE, filename);
							content_values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
							content_values.put(MediaStore.Audio.Media.ARTIST, "BJK ");
							content_values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
							content_values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
							content_values.put(MediaStore.Audio.Media.IS_ALARM, false);
							content_values.put(MediaStore.Audio.Media.IS_MUSIC, false);
					 
				 
							Uri uri = MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath());
					 
							// Deleting any existing row with the same DATA path first keeps
							// repeated taps from inserting duplicate MediaStore entries for one
							// file.
							getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[] { k.getAbsolutePath() });
							Uri newUri = _ctx.getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath()), content_values);
							RingtoneManager.setActualDefaultRingtoneUri(_ctx,	RingtoneManager.TYPE_ALL , newUri);	
							
							Toast.makeText(_ctx, filename + " isimli dosya zil sesiniz olarak ayarlandı.", Toast.LENGTH_SHORT).show();
						}
						else
							Toast.makeText(_ctx, "Lütfen önce dosyayı indiriniz.", Toast.LENGTH_SHORT).show();
					}
					else
						if(pos == 2){
							shareIt();
						}
				}
				
			}
		});
		
	}

	/**
	 * Builds a plain-text share holding the march name, its stream URL and the app address from
	 * resources, with the name in the subject, and lets the user pick the target app through a
	 * chooser.
	 */
	private void shareIt() {
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		String message = selectedItem.GetName() + " Marşı" + "\n" + selectedItem.GetPlayUrl() + 
				"\n" + "\n" + "1903Haber Android Uygulaması aracılığıyla paylaşılmıştır.\n" + 
				getString(R.string.app_html_uri);
		
		sendIntent.putExtra(Intent.EXTRA_TEXT, message);
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, selectedItem.GetName() + " Marşı " + "Android 1903Haber Uygulaması aracılığla");
		startActivity(Intent.createChooser(sendIntent, "Şununla"));	
		
	}
	
	@Override
	public void defineObjects() {
		// Retries the same parse once when the first returns null; a second null leaves
		// selectedItem null for fillViews and the click handlers.
		selectedItem	= xmlParse.setBjkSoundXML(getString(R.string.bjk_sound_xml) + selectedItemID);
		if(selectedItem == null)
			selectedItem= xmlParse.setBjkSoundXML(getString(R.string.bjk_sound_xml) + selectedItemID);
		
		registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		
	}
	
	/**
	 * Looks up the finished download by the ID in the broadcast and toasts a message for its
	 * status, adding a reason for paused and failed downloads.
	 */
	private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                // get the download id used when enqueueing
                long thisID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(thisID);
                DownloadManager downloadManager = (DownloadManager)_ctx.getSystemService(Context.DOWNLOAD_SERVICE);
                Cursor c = downloadManager.query(query);
                
                // An empty cursor skips every toast; the cursor is still closed below.
                if(c.moveToFirst()){
                	 // get the status of the download
                    int columnStatus = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                    // get the reason for that status
                    int columnReason = c.getColumnIndex(DownloadManager.COLUMN_REASON);

                    int status = c.getInt(columnStatus);
                    int reason = c.getInt(columnReason);
                    
                    switch(status) {
                    
                    case DownloadManager.STATUS_PENDING:
                    	// STATUS_PENDING
                    	Toast.makeText(_ctx,"Download devam ediyor...", Toast.LENGTH_LONG).show();
                    	break;
                    	
                    case DownloadManager.STATUS_RUNNING:
                    	// STATUS_RUNNING
                    	Toast.makeText(_ctx,"Download çalısıyor.", Toast.LENGTH_LONG).show();
                    	break;
                    	
                    case DownloadManager.STATUS_SUCCESSFUL:
                    	// STATUS_SUCCESSFUL
                    	Toast.makeText(_ctx,"Dosya başarılı bir şekilde indirildi.", Toast.LENGTH_LONG).show();
                    	break;
                    	
                    case DownloadManager.STATUS_PAUSED:
                    	  String reasonText = "";
                    	  // Reasons not listed leave reasonText empty, so the toast shows only its
                    	  // prefix.
                    	  switch (reason) {
                    	   case DownloadManager.PAUSED_QUEUED_FOR_WIFI:
                    	        //PAUSED_QUEUED_FOR_WIFI    
                    	        reasonText = "Wifi bağlantısı gerekiyor.";
                    	        break;
                    	    case DownloadManager.PAUSED_WAITING_FOR_NETWORK:
                    	         //PAUSED_WAITING_FOR_NETWORK    
                    	        	reasonText = "Dosya indirme işleminizin devam etmesi için internet bağlantısı gerekiyor.";
                    	        break;
                    	    case DownloadManager.PAUSED_WAITING_TO_RETRY:
                    	         // PAUSED_WAITING_TO_RETRY  
                    	        	reasonText = "İndirme tekrar deneniyor...";
                    	        break;
                    	    case DownloadManager.PAUSED_UNKNOWN:
                    	          //PAUSED_UNKNOWN                        
                    	    	reasonText = "İşlem durdurulmuş.";
                    	    
                    	    break;
                    	  }
                    	  Toast.makeText(_ctx,"İşlem Duraklatıldı: " + reasonText, Toast.LENGTH_LONG).show();
                    	break;
                    
                    case DownloadManager.STATUS_FAILED:
                    	// STATUS_FAILED
                    	String reasonString = "";
                        // As with pauses, an unlisted failure reason leaves reasonString empty.
                        switch (reason) {
                        case DownloadManager.ERROR_CANNOT_RESUME:
                            // ERROR_CANNOT_RESUME
                            reasonString = "Devam edilemiyor";
                        break;
                        case DownloadManager.ERROR_DEVICE_NOT_FOUND:
                            // ERROR_DEVICE_NOT_FOUND
                        	reasonString = "Hafıza kartı bulunamadı.";
                        break;
                        case DownloadManager.ERROR_FILE_ALREADY_EXISTS:
                            // ERROR_FILE_ALREADY_EXISTS
                        	reasonString = "Böyle bir dosya zaten mevcut.";
                        break;
                        case DownloadManager.ERROR_FILE_ERROR:
                            // ERROR_FILE_ERROR
                        	reasonString = "Dosya hatası.";
                        break;
                        case DownloadManager.ERROR_HTTP_DATA_ERROR:
                            // ERROR_HTTP_DATA_ERROR
                        	reasonString = "İnternet bağlantısı hatalı olabilir. Bağlantınızdan emin olup tekrar deneyiniz.";
                        break;
                        case DownloadManager.ERROR_TOO_MANY_REDIRECTS:
                            // ERROR_TOO_MANY_REDIRECTS
                        	reasonString = "Dosya şuanda meşgul."; 
                        break;
                        case DownloadManager.ERROR_UNHANDLED_HTTP_CODE:
                             // ERROR_UNHANDLED_HTTP_CODE
                        	reasonString = "Bilinmeyen veri kaynağı.";
                        break;
                        case DownloadManager.ERROR_UNKNOWN:
                            // ERROR_UNKNOWN
                        	reasonString = "Bilinmeyen hata (:";
                        
                        break;
                        }
                        Toast.makeText(_ctx,"BAŞARISIZ: " + reasonString, Toast.LENGTH_LONG).show();
                    	break;
                    }
                	
                }
                c.close();
            }
           
        }

		
    };

	@Override
	public void fillViews() {
		// Assumes defineObjects has already set selectedItem.
		_title.setText(selectedItem.GetName());
		_content.setText(selectedItem.GetText());
		
		addAction.setTitle("İndir");
		addAction.setIcon(getResources().getDrawable(R.drawable.ic_add));
		accAction.setTitle("Zil Sesi Yap");
		accAction.setIcon(getResources().getDrawable(R.drawable.ic_accept));
		upAction.setTitle("Paylaş");
		upAction.setIcon(getResources().getDrawable(R.drawable.ic_up));
		
		mQuickAction.addActionItem(addAction);
		mQuickAction.addActionItem(accAction);
		mQuickAction.addActionItem(upAction);
		
	}
	
	private Handler handler = new Handler();
		
	/**
	 * Set from getDuration in clickplay.onPostExecute and read by both the progress updater and
	 * onTouch; it stays 0 until a stream has been prepared.
	 */
	private int mediaFileLengthInMilliseconds;
	private void primarySeekBarProgressUpdater() {
		// For example, 30000 ms into a 120000 ms march gives 30000/120000 = 0.25, times 100 =
		// progress 25.
		seekBarProgress.setProgress((int)(((float)mediaPlayer.getCurrentPosition()/mediaFileLengthInMilliseconds)*100)); // This math construction give a percentage of "was playing"/"song length"
		// Reposts itself every 1000 ms only while playing; after a pause, stop or completion the
		// next run makes one last update and ends the chain.
		if (mediaPlayer.isPlaying()) {
		    Runnable notification = new Runnable() {
		        public void run() {
		        	primarySeekBarProgressUpdater();
		        }
		    };
		    handler.postDelayed(notification,1000);
		}
	}
	
	@Override
	public void onBufferingUpdate(MediaPlayer player, int percent) {
		// percent is how much of the stream has buffered, from 0 to 100, shown behind the playback
		// progress.
		seekBarProgress.setSecondaryProgress(percent);
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		// Only the icon changes; the player stays prepared, so the next play tap's setDataSource
		// throws IllegalStateException and onPostExecute starts the march again from the
		// beginning.
		_playBtn.setBackgroundResource(R.drawable.btn_player_play);
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (v == seekBarProgress) {
			// Seeks only while playing; touching the bar of a paused or idle player moves the
			// thumb but not the playback position.
			if(mediaPlayer.isPlaying()) {
		        SeekBar sb = (SeekBar)v;
		        // Integer division runs first: for 125000 ms, 125000/100 = 1250, and progress 40
		        // gives 50000 ms; a length of 125099 ms also gives 1250 per step.
		        int playPositionInMillisecconds = (mediaFileLengthInMilliseconds / 100) * sb.getProgress();
		        mediaPlayer.seekTo(playPositionInMillisecconds);
			}
		}
		
		
		// Returning false lets the SeekBar handle the touch and move its thumb, so getProgress
		// above still holds the value from before this event.
		return false;
	}
	
	public View.OnClickListener  customClick = new View.OnClickListener() {
		
		public void onClick(View v) {
			
			if(v == _playBtn) {
				
				// The stream is read over the network, so a tap without a connection shows the
				// alert instead of playing.
				if(o_Controller.isInternetConn())			
					new clickplay().execute();
				else
				    ShowAlert(getString(R.string.network_control_dialog_title),getString(R.string.network_control_dialog_message),true,_ctx,_act);
								
			}
			else
				if(v == _stopBtn){
					_playBtn.setBackgroundResource(R.drawable.btn_player_play);
					// reset returns the player to idle, so the next play tap sets the data source
					// and prepares the stream again.
					mediaPlayer.stop();
					mediaPlayer.reset();
					seekBarProgress.setSecondaryProgress(0);
					seekBarProgress.setProgress(0);
				}
				else 
					if(v == _downloadBtn){
						// Opens the three-item quick action anchored to the download button.
						mQuickAction.show(v);
						mQuickAction.setAnimStyle(3);
					}
					else
						if(v == top_refreshImage){
							// refresh has no action on this screen
						}
						else
							if(v == top_mainPage){
								Intent i = new Intent(_ctx ,firstMenu.class);	
								// CLEAR_TOP brings back an existing firstMenu instead of stacking
								// a new one, and finish also removes this screen.
								i.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(i);
								finish();
							}
							else
								if(v == top_fixturePage){
									Intent i = new Intent(_ctx ,fixtureActivity.class);									
									startActivity(i);
								}	
								else
									if(v == top_pointChartPage){
										Intent i = new Intent(_ctx ,pointChartActivity.class);							
										startActivity(i);
									}		
			
		}
	};
	
	/**
	 * Each play tap runs one instance: the first tap prepares and starts, the second pauses and
	 * the third resumes, because setDataSource on a loaded player throws and onPostExecute then
	 * only toggles.
	 */
	public class clickplay extends AsyncTask<String, Void, Void>{
		
		private ProgressDialog pDialogRefresh;
		/** Set when the stream could not be read, so there is nothing to start. */
		private boolean failed;
		
		protected void onPreExecute(){
			pLoading.setVisibility(View.VISIBLE);
			loading.setVisibility(View.VISIBLE);								
		}

		@Override
		protected Void doInBackground(String... params) {
			try {
				mediaPlayer.setDataSource(selectedItem.GetPlayUrl());
				// prepare blocks until the stream is ready to play, which is why it runs in
				// doInBackground.
				mediaPlayer.prepare();
				
				
			} catch (IllegalStateException e) {
				// Not idle: the march is already loaded, and onPostExecute pauses or resumes it.
				e.printStackTrace();
			} catch (Exception e) {
				// The stream could not be read: the player goes back to idle, so the next tap
				// can try again.
				e.printStackTrace();
				mediaPlayer.reset();
				failed = true;
			}
			return null;
		}
		
		protected void onPostExecute(Void result){
			// On failure only the loading indicators are hidden; the play icon and seek bar keep
			// their state.
			if (failed) {
				pLoading.setVisibility(View.GONE);
				loading.setVisibility(View.GONE);
				return;
			}
					
			// Read on every tap so the seek math uses the length of the loaded stream.
			mediaFileLengthInMilliseconds = mediaPlayer.getDuration();
			if(!mediaPlayer.isPlaying()){
				
				pLoading.setVisibility(View.GONE);
				loading.setVisibility(View.GONE);
				
				mediaPlayer.start();
				_playBtn.setBackgroundResource(R.drawable.btn_player_pause);
			}
			else {
				mediaPlayer.pause();
				_playBtn.setBackgroundResource(R.drawable.btn_player_play);
				pLoading.setVisibility(View.GONE);
				loading.setVisibility(View.GONE);
			}
			
			// Starts the seek bar loop, which keeps running only if the player is now playing.
			primarySeekBarProgressUpdater();
		}
	}

}
