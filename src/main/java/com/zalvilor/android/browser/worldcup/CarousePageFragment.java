/*
 * Binds one PageItem to a carousel page. It sets the title text and uses Glide to load the picture
 * URL into a rounded image view, showing a progress drawable until the image loads.
 */
package com.zalvilor.android.browser.worldcup;

import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalvilor.android.browser.R;
import com.zalvilor.android.browser.view.XCRoundRectImageView;
import com.zalvilor.android.browser.worldcup.page.PageFragment;
import com.zalvilor.android.browser.worldcup.page.PageLayout;

public class CarousePageFragment extends PageFragment<PageItem> {

    @Override
    public View createPageView(PageLayout container, PageItem pageItem) {
        // The returned view is found inside the supplied container rather than newly inflated, so
        // the container must already contain a page_content view.
        View pageItemView = container.findViewById(R.id.page_content);
        XCRoundRectImageView imageView = (XCRoundRectImageView) pageItemView.findViewById(R.id.iv_pho);
        TextView textView = (TextView) pageItemView.findViewById(R.id.tv_title);
        textView.setText(pageItem.getTitle());
        Glide.with(getActivity()).load(pageItem.getPicUrl())
                .apply(new RequestOptions().placeholder(R.drawable.progress_drawable))
                .into(imageView);

        return pageItemView;
    }
}
