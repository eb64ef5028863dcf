package com.woodpecker.memory;

import android.app.Activity;

/**
 * Stand-in for the vendor's leak-report screen; only its name is used, to white-list it.
 */
public class LeakDialogActivity extends Activity {
}
