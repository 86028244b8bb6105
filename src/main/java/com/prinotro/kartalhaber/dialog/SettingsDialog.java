/*
 * Lets the user switch notifications on or off and pick a refresh interval, keeping both in the
 * shared appConfigXml instance. The constructor loads the stored values into a radio group and a
 * seek bar. Moving the bar only updates value and its label, and nothing is written until Save.
 * Save stores the on/off choice first, then the interval, then redraws so the seek bar shows or
 * hides to match.
 */
package com.prinotro.kartalhaber.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.prinotro.kartalhaber.R;
import com.prinotro.kartalhaber.handler.appConfigXml;

public class SettingsDialog extends Dialog implements SeekBar.OnSeekBarChangeListener {
	public appConfigXml conf;
	private Context _context;
    private TextView text,textTitle;
    private SeekBar sb;
    private int value;
    private RadioGroup rGroup;
    private RadioButton radioSelectedButton;
    private RadioButton off;
    private Button save_button,close_btn;
	public SettingsDialog(Context context) {
		super(context);
		
		_context=context;
        conf=appConfigXml.getInstance(context);    
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_settings);

        close_btn = (Button) findViewById(R.id.Btn_Close);
        save_button = (Button) findViewById(R.id.saveButton);
        off = (RadioButton) findViewById(R.id.notifyOFF);
        rGroup= (RadioGroup) findViewById(R.id.settings_notify_group);
        
        text = (TextView) findViewById(R.id.textView_settings_seek);
        textTitle = (TextView) findViewById(R.id.txt_time_settings);
        sb = (SeekBar) findViewById(R.id.seekBar1);
        // Progress runs from 0 to 11 and maps to a stored refresh time of 1 to 12, shown as 5 to
        // 60 minutes.
        sb.setMax(11);
	    refreshView();
        text.setText(Integer.toString(conf.getRefreshTime()*5)+" Dakika");
        
        // The stored time is one above the progress; the listener is attached only after this
        // call, so value stays 0 until the user moves the bar.
        sb.setProgress(conf.getRefreshTime()-1);
        sb.setOnSeekBarChangeListener(this);
        close_btn.setOnClickListener(myClickListener);
        save_button.setOnClickListener(myClickListener);
	}
	@Override
	public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
			        
		// Example: progress 2 gives value 3, labelled 15 minutes.
		value = arg1+1;
        text.setText(Integer.toString(value*5)+" Dakika");
	}

	@Override
	public void onStartTrackingTouch(SeekBar arg0) {
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar arg0) {
		
	}
	public View.OnClickListener myClickListener = new View.OnClickListener() {		
		@Override
		public void onClick(View v) {
			if( v == close_btn )
			{
				dismiss();
			}
			else if(v == save_button)
			{
				// The on/off flag must be saved before SaveNotifyCheckTime, which reads it back to
				// decide whether to store the interval.
				ControlNotifyIsONOFF();
				SaveNotifyCheckTime();
				refreshView();
				Toast toast = Toast.makeText(_context, "Ayarlar uygulama yeniden başlatıldıktan sonra aktif olacaktır...", Toast.LENGTH_LONG);
				toast.show();
			}
		}
	};	
	public void SaveNotifyCheckTime()
	{
		if (conf.getNotifyONOFF()==1)
        {
			// A zero value means the bar was never moved, so the stored time is written back
			// unchanged.
			if(value==0)
        	{	
        		value=conf.getRefreshTime();
        	}
			conf.setRefreshTime(value);
        }
    }
	public void ControlNotifyIsONOFF()
	{
		int selectedId = rGroup.getCheckedRadioButtonId();
        radioSelectedButton = (RadioButton) findViewById(selectedId);
        int f_value;
        if(radioSelectedButton.getText().equals("Kapalı")) f_value=0;
	    else f_value=1;
        conf.setNotifyONOFF(f_value);
    }
	public void refreshView()
	{
		 if(conf.getNotifyONOFF()!=1)
        {           	
			 rGroup.check(R.id.notifyOFF);
			 off.setSelected(true);
        	 text.setVisibility(View.GONE);
        	 textTitle.setVisibility(View.GONE);
        	 sb.setVisibility(View.GONE);
        }
		 else
		{
		    rGroup.check(R.id.notifyON);
		    text.setVisibility(View.VISIBLE);
       	 	textTitle.setVisibility(View.VISIBLE);
       	 	sb.setVisibility(View.VISIBLE);        
		}
	}
}
