/*
 * Maps view names to int identifiers, one public static final int field per id, so code can use a
 * name in place of a raw number. Each value is a literal and hence a compile-time constant: javac
 * inlines it into every class that reads it, and it may appear as a switch case label. The values
 * are distinct and strictly ascending in declaration order but not contiguous. Prefixes vary
 * (advert_, iv_, tv_, vilon_, camel-case evvitra and snake-case evvitra_), so each name must be
 * used exactly as spelled here.
 */
package cn.evvitra.ad.inland.ad;

public final class R$id {
    /**
     * advert_icon and advert_name are consecutive, 2131296356 and 2131296357, but btn_jump then
     * jumps to 2131296511; since values are not dense, no id can be derived by adding an offset to
     * another.
     */
    public static final int advert_icon = 2131296356;
    public static final int advert_name = 2131296357;
    public static final int btn_jump = 2131296511;
    public static final int fl_reward_video = 2131296743;
    public static final int fl_reward_video_root = 2131296745;
    public static final int iv_close = 2131296844;
    public static final int iv_closed = 2131296845;
    public static final int iv_end_card = 2131296863;
    public static final int iv_sound_interstitial = 2131296920;
    /**
     * Another wide step: iv_sound_interstitial is 2131296920 and ll_image_ad is 2131297614, a
     * difference of 694, so fields that sit next to each other here are neighbours only in
     * ordering, not in value.
     */
    public static final int ll_image_ad = 2131297614;
    public static final int ll_video_skip_show = 2131297669;
    public static final int ll_video_sound_layout = 2131297670;
    /**
     * ll_evvitra_ad_view follows ll_video_sound_layout by exactly one (2131297670 to 2131297671),
     * so it belongs with the ll_ names, not with the later evvitra_ block, despite the word in its
     * name.
     */
    public static final int ll_evvitra_ad_view = 2131297671;
    public static final int pb_web_progress = 2131298099;
    public static final int rl_end_card = 2131298186;
    public static final int soundView = 2131298349;
    public static final int sv_videoView = 2131298403;
    public static final int tv_learn_more = 2131298614;
    public static final int tv_suspend = 2131298692;
    public static final int tv_title = 2131298698;
    public static final int tv_video_time = 2131298710;
    public static final int vb_frameLayout = 2131298728;
    /**
     * The vilon_ and evvitra_ prefixes are distinct names. Referring to a view under the other
     * spelling picks a different constant, or none at all.
     */
    public static final int vilon_ad_detail = 2131298746;
    public static final int vilon_ad_name = 2131298747;
    public static final int vilon_close = 2131298748;
    public static final int vilon_close_miss = 2131298749;
    public static final int vilon_close_text = 2131298750;
    public static final int vilon_feed_brand_ll_image = 2131298751;
    public static final int vilon_feed_brand_tv_des = 2131298752;
    public static final int vilon_feed_tv_title = 2131298753;
    public static final int vilon_ll_total_time = 2131298754;
    public static final int vilon_tv_continue = 2131298755;
    public static final int vilon_tv_exit = 2131298756;
    public static final int vilon_tv_left_time = 2131298757;
    public static final int vilon_tv_left_time_des = 2131298758;
    public static final int vilon_tv_total_time = 2131298759;
    /**
     * The vilon_ run ends at 2131298759 and this camel-case run starts at 2131298762, leaving
     * 2131298760 and 2131298761 unassigned here. Camel-case names such as evvitraBaseVideoView and
     * snake-case evvitra_ names are separate fields with separate values, so one spelling cannot
     * stand in for the other.
     */
    public static final int evvitraBaseVideoView = 2131298762;
    public static final int evvitraBottomTextView = 2131298763;
    public static final int evvitraDownLoadSecondConfirmView = 2131298764;
    public static final int evvitraDownloadBottomTextView = 2131298765;
    public static final int evvitraVideoAdDetailBottomView = 2131298766;
    public static final int evvitraVideoEndcardView = 2131298767;
    public static final int evvitra_adContainer = 2131298768;
    public static final int evvitra_ad_app_action = 2131298769;
    /**
     * The numeric suffixes mark separate ids: evvitra_ad_app_action is 2131298769 and action1 to
     * action3 follow at 2131298770 to 2131298772, so each of the four names carries its own value
     * rather than aliasing one id.
     */
    public static final int evvitra_ad_app_action1 = 2131298770;
    public static final int evvitra_ad_app_action2 = 2131298771;
    public static final int evvitra_ad_app_action3 = 2131298772;
    public static final int evvitra_ad_app_des = 2131298773;
    /**
     * evvitra_ad_app_detal must be referenced with exactly this spelling; any other spelling fails
     * to compile rather than silently picking a different value.
     */
    public static final int evvitra_ad_app_detal = 2131298774;
    public static final int evvitra_ad_app_icon = 2131298775;
    public static final int evvitra_ad_app_name = 2131298776;
    public static final int evvitra_ad_app_title = 2131298777;
    public static final int evvitra_ad_app_top_view = 2131298778;
    public static final int evvitra_ad_closed = 2131298779;
    public static final int evvitra_ad_des_title = 2131298780;
    public static final int evvitra_ad_endcard_fl = 2131298781;
    public static final int evvitra_ad_inter_model_container = 2131298782;
    public static final int evvitra_ad_inter_view_container = 2131298783;
    public static final int evvitra_ad_progress_bar = 2131298784;
    /**
     * Near-identical names hold different values: evvitra_ad_progress_bar is 2131298784,
     * evvitra_ad_progress_bar1 is 2131298785, and evvitra_progressbar further down is 2131298833,
     * so choosing the wrong one compiles but selects another id.
     */
    public static final int evvitra_ad_progress_bar1 = 2131298785;
    public static final int evvitra_ad_progress_bar_blue = 2131298786;
    public static final int evvitra_ad_progress_bar_blue_18dp = 2131298787;
    public static final int evvitra_ad_progress_imgv = 2131298788;
    public static final int evvitra_ad_progress_tip = 2131298789;
    public static final int evvitra_ad_reward_model_container = 2131298790;
    public static final int evvitra_ad_splash_action = 2131298791;
    public static final int evvitra_ad_splash_tips = 2131298792;
    public static final int evvitra_button = 2131298793;
    public static final int evvitra_button_solidbg_download_view = 2131298794;
    public static final int evvitra_button_solidbg_view = 2131298795;
    public static final int evvitra_cn_ad_img_container = 2131298796;
    public static final int evvitra_down_bottom_tv_company = 2131298797;
    public static final int evvitra_down_bottom_tv_intro = 2131298798;
    public static final int evvitra_down_bottom_tv_name = 2131298799;
    public static final int evvitra_down_bottom_tv_permission = 2131298800;
    public static final int evvitra_down_bottom_tv_privacy = 2131298801;
    public static final int evvitra_down_bottom_tv_version = 2131298802;
    public static final int evvitra_download_showimage = 2131298803;
    public static final int evvitra_download_videolayout = 2131298804;
    public static final int evvitra_fl_phone_icon = 2131298805;
    public static final int evvitra_halfCircleView = 2131298806;
    public static final int evvitra_img_arrow1 = 2131298807;
    public static final int evvitra_img_arrow2 = 2131298808;
    public static final int evvitra_img_close = 2131298809;
    public static final int evvitra_img_phone_icon = 2131298810;
    public static final int evvitra_img_showappicon = 2131298811;
    public static final int evvitra_img_showimage = 2131298812;
    public static final int evvitra_img_showimage_2 = 2131298813;
    public static final int evvitra_img_showimage_3 = 2131298814;
    public static final int evvitra_img_showimage_bg = 2131298815;
    public static final int evvitra_imgv_style1 = 2131298816;
    public static final int evvitra_imgv_style2 = 2131298817;
    public static final int evvitra_imgv_style3 = 2131298818;
    public static final int evvitra_iv_des = 2131298819;
    public static final int evvitra_iv_icon = 2131298820;
    public static final int evvitra_iv_title = 2131298821;
    public static final int evvitra_layout1 = 2131298822;
    public static final int evvitra_layout2 = 2131298823;
    public static final int evvitra_layout3 = 2131298824;
    public static final int evvitra_layout4 = 2131298825;
    public static final int evvitra_layout5 = 2131298826;
    public static final int evvitra_layout6 = 2131298827;
    public static final int evvitra_layout7 = 2131298828;
    public static final int evvitra_layout_style1_41dp = 2131298829;
    public static final int evvitra_layout_style2_32dp = 2131298830;
    public static final int evvitra_layout_style2_50dp = 2131298831;
    public static final int evvitra_ll_info_layout = 2131298832;
    public static final int evvitra_progressbar = 2131298833;
    public static final int evvitra_progressbarBlue = 2131298834;
    public static final int evvitra_progressbarBlue18dp = 2131298835;
    /**
     * Within this run the fields are ordered by their text, not the number in their names:
     * evvitra_size10sp (2131298836) comes before evvitra_size6sp (2131298837), so the values do
     * not follow the digits.
     */
    public static final int evvitra_size10sp = 2131298836;
    public static final int evvitra_size6sp = 2131298837;
    public static final int evvitra_size7sp = 2131298838;
    public static final int evvitra_size8sp = 2131298839;
    public static final int evvitra_size9sp = 2131298840;
    public static final int evvitra_splash_fl_container = 2131298841;
    public static final int evvitra_style_32dp = 2131298842;
    public static final int evvitra_style_41dp = 2131298843;
    public static final int evvitra_style_50dp = 2131298844;
    public static final int evvitra_style_image_download_horizontal = 2131298845;
    public static final int evvitra_style_image_download_vertical = 2131298846;
    public static final int evvitra_style_video_download_horizontal = 2131298847;
    public static final int evvitra_style_video_download_vertical = 2131298848;
    /**
     * evvitra_tatingbar_view, like evvitra_ad_app_detal, is used as spelled; the declared name is
     * the only one the compiler accepts.
     */
    public static final int evvitra_tatingbar_view = 2131298849;
    public static final int evvitra_time_view = 2131298850;
    public static final int evvitra_tv_action = 2131298851;
    public static final int evvitra_tv_appName = 2131298852;
    public static final int evvitra_tv_bottom_info = 2131298853;
    public static final int evvitra_tv_des = 2131298854;
    public static final int evvitra_tv_num_reward = 2131298855;
    public static final int evvitra_tv_style1 = 2131298856;
    public static final int evvitra_tv_style2 = 2131298857;
    public static final int evvitra_tv_style3 = 2131298858;
    public static final int evvitra_tv_title = 2131298859;
    public static final int evvitra_tv_title_info = 2131298860;
    public static final int evvitra_video_fl_progress_layout = 2131298861;
    public static final int evvitra_video_ll_play_container = 2131298862;
    public static final int evvitra_view_line1 = 2131298863;
    public static final int evvitra_view_line2 = 2131298864;
    public static final int evvitra_view_line3 = 2131298865;
    public static final int evvitra_view_line4 = 2131298866;
    public static final int evvitra_view_line5 = 2131298867;
    /**
     * wb_webview holds the largest value, 2131298872, five above evvitra_view_line5 at 2131298867,
     * so 2131298868 to 2131298871 name no field in this class.
     */
    public static final int wb_webview = 2131298872;

    /**
     * The private constructor and final class keep the type from being instantiated or extended
     * from outside; it exists only to carry its constants.
     */
    private R$id() {
    }
}
