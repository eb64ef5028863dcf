package com.ralsadex.faext;

public final class R {
    public static final class anim {
        public static final int informed_consent_popup_enter = 2130771992;

        public static final int informed_consent_popup_exit = 2130771993;
    }

    public static final class attr {
        public static final int disgnosticlib_switchBarMarginEnd = 2130968716;

        public static final int disgnosticlib_switchBarMarginStart = 2130968717;
    }

    public static final class color {
        public static final int color_privacy_dialog_ok = 2131099727;

        public static final int transparent = 2131099886;
    }

    public static final class drawable {
        public static final int pp_ic_back = 2131231146;

        public static final int pp_stroke_gradient = 2131231147;
    }

    public static final class id {
        public static final int cancel = 2131296357;

        public static final int dialog_content = 2131296436;

        public static final int dialog_title = 2131296437;

        public static final int divider = 2131296439;

        public static final int error = 2131296465;

        public static final int informed_consent_description = 2131296542;

        public static final int informed_consent_title = 2131296543;

        public static final int iv_back = 2131296547;

        public static final int ll_title = 2131296567;

        public static final int loading = 2131296570;

        public static final int ok = 2131296614;

        public static final int tv_terms_and_conditions = 2131296831;

        public static final int tv_title = 2131296832;

        public static final int webViewParent = 2131296884;

        public static final int webview = 2131296885;
    }

    public static final class layout {
        public static final int disgnosticlib_activity_privacy_policy = 2131427409;

        public static final int disgnosticlib_activity_second = 2131427410;

        public static final int disgnosticlib_activity_terms_and_conditions = 2131427411;

        public static final int privacy_proicy_dialog_layout = 2131427470;
    }

    public static final class string {
        public static final int about = 2131689504;

        public static final int and = 2131689535;

        public static final int content_privacy_dialog = 2131689637;

        public static final int informed_content_new = 2131689838;

        public static final int more_info = 2131689866;

        public static final int privacy = 2131689981;

        public static final int privacy_policy = 2131689982;

        public static final int privacy_policy_0_1 = 2131689983;

        public static final int privacy_policy_0_2 = 2131689984;

        public static final int privacy_policy_0_3 = 2131689985;

        public static final int privacy_policy_10_1 = 2131689986;

        public static final int privacy_policy_10_2 = 2131689987;

        public static final int privacy_policy_10_3 = 2131689988;

        public static final int privacy_policy_10_4 = 2131689989;

        public static final int privacy_policy_10_5 = 2131689990;

        public static final int privacy_policy_11_1 = 2131689991;

        public static final int privacy_policy_12_1 = 2131689992;

        public static final int privacy_policy_13_1 = 2131689993;

        public static final int privacy_policy_13_2 = 2131689994;

        public static final int privacy_policy_13_3 = 2131689995;

        public static final int privacy_policy_1_1 = 2131689996;

        public static final int privacy_policy_2_1 = 2131689997;

        public static final int privacy_policy_3_1 = 2131689998;

        public static final int privacy_policy_4_1 = 2131689999;

        public static final int privacy_policy_4_2 = 2131690000;

        public static final int privacy_policy_5_1 = 2131690001;

        public static final int privacy_policy_6_1 = 2131690002;

        public static final int privacy_policy_7_1 = 2131690003;

        public static final int privacy_policy_8_1 = 2131690004;

        public static final int privacy_policy_9_1 = 2131690005;

        public static final int agree = 2131689531;

        public static final int abnormal_sdcard_alert_button_title = 2131689503;

        public static final int cancel = 2131689603;

        public static final int content_dialog_hint = 2131689635;

        public static final int content_dialog_statement = 2131689636;

        public static final int data_load_error_tip_no_network = 2131689654;

        public static final int ok = 2131689895;

        public static final int privacy_policy_dialog_informed_content = 2131690006;

        public static final int service_terms = 2131690064;

        public static final int terms_and_condition = 2131690109;

        public static final int terms_and_conditions_of_use = 2131690110;

        public static final int terms_and_conditions_of_use_content_one = 2131690111;

        public static final int terms_and_conditions_of_use_content_three = 2131690112;

        public static final int terms_and_conditions_of_use_content_two = 2131690113;
    }

    public static final class style {
        public static final int consentAnimation = 2131755419;

        public static final int consentStyle = 2131755420;

        public static final int consentStyleL = 2131755421;

        public static final int toast_dialog = 2131755431;
    }

    public static final class xml {
        public static final int remote_config_defaults = 2131886084;

    }
}
