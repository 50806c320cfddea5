/*
 * Holds named int constants, all public static final, grouped by shared prefixes for other code to
 * read as identifiers. Most get their value in the declaration. The album_ group from album_title
 * through album_not_found_image is declared blank and assigned once in the static initializer. The
 * class has no behavior and no instances, and its only state is these values, fixed once class
 * initialization finishes.
 */
package com.yanzhenjie.album;

/**
 * Being final, with a private constructor, limits the class to holding static fields: it can be
 * neither subclassed nor instantiated.
 */
public final class R$string {

    /**
     * A constant with an initializer like this is a compile-time constant. Java copies its value
     * into every class that reads it when that class is compiled. Changing a number here therefore
     * has no effect on callers until they are recompiled as well.
     */
    public static final int character_counter_pattern = 2131820650;

    public static final int abc_action_bar_home_description = 2131820547;
    public static final int abc_action_bar_up_description = 2131820548;
    public static final int abc_action_menu_overflow_description = 2131820549;
    public static final int abc_action_mode_done = 2131820550;
    public static final int abc_activity_chooser_view_see_all = 2131820551;
    public static final int abc_activitychooserview_choose_application = 2131820552;
    public static final int abc_capital_off = 2131820553;
    public static final int abc_capital_on = 2131820554;
    public static final int abc_font_family_body_1_material = 2131820555;
    public static final int abc_font_family_body_2_material = 2131820556;
    public static final int abc_font_family_button_material = 2131820557;
    public static final int abc_font_family_caption_material = 2131820558;
    public static final int abc_font_family_display_1_material = 2131820559;
    public static final int abc_font_family_display_2_material = 2131820560;
    public static final int abc_font_family_display_3_material = 2131820561;
    public static final int abc_font_family_display_4_material = 2131820562;
    public static final int abc_font_family_headline_material = 2131820563;
    public static final int abc_font_family_menu_material = 2131820564;
    public static final int abc_font_family_subhead_material = 2131820565;
    public static final int abc_font_family_title_material = 2131820566;
    public static final int abc_search_hint = 2131820577;
    public static final int abc_searchview_description_clear = 2131820578;
    public static final int abc_searchview_description_query = 2131820579;
    public static final int abc_searchview_description_search = 2131820580;
    public static final int abc_searchview_description_submit = 2131820581;
    public static final int abc_searchview_description_voice = 2131820582;
    public static final int abc_shareactionprovider_share_with = 2131820583;
    public static final int abc_shareactionprovider_share_with_application = 2131820584;
    public static final int abc_toolbar_collapse_description = 2131820585;

    // 专辑
    public static final int album_title;
    /**
     * The blank finals from album_title through album_not_found_image are not compile-time
     * constants. Readers fetch them at run time, which triggers initialization of this class, and
     * they cannot be used as case labels in a switch. Each must be assigned exactly once in the
     * static block, or compilation fails.
     */
    public static final int album_menu_finish;
    public static final int album_all_videos;
    public static final int album_title_permission_failed;
    public static final int album_take_file_unavailable;
    public static final int album_ok;
    public static final int album_thumbnail;
    public static final int album_not_found_video;
    public static final int album_all_images_videos;
    public static final int album_not_found_album;
    public static final int album_permission_camera_image_failed_hint;
    public static final int album_converting;
    public static final int album_permission_camera_video_failed_hint;
    public static final int album_permission_storage_failed_hint;
    public static final int album_all_images;
    public static final int album_check_album_little;
    public static final int album_check_video_little;
    public static final int album_check_image_little;
    public static final int album_not_found_image;
    /**
     * From here on album_ values are given inline again, so these entries are copied into callers
     * at compile time like the earlier constants.
     */
    public static final int album_camera_image_capture = 2131820597;
    public static final int album_camera_video_capture = 2131820598;
    public static final int album_cancel = 2131820599;
    public static final int album_check = 2131820600;
    public static final int album_confirm = 2131820604;
    public static final int album_item_unavailable = 2131820606;
    public static final int album_loading = 2131820607;

    /**
     * Constants outside the album_ group keep the inline form, and within each run their values
     * rise in declaration order, for example 2131820623 and then 2131820630.
     */
    public static final int appbar_scrolling_view_behavior = 2131820623;
    public static final int bottom_sheet_behavior = 2131820630;

    public static final int password_toggle_content_description = 2131820949;
    public static final int path_password_eye = 2131820950;
    public static final int path_password_eye_mask_strike_through = 2131820951;
    public static final int path_password_eye_mask_visible = 2131820952;
    public static final int path_password_strike_through = 2131820953;

    public static final int search_menu_title = 2131821068;
    public static final int status_bar_notification_info_overflow = 2131821113;

    static {
        // Runs once, when the class is first initialized, before any reader can see these fields.
        // Assigning them in an order different from their declarations does no harm, because each
        // value is a literal that depends on no other field.
        album_title = 2131820618;
        album_menu_finish = 2131820608;
        album_all_videos = 2131820596;
        album_title_permission_failed = 2131820619;
        album_take_file_unavailable = 2131820616;
        album_ok = 2131820612;
        album_thumbnail = 2131820617;
        album_not_found_video = 2131820611;
        album_all_images_videos = 2131820595;
        album_not_found_album = 2131820609;
        album_permission_camera_image_failed_hint = 2131820613;
        album_converting = 2131820605;
        album_permission_camera_video_failed_hint = 2131820614;
        album_permission_storage_failed_hint = 2131820615;
        album_all_images = 2131820594;
        album_check_album_little = 2131820601;
        album_check_video_little = 2131820603;
        album_check_image_little = 2131820602;
        album_not_found_image = 2131820610;
    }

    /**
     * Private and empty, so no outside code can create an instance, and all access goes through
     * the static fields.
     */
    private R$string() {}

}
