/*
 * Holds named int constants that stand for string resources, so code can refer to each string by a
 * field name instead of a raw number. The class keeps no state and cannot be instantiated, so the
 * fields are only read statically. Each value is a compile-time constant, so Java copies it into
 * any class that uses it when that class is compiled.
 */
package com.bigkoo.alertview;

/** Application resources */
public final class R$string {
  /**
   * The private constructor blocks instances, since the class exists only to group its static
   * fields.
   */
  private R$string() {}

  /**
   * Each value must stay unique among these fields, because a lookup by this number returns
   * whichever string the number is mapped to.
   */
  public static final int abc_action_bar_home_description = 2131820547;

  public static final int abc_action_bar_up_description = 2131820548;

  public static final int abc_action_menu_overflow_description = 2131820549;

  public static final int abc_action_mode_done = 2131820550;

  public static final int abc_activity_chooser_view_see_all = 2131820551;

  public static final int abc_activitychooserview_choose_application = 2131820552;

  public static final int abc_capital_off = 2131820553;

  public static final int abc_capital_on = 2131820554;

  /**
   * These font family entries take consecutive values from 2131820555 through 2131820566.
   */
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

  /**
   * The values are not contiguous across the class; this one skips from 2131820566 to 2131820577,
   * so new entries cannot be placed by adding one to a neighbour.
   */
  public static final int abc_search_hint = 2131820577;

  public static final int abc_searchview_description_clear = 2131820578;

  public static final int abc_searchview_description_query = 2131820579;

  public static final int abc_searchview_description_search = 2131820580;

  public static final int abc_searchview_description_submit = 2131820581;

  public static final int abc_searchview_description_voice = 2131820582;

  public static final int abc_shareactionprovider_share_with = 2131820583;

  public static final int abc_shareactionprovider_share_with_application = 2131820584;

  public static final int abc_toolbar_collapse_description = 2131820585;

  /**
   * Callers compiled against an older value keep that old number until they are recompiled.
   */
  public static final int app_name = 2131820622;

  public static final int search_menu_title = 2131821068;

  /**
   * This is the last field, and it has the largest value in the class.
   */
  public static final int status_bar_notification_info_overflow = 2131821113;
}
