package com.ralsadex.faext;

import android.os.Bundle;
import android.widget.TextView;

public class TermsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.disgnosticlib_activity_terms_and_conditions);
        setupTitleBar(getString(R.string.terms_and_conditions_of_use));
        ((TextView) findViewById(R.id.tv_terms_and_conditions)).setText(
                getString(R.string.terms_and_conditions_of_use_content_one) + "\n\n"
                        + getString(R.string.terms_and_conditions_of_use_content_two) + "\n\n"
                        + getString(R.string.terms_and_conditions_of_use_content_three));
    }
}
