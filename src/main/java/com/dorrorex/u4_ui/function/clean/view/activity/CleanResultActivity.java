/*
 * Shows the outcome of a clean. It displays the selected junk size read from JunkSelectionManager,
 * a ring that starts empty, an invite-friends card, and, for clean_entry "1", an extra card to
 * resume a file transfer. onPostCreate registers a CleanMonitor in the shared ListenerRegistry and
 * schedules delayedCheck one second later. onRelease cancels that callback, unregisters the
 * monitor and, if cleaning finished, sets JunkSelectionManager.pendingFlag. refreshColors restyles
 * the views from the current skin and runs again from onReturn.
 */
package com.dorrorex.u4_ui.function.clean.view.activity;

import cleanevents.ListenerRegistry;
import cleanevents.UiTask;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.mini.browser.R;
import com.dorrorex.u4_ui.home.ui.ShareActivity;
import com.dorrorex.u4_ui.home.ui.view.AbstractSwofActivity;
import com.dorrorex.u4_ui.view.RingProgressView;

import cleanmonitor.CleanMonitor;

import junk.JunkSelectionManager;

import listener.GoClickListener;

import prefs.Prefs;

import e9.DeleteTypeNames;

import oa.SkinManager;
import oa.ThemeViewUtil;

import stats.StatsReporter;

import l9.MainThread;

import o9.ViewHelper;

import ta.AppInfo;
import util.SizeFormatter;

public class CleanResultActivity extends BaseJunkCleanActivity {
    public static final int ENTRY_NONE = 0;
    public TextView cleanSizeDesc;
    public View headerLine;
    public TextView sizeText;
    public RingProgressView ringProgress;
    public TextView cleaningItem;
    public View inviteArea;
    public String cleanEntry;
    public ViewGroup cardContainer;
    public TextView cleanStateText;
    public ViewGroup extraCard;
    public ViewStub extraCardStub;
    public String pendingText;
    /**
     * Total selected size captured when the screen opened.
     */
    public long cleanedSize = 0L;
    /**
     * Makes refreshColors colour the clean state text orange instead of dark gray.
     */
    public boolean highlighted = false;

    /**
     * Runs one second after onPostCreate. The null check skips the UiTask once onRelease has
     * dropped the monitor.
     */
    public final Runnable delayedCheck = new Runnable() {
        @Override
        public final void run() {
            if (cleanMonitor != null) {
                MainThread.post(new UiTask(2));
            }
        }
    };
    public CleanMonitor cleanMonitor;

    /**
     * Expects title, description and button as children 0 to 2 and a GradientDrawable background;
     * otherwise the casts throw. The existing background is recoloured in place, while the button
     * gets a new orange drawable with a 16dp corner radius.
     */
    public static void applyCardStyle(ViewGroup cardView) {
        TextView cardTitle = (TextView) cardView.getChildAt(0);
        TextView cardDesc = (TextView) cardView.getChildAt(1);
        TextView cardButton = (TextView) cardView.getChildAt(2);
        SkinManager skinManager = SkinManager.SkinManagerHolder.instance;
        int bgColor = skinManager.getColor("background_gray");
        GradientDrawable gradientDrawable = (GradientDrawable) cardView.getBackground();
        gradientDrawable.setColor(bgColor);
        cardView.setBackgroundDrawable(gradientDrawable);
        cardTitle.setTextColor(skinManager.getColor("darkgray"));
        cardDesc.setTextColor(skinManager.getColor("gray25"));
        int orangeColor = skinManager.getColor("orange");
        float radius = AppInfo.dpToPx(16.0F);
        GradientDrawable gradientDrawable1 = new GradientDrawable();
        gradientDrawable1.setColor(orangeColor);
        gradientDrawable1.setCornerRadius(radius);
        cardButton.setBackgroundDrawable(gradientDrawable1);
        cardButton.setTextColor(skinManager.getColor("title_white"));
    }

    @Override
    public final void initContent(final Bundle argument) {
        setContentView(R.layout.activity_clean_result);
        extraCardStub = (ViewStub) findViewById(R.id.stub_extra_card);
        cardContainer = (ViewGroup) findViewById(R.id.card_container);
        cleanStateText = (TextView) findViewById(R.id.clean_state_text);
        cleanSizeDesc = (TextView) findViewById(R.id.clean_size_desc);
        sizeText = (TextView) findViewById(R.id.size_text);
        // The size is read only here, so the shown value does not follow later selection changes.
        long totalSize = JunkSelectionManager.getTotalSize();
        cleanedSize = totalSize;
        sizeText.setText(SizeFormatter.formatSize(totalSize));
        cleaningItem = (TextView) findViewById(R.id.cleaning_item);
        headerLine = findViewById(R.id.header_line);
        inviteArea = findViewById(R.id.invite_friends_area);
        TextView inviteTitle = (TextView) findViewById(R.id.invite_title);
        RingProgressView rankText = (RingProgressView) findViewById(R.id.ring_progress);
        ringProgress = rankText;
        // Sweep is 360 degrees times a percentage over 100. With 0 the ring is empty; 50 would
        // give 180 degrees.
        rankText.sweepAngle = 360.0f * 0 / 100.0F;
        rankText.invalidate();
        ((TextView) findViewById(R.id.invite_btn)).setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.title_text);
        title.setOnClickListener(this);
        title.setBackgroundDrawable(ViewHelper.backButtonBackground());
        ViewHelper.styleBackButton(title);
        StatsReporter.reportPage("48");
        cleanEntry = getIntent().getStringExtra("clean_entry");
        // Only entry "1" inflates the stub. A ViewStub can be inflated once, and this is its only
        // inflate call.
        if ("1".equals(cleanEntry)) {
            ViewGroup cardView = (ViewGroup) extraCardStub.inflate();
            extraCard = cardView;
            ((TextView) cardView.getChildAt(0)).setText(R.string.resume_transmission);
            ((TextView) cardView.getChildAt(1)).setText(R.string.continue_file_transfer);
            TextView cardBtn = (TextView) cardView.getChildAt(2);
            cardBtn.setText(R.string.text_go);
            cardBtn.setOnClickListener(new GoClickListener(this));
        }

        // Colouring runs last, after the optional card exists, so that card is styled too.
        refreshColors();
    }

    @Override
    public final void onRelease() {
        // Cancelling the pending check first keeps delayedCheck from running after teardown.
        AbstractSwofActivity.mainHandler.removeCallbacks(delayedCheck);
        if (cleanMonitor != null) {
            ListenerRegistry.listeners.remove(cleanMonitor);
            cleanMonitor = null;
        }
        // pendingFlag is set here only when cleanDone is already true.
        if (JunkSelectionManager.cleanDone.get()) {
            JunkSelectionManager.pendingFlag.getAndSet(true);
        }
    }

    @Override
    public final void onReturn() {
        refreshColors();
    }

    public final void refreshColors() {
        cleaningItem.setTextColor(SkinManager.SkinManagerHolder.instance.getColor("gray"));
        headerLine.setBackgroundColor(SkinManager.SkinManagerHolder.instance.getColor("gray10"));

        // An uninflated stub is still a ViewStub in the container and is skipped. Once inflated,
        // its card has replaced it and is styled like the others. Every other child must match the
        // layout applyCardStyle expects.
        int childCount = cardContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View cardChild = cardContainer.getChildAt(i);
            if (cardChild instanceof ViewStub) continue;
            applyCardStyle((ViewGroup) cardChild);
        }

        sizeText.setTextColor(SkinManager.SkinManagerHolder.instance.getColor("darkgray"));
        TextView statusBtn = cleanStateText;
        if (highlighted) {
            statusBtn.setTextColor(SkinManager.SkinManagerHolder.instance.getColor("orange"));
        } else {
            statusBtn.setTextColor(SkinManager.SkinManagerHolder.instance.getColor("darkgray"));
        }

        // The track gets the gray background colour and the progress arc gets orange, then the
        // ring is redrawn.
        RingProgressView progressView = ringProgress;
        int bgColor = SkinManager.SkinManagerHolder.instance.getColor("background_gray");
        int primaryColor = SkinManager.SkinManagerHolder.instance.getColor("orange");
        progressView.trackColor = bgColor;
        progressView.progressColor = primaryColor;
        progressView.invalidate();

        updateDescText();
    }

    /**
     * Puts the saved clean total from Prefs key keyJunkCleanSize into an HTML string resource and
     * tints its spans orange. Does nothing if the view is missing.
     */
    public final void updateDescText() {
        if (cleanSizeDesc != null) {
            Object[] flipText = new Object[]{SizeFormatter.formatSize(Prefs.get("keyJunkCleanSize"))};
            Spanned formattedFlip = Html.fromHtml(getResources().getString(R.string.clean_card_item_desc_invite_friends, flipText));
            ThemeViewUtil.applySpanColor(formattedFlip, SkinManager.SkinManagerHolder.instance.getColor("orange"));
            cleanSizeDesc.setText(formattedFlip);
        }
    }

    @Override
    public void onClick(View view) {
        // The invite button opens ShareActivity with entry "4" and records the entry. Every click,
        // this one included, also goes to the base handler, which is where the title click is
        // handled.
        if (view.getId() == R.id.invite_btn) {
            Intent intent = new Intent(CleanResultActivity.this, ShareActivity.class);
            intent.putExtra("entry", "4");
            startActivity(intent);
            DeleteTypeNames.recordEntry("0");
        }
        super.onClick(view);
    }

    @Override
    public final void onPostCreate(Bundle savedState) {
        super.onPostCreate(savedState);
        // The monitor is set up and registered before the delayed check is posted, so the check
        // finds it.
        CleanMonitor monitor = new CleanMonitor();
        monitor.activity = this;
        ListenerRegistry.listeners.add(monitor);
        cleanMonitor = monitor;
        AbstractSwofActivity.mainHandler.postDelayed(delayedCheck, 1000L);
    }
}
