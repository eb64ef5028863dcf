package com.uc.framework;

import android.app.Service;

/**
 * The framework's service base class.
 */
public abstract class ServiceEx extends Service {
}
