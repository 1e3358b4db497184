/*
 * Holds named int constants, one per drawable entry, so other code can refer to a drawable by
 * field name instead of a raw number. Each field is public static final with a literal value, so
 * each is a compile-time constant that javac copies into every class reading it; a changed value
 * reaches those callers only after they are recompiled. Values are distinct and rise in
 * declaration order.
 */
package cn.evvitra.ad.inland.ad;

public final class R$drawable {
    /**
     * From here the values climb by exactly one per field, 2131231594 up to 2131231632 for
     * evvitra_cn_ad_white_radius_7dp_bg, and as constants they may serve as switch case labels,
     * which needs them distinct.
     */
    public static final int evvitra_ad_click_hot_zone_background = 2131231594;
    public static final int evvitra_arrow1 = 2131231595;
    public static final int evvitra_arrow2 = 2131231596;
    public static final int evvitra_cn_ad_arrow = 2131231597;
    public static final int evvitra_cn_ad_back = 2131231598;
    public static final int evvitra_cn_ad_background = 2131231599;
    public static final int evvitra_cn_ad_button_blud_solid_16dp_bg = 2131231600;
    public static final int evvitra_cn_ad_button_blud_solid_20dp_bg = 2131231601;
    public static final int evvitra_cn_ad_button_blud_solid_9dp_bg = 2131231602;
    public static final int evvitra_cn_ad_button_blue_radius_23dp_bg = 2131231603;
    public static final int evvitra_cn_ad_button_blue_radius_2dp_bg = 2131231604;
    public static final int evvitra_cn_ad_button_rounded_outlined = 2131231605;
    public static final int evvitra_cn_ad_button_yellow_radius_8dp_bg = 2131231606;
    public static final int evvitra_cn_ad_circle_close_bg = 2131231607;
    public static final int evvitra_cn_ad_close_black = 2131231608;
    public static final int evvitra_cn_ad_close_white = 2131231609;
    public static final int evvitra_cn_ad_closed = 2131231610;
    public static final int evvitra_cn_ad_default_bg = 2131231611;
    public static final int evvitra_cn_ad_download_progressbar_bg = 2131231612;
    public static final int evvitra_cn_ad_download_progressbar_bg_blue = 2131231613;
    public static final int evvitra_cn_ad_download_progressbar_bg_blue_h18dp = 2131231614;
    public static final int evvitra_cn_ad_gift = 2131231615;
    public static final int evvitra_cn_ad_gold = 2131231616;
    public static final int evvitra_cn_ad_jump_background = 2131231617;
    public static final int evvitra_cn_ad_ratingbar_star_nosel = 2131231618;
    public static final int evvitra_cn_ad_ratingbar_star_sel = 2131231619;
    public static final int evvitra_cn_ad_rectangle_close_bg = 2131231620;
    public static final int evvitra_cn_ad_shake = 2131231621;
    public static final int evvitra_cn_ad_shake_black = 2131231622;
    public static final int evvitra_cn_ad_shake_circle_bg = 2131231623;
    public static final int evvitra_cn_ad_splash_guide_bg = 2131231624;
    public static final int evvitra_cn_ad_splash_shake = 2131231625;
    public static final int evvitra_cn_ad_swipe = 2131231626;
    public static final int evvitra_cn_ad_volume_close = 2131231627;
    public static final int evvitra_cn_ad_volume_open = 2131231628;
    public static final int evvitra_cn_ad_white_dialog_6dp_bg = 2131231629;
    public static final int evvitra_cn_ad_white_dialog_bg = 2131231630;
    public static final int evvitra_cn_ad_white_radius_14dp_bg = 2131231631;
    public static final int evvitra_cn_ad_white_radius_7dp_bg = 2131231632;
    /**
     * The run breaks here: 2131231632 is followed by 2131231634, so 2131231633 names no field in
     * this class.
     */
    public static final int evvitra_menta_icon = 2131231634;
    public static final int evvitra_mobilephone_icon = 2131231635;

    /**
     * With the class final and this constructor private, nothing outside can instantiate or extend
     * the type; only its constants are used.
     */
    private R$drawable() {
    }
}
