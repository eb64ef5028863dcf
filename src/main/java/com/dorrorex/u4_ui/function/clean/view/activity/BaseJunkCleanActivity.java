/*
 * Empty abstract base that the junk-clean activities extend; it adds nothing to
 * AbstractSwofActivity.
 */
package com.dorrorex.u4_ui.function.clean.view.activity;

import com.dorrorex.u4_ui.home.ui.view.AbstractSwofActivity;

public abstract class BaseJunkCleanActivity extends AbstractSwofActivity {
}
