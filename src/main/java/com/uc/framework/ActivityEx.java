package com.uc.framework;

import android.app.Activity;

/**
 * The framework's activity base class.
 */
public class ActivityEx extends Activity {
}
