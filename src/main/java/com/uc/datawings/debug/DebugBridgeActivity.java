/*
 * An activity that closes itself as soon as it is created and shows nothing.
 */
package com.uc.datawings.debug;

import android.app.Activity;
import android.os.Bundle;

public class DebugBridgeActivity extends Activity {

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.finish();
	}
}
