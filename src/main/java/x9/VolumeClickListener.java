package x9;

import android.content.Intent;
import android.view.View;

import com.dorrorex.u4_ui.function.clean.view.activity.ExtSdcardPermissionGuideActivity;
import com.dorrorex.u4_ui.function.clean.view.card.StorageInfoCardView;

import ta.StorageManager;

/**
 * A tap on an SD card the cleaner may not change: opens the guide to grant it.
 */
public class VolumeClickListener implements View.OnClickListener {
    private final StorageInfoCardView card;
    private final StorageManager.VolumeInfo volume;

    public VolumeClickListener(StorageInfoCardView card, StorageManager.VolumeInfo volume) {
        this.card = card;
        this.volume = volume;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(card.getContext(), ExtSdcardPermissionGuideActivity.class);
        intent.putExtra("path", volume.path);
        card.getContext().startActivity(intent);
    }
}
