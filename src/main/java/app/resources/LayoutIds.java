/*
 * Maps layout names to int IDs as public static fields of a final class without methods. Some
 * fields are inline constants and the rest are filled in by the static block. Their values still
 * form one rising sequence from 2131492864 to 2131492891 before gaps appear.
 */
package app.resources;

public final class LayoutIds {
  /**
   * This blank final is set to 2131492864, the lowest value here, one below the inline
   * abc_action_bar_up_container.
   */
  public static final int abc_action_bar_title_item;

  public static final int abc_action_bar_up_container = 2131492865;

  public static final int abc_action_menu_item_layout;

  public static final int abc_action_menu_layout;

  public static final int abc_action_mode_bar = 2131492868;

  public static final int abc_action_mode_close_item_material;

  public static final int abc_activity_chooser_view = 2131492870;

  public static final int abc_activity_chooser_view_list_item = 2131492871;

  public static final int abc_alert_dialog_button_bar_material = 2131492872;

  public static final int abc_alert_dialog_material = 2131492873;

  public static final int abc_alert_dialog_title_material = 2131492874;

  /**
   * Nine blank finals, 2131492875 to 2131492883, take the numbers right after the 2131492874 of
   * abc_alert_dialog_title_material.
   */
  public static final int abc_cascading_menu_item_layout;

  public static final int abc_dialog_title_material;

  public static final int abc_expanded_menu_layout;

  public static final int abc_list_menu_item_checkbox;

  public static final int abc_list_menu_item_icon;

  public static final int abc_list_menu_item_layout;

  public static final int abc_list_menu_item_radio;

  public static final int abc_popup_menu_header_item_layout;

  public static final int abc_popup_menu_item_layout;

  public static final int abc_screen_content_include = 2131492884;

  public static final int abc_screen_simple;

  public static final int abc_screen_simple_overlay_action_mode;

  public static final int abc_screen_toolbar;

  public static final int abc_search_dropdown_item_icons_2line;

  public static final int abc_search_view;

  public static final int abc_select_dialog_material = 2131492890;

  public static final int abc_tooltip;

  /**
   * The value jumps from 2131492891 for abc_tooltip to 2131492897 here, then to 2131492946 for
   * notification_action.
   */
  public static final int custom_dialog = 2131492897;

  public static final int notification_action = 2131492946;

  public static final int notification_action_tombstone = 2131492947;

  public static final int notification_template_custom_big = 2131492948;

  public static final int notification_template_icon_group = 2131492949;

  public static final int notification_template_part_chronometer = 2131492950;

  public static final int notification_template_part_time = 2131492951;

  /**
   * The select_dialog values skip 2131492952. support_simple_spinner_dropdown_item then skips
   * 2131492956 and gets 2131492957 in the static block.
   */
  public static final int select_dialog_item_material = 2131492953;

  public static final int select_dialog_multichoice_material = 2131492954;

  public static final int select_dialog_singlechoice_material = 2131492955;

  public static final int support_simple_spinner_dropdown_item;

  // Assigned at class initialization, so these are not compile-time constants.
  static {
    // These twenty assignments each hit a different blank final once. A value here that matched an
    // inline constant above would give two names one ID, and the compiler does not check for that.
    abc_action_bar_title_item = 2131492864;
    abc_action_menu_item_layout = 2131492866;
    abc_action_menu_layout = 2131492867;
    abc_action_mode_close_item_material = 2131492869;
    abc_cascading_menu_item_layout = 2131492875;
    abc_dialog_title_material = 2131492876;
    abc_expanded_menu_layout = 2131492877;
    abc_list_menu_item_checkbox = 2131492878;
    abc_list_menu_item_icon = 2131492879;
    abc_list_menu_item_layout = 2131492880;
    abc_list_menu_item_radio = 2131492881;
    abc_popup_menu_header_item_layout = 2131492882;
    abc_popup_menu_item_layout = 2131492883;
    abc_screen_simple = 2131492885;
    abc_screen_simple_overlay_action_mode = 2131492886;
    abc_screen_toolbar = 2131492887;
    abc_search_dropdown_item_icons_2line = 2131492888;
    abc_search_view = 2131492889;
    abc_tooltip = 2131492891;
    support_simple_spinner_dropdown_item = 2131492957;
  }
}
