/*
 * A ProgressDialog that uses its own layout and keeps its message text in a field, so text set
 * before the dialog is created appears once onCreate finds the message view, and text set
 * afterwards updates that view directly.
 */
package com.zalvilor.android.browser.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.zalvilor.android.browser.R;

public class LoadingDialog extends ProgressDialog {
	
	private String message = "";
	private TextView messageView;
	private boolean cancelOnTouchOutside = true;
	
 
    public LoadingDialog(Context context) {
        super(context, R.style.dialog);
    }
 
 
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_loading_dialog);
        // The outside-touch flag is read only here, so setCancelOnTouchOutsideEnabled takes effect
        // only if it is called before the dialog is first created.
        setCanceledOnTouchOutside(cancelOnTouchOutside);
        messageView = (TextView) findViewById(R.id.tv_content);
        messageView.setText(message);
    }
    
    public void setContentText(String message) {
    	this.message = message;
    	// messageView stays null until onCreate, so before then only the field is updated.
    	if (messageView != null) {
    		messageView.setText(message);
    	}
    }
	
	  public void setCancelOnTouchOutsideEnabled(boolean cancelOnTouchOutside){
	    	this.cancelOnTouchOutside = cancelOnTouchOutside;
	    }

    public void setContentTextRes (int resId) {
    	setContentText(getContext().getString(resId));
    }
    
    
}
