/*
 * Shows the user's avatar in the main menu as a rounded image inside a square LinearLayout. The
 * constructor sizes and pads the image from dimension resources, registers for event 1102 and
 * applies the theme, which sets a background color and calls updateAvatar. updateAvatar shows a
 * placeholder chosen by login state, and when the user has an avatar URL it starts an image load.
 * The load's completion callback then replaces the placeholder. Later 1102 events either rerun
 * updateAvatar or restart the load, depending on the status in their bundle.
 */
package com.uc.browser.menu.ui.item.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.mini.browser.R;
import com.uc.base.image.ImageLoader;
import com.uc.framework.uac.impl.ImageScene;
import com.uc.framework.ui.roundedimageview.RoundedImageView;

import account.AccountManager;
import account.UserInfo;

import theme.ColorResolver;

import text.StringUtils2;

import event.Event;
import notification.EventCenter;
import event.EventListener;

import loader.ImageLoadingListener;

public class MenuAvatarView extends LinearLayout implements ImageLoadingListener, EventListener {
    private RoundedImageView avatarImage;

    public MenuAvatarView(@NonNull Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public MenuAvatarView(@NonNull Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        EventCenter.getInstance().addListener(this, 1102);
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
        int diameter = ColorResolver.getDimensionPixelSize(R.dimen.main_menu_user_avatar_diameter);
        int viewHeight = ColorResolver.getDimensionPixelSize(R.dimen.main_menu_user_avatar_view_height);
        // The image fills a viewHeight square, and equal padding of half the difference shrinks
        // its content to the diameter. For example, a 48-pixel view with a 40-pixel diameter gives
        // padding of 4.
        int padding = (viewHeight - diameter) / 2;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(viewHeight, viewHeight);
        this.avatarImage = new RoundedImageView(getContext());
        float radius = (float) diameter;
        float[] radii = this.avatarImage.c;
        // The array is rewritten and the image refreshed only when one of the four entries differs
        // from the target value. When all four already match, that work is skipped.
        if (!(radii[0] == radius && radii[1] == radius && radii[2] == radius && radii[3] == radius)) {
            radii[0] = radius;
            radii[1] = radius;
            radii[3] = radius;
            radii[2] = radius;
            this.avatarImage.d();
            this.avatarImage.c(false);
            this.avatarImage.invalidate();
        }
        RoundedImageView roundedImageView = this.avatarImage;
        // Same guard pattern: the flag is set and the view refreshed only if the flag was false.
        if (!roundedImageView.l) {
            roundedImageView.l = true;
            roundedImageView.c(true);
            roundedImageView.invalidate();
        }
        this.avatarImage.setPadding(padding, padding, padding, padding);
        addView(this.avatarImage, layoutParams);
        // refreshTheme runs last because updateAvatar needs avatarImage already built and added.
        refreshTheme();
    }

    public final void updateAvatar() {
        UserInfo userInfo = AccountManager.Holder.getInstance().getUserInfo();
        // Without user info, the logged-out placeholder is shown and nothing is loaded.
        if (userInfo == null) {
            this.avatarImage.setImageDrawable(ColorResolver.getDrawable("default_avatar_icon.png"));
        } else {
            // The logged-in placeholder stays visible if the URL is empty, or until the load
            // completes.
            this.avatarImage.setImageDrawable(ColorResolver.getDrawable("default_avatar_icon_login.png"));
            if (!StringUtils2.isEmpty(userInfo.avatarUrl)) {
                // This view is passed as the loading listener, so the result arrives in
                // onLoadingComplete.
                ImageLoader.getInstance().load(ImageScene.AVATAR, userInfo.avatarUrl).start(this);
            }
        }
    }

    public final void refreshTheme() {
        this.avatarImage.setBackgroundColor(ColorResolver.getColor("main_menu_bg_color"));
        updateAvatar();
    }

    @Override
    public final boolean onLoadingCancelled(View view, String str) {
        return false;
    }

    @Override
    public final boolean onLoadingComplete(String str, View view, Drawable drawable, Bitmap bitmap) {
        // A null bitmap keeps the placeholder, and true is returned either way. The drawable is
        // read back from the image view, so the theme transform applies to what is actually
        // displayed.
        if (bitmap != null) {
            BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
            this.avatarImage.setImageDrawable(bitmapDrawable);
            ColorResolver.transformDrawable(this.avatarImage.getDrawable());
        }
        return true;
    }

    @Override
    public final boolean onLoadingFailed(String str, View view, String str2) {
        return false;
    }

    @Override
    public void onEvent(Event event) {
        if (event.id == 1102) {
            Bundle bundle = (Bundle) event.data;
            if (bundle != null) {
                int status = bundle.getInt("status");
                // Statuses 101, 103 and 105 rerun updateAvatar. Status 107 restarts the avatar
                // load directly without resetting the placeholder. Any other status, or a null
                // bundle, does nothing.
                if (status != 101 && status != 103 && status != 105) {
                    if (status == 107) {
                        UserInfo userInfo = AccountManager.Holder.getInstance().getUserInfo();
                        ImageLoader.getInstance().load(ImageScene.AVATAR, userInfo.avatarUrl).start(this);
                    }
                    return;
                }
                updateAvatar();
            }
        }
    }

    @Override // android.view.View
    public final void setOnClickListener(View.OnClickListener onClickListener) {
        // Clicks go to the inner image rather than to this layout. A null listener is ignored
        // rather than clearing the current one.
        if (onClickListener != null) {
            this.avatarImage.setOnClickListener(onClickListener);
        }
    }
}
