package ixsanex.nadhi.mytp;

public final class R {

    public static final class attr {
        public static final int adSize = 2130771968;
        public static final int adSizes = 2130771969;
        public static final int adUnitId = 2130771970;
        public static final int buttonSize = 2130771971;
        public static final int circleCrop = 2130771972;
        public static final int colorScheme = 2130771973;
        public static final int imageAspectRatio = 2130771974;
        public static final int imageAspectRatioAdjust = 2130771975;
        public static final int scopeUris = 2130771976;
    }


    public static final class color {
        public static final int common_google_signin_btn_text_dark = 2130837504;
        public static final int common_google_signin_btn_text_dark_default = 2130837505;
        public static final int common_google_signin_btn_text_dark_disabled = 2130837506;
        public static final int common_google_signin_btn_text_dark_focused = 2130837507;
        public static final int common_google_signin_btn_text_dark_pressed = 2130837508;
        public static final int common_google_signin_btn_text_light = 2130837509;
        public static final int common_google_signin_btn_text_light_default = 2130837510;
        public static final int common_google_signin_btn_text_light_disabled = 2130837511;
        public static final int common_google_signin_btn_text_light_focused = 2130837512;
        public static final int common_google_signin_btn_text_light_pressed = 2130837513;
    }


    public static final class drawable {
        public static final int common_full_open_on_phone = 2130903040;
        public static final int common_google_signin_btn_icon_dark = 2130903041;
        public static final int common_google_signin_btn_icon_dark_disabled = 2130903042;
        public static final int common_google_signin_btn_icon_dark_focused = 2130903043;
        public static final int common_google_signin_btn_icon_dark_normal = 2130903044;
        public static final int common_google_signin_btn_icon_dark_pressed = 2130903045;
        public static final int common_google_signin_btn_icon_light = 2130903046;
        public static final int common_google_signin_btn_icon_light_disabled = 2130903047;
        public static final int common_google_signin_btn_icon_light_focused = 2130903048;
        public static final int common_google_signin_btn_icon_light_normal = 2130903049;
        public static final int common_google_signin_btn_icon_light_pressed = 2130903050;
        public static final int common_google_signin_btn_text_dark = 2130903051;
        public static final int common_google_signin_btn_text_dark_disabled = 2130903052;
        public static final int common_google_signin_btn_text_dark_focused = 2130903053;
        public static final int common_google_signin_btn_text_dark_normal = 2130903054;
        public static final int common_google_signin_btn_text_dark_pressed = 2130903055;
        public static final int common_google_signin_btn_text_light = 2130903056;
        public static final int common_google_signin_btn_text_light_disabled = 2130903057;
        public static final int common_google_signin_btn_text_light_focused = 2130903058;
        public static final int common_google_signin_btn_text_light_normal = 2130903059;
        public static final int common_google_signin_btn_text_light_pressed = 2130903060;
        public static final int common_ic_googleplayservices = 2130903061;
        public static final int gradient_bg = 2130903062;
        public static final int gtk_cancel = 2130903063;
        public static final int ic_menu_delete_small = 2130903064;
        public static final int ic_menu_edit = 2130903065;
        public static final int ic_menu_gallery = 2130903066;
        public static final int ic_menu_info_details = 2130903067;
        public static final int ic_menu_mark = 2130903068;
        public static final int ic_menu_myplaces = 2130903069;
        public static final int ic_menu_save = 2130903070;
        public static final int ic_menu_share = 2130903071;
        public static final int icon = 2130903072;
        public static final int loading = 2130903073;
        public static final int pencil = 2130903074;
        public static final int progress_indeterminate = 2130903075;
        public static final int wallpaper140 = 2130903076;
    }


    public static final class id {
        public static final int a = 2130968576;
        public static final int adView = 2130968577;
        public static final int adjust_height = 2130968578;
        public static final int adjust_width = 2130968579;
        public static final int auto = 2130968580;
        public static final int bc = 2130968581;
        public static final int camera_photo = 2130968582;
        public static final int close_option = 2130968583;
        public static final int color_option = 2130968584;
        public static final int color_picker_view = 2130968585;
        public static final int container = 2130968586;
        public static final int controls_layout = 2130968587;
        public static final int dark = 2130968588;
        public static final int done_option = 2130968589;
        public static final int edit_layout = 2130968590;
        public static final int edit_menu = 2130968591;
        public static final int edit_message = 2130968592;
        public static final int edit_msg_lay = 2130968593;
        public static final int edit_option = 2130968594;
        public static final int gallery_menu = 2130968595;
        public static final int hHelp = 2130968596;
        public static final int help_app_menu = 2130968597;
        public static final int help_option = 2130968598;
        public static final int hex_val = 2130968599;
        public static final int icon_only = 2130968600;
        public static final int layout_root = 2130968601;
        public static final int light = 2130968602;
        public static final int llMotion = 2130968603;
        public static final int loading_text = 2130968604;
        public static final int main_image = 2130968605;
        public static final int new_color_panel = 2130968606;
        public static final int none = 2130968607;
        public static final int old_color_panel = 2130968608;
        public static final int progressBar = 2130968609;
        public static final int progress_layout = 2130968610;
        public static final int rate_menu = 2130968611;
        public static final int save_menu = 2130968612;
        public static final int shadow_option = 2130968613;
        public static final int share_app_menu = 2130968614;
        public static final int share_menu = 2130968615;
        public static final int size_option = 2130968616;
        public static final int size_option1 = 2130968617;
        public static final int spinner = 2130968618;
        public static final int spinner01 = 2130968619;
        public static final int standard = 2130968620;
        public static final int startAppBanner = 2130968621;
        public static final int textView = 2130968622;
        public static final int text_hex_wrapper = 2130968623;
        public static final int text_option = 2130968624;
        public static final int userInput = 2130968625;
        public static final int wView1 = 2130968626;
        public static final int wide = 2130968627;
    }


    public static final class integer {
        public static final int google_play_services_version = 2131034112;
    }


    public static final class layout {
        public static final int dialog_color_picker = 2131099648;
        public static final int helps = 2131099649;
        public static final int main = 2131099650;
        public static final int prompts = 2131099651;
        public static final int wview = 2131099652;
    }


    public static final class menu {
        public static final int main_menu = 2131165184;
        public static final int webmenu = 2131165185;
    }


    public static final class string {
        public static final int accept = 2131230720;
        public static final int app_name = 2131230721;
        public static final int common_google_play_services_enable_button = 2131230722;
        public static final int common_google_play_services_enable_text = 2131230723;
        public static final int common_google_play_services_enable_title = 2131230724;
        public static final int common_google_play_services_install_button = 2131230725;
        public static final int common_google_play_services_install_text_phone = 2131230726;
        public static final int common_google_play_services_install_text_tablet = 2131230727;
        public static final int common_google_play_services_install_title = 2131230728;
        public static final int common_google_play_services_notification_ticker = 2131230729;
        public static final int common_google_play_services_unknown_issue = 2131230730;
        public static final int common_google_play_services_unsupported_text = 2131230731;
        public static final int common_google_play_services_unsupported_title = 2131230732;
        public static final int common_google_play_services_update_button = 2131230733;
        public static final int common_google_play_services_update_text = 2131230734;
        public static final int common_google_play_services_update_title = 2131230735;
        public static final int common_google_play_services_updating_text = 2131230736;
        public static final int common_google_play_services_updating_title = 2131230737;
        public static final int common_google_play_services_wear_update_text = 2131230738;
        public static final int common_open_on_phone = 2131230739;
        public static final int common_signin_button_text = 2131230740;
        public static final int common_signin_button_text_long = 2131230741;
        public static final int create_calendar_message = 2131230742;
        public static final int create_calendar_title = 2131230743;
        public static final int debug_menu_ad_information = 2131230744;
        public static final int debug_menu_creative_preview = 2131230745;
        public static final int debug_menu_title = 2131230746;
        public static final int debug_menu_troubleshooting = 2131230747;
        public static final int decline = 2131230748;
        public static final int store_picture_message = 2131230749;
        public static final int store_picture_title = 2131230750;
        public static final int tv_label = 2131230751;
    }


    public static final class style {
        public static final int Theme_IAPTheme = 2131296256;
    }


    public static final class styleable {
        public static final int[] AdsAttrs = {attr.adSize, attr.adSizes, attr.adUnitId};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] LoadingImageView = {attr.circleCrop, attr.imageAspectRatio, attr.imageAspectRatioAdjust};
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int[] SignInButton = {attr.buttonSize, attr.colorScheme, attr.scopeUris};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }
}
