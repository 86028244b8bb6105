/*
 * Shows a title-less about dialog whose version label is filled from the ver_no string resource
 * and whose close button dismisses it.
 */
package com.prinotro.kartalhaber.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.prinotro.kartalhaber.R;

public class AboutDialog extends Dialog implements View.OnClickListener{

	public AboutDialog(Context context) {
		super(context);		
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_about);
 
        Button _close = (Button) findViewById(R.id.Btn_Close);
        // The dialog is its own click listener, and onClick dismisses for every view it is set on,
        // here only the close button.
        _close.setOnClickListener(this);
        
        TextView _ver = (TextView) findViewById(R.id.Version);
        
        _ver.setText(context.getString(R.string.ver_no));
	}
	@Override
	public void onClick(View v) {
		this.dismiss();
	}
}
