/*
 * Holds int ids for dimension resources, one static final field per named value, so other code can
 * refer to a dimension by field name instead of a raw number. The class has no methods and no
 * instance state. Every field but the last is a compile-time constant, and the last is set in a
 * static initializer.
 */
package com.elrilio.spl;

/**
 * Dimension resource ids.
 */
public final class DimensionIds {
	  /**
	   * These fields are constant expressions, so javac copies their values into every class that
	   * reads them. After changing a value here, each dependent class has to be recompiled, or it
	   * keeps using the old number.
	   */
	  public static final int abc_action_bar_content_inset_material = 2131427341;
	  public static final int abc_action_bar_default_height_material = 2131427329;
	  public static final int abc_action_bar_default_padding_end_material = 2131427342;
	  public static final int abc_action_bar_default_padding_start_material = 2131427343;
	  public static final int abc_action_bar_icon_vertical_padding_material = 2131427353;
	  public static final int abc_action_bar_overflow_padding_end_material = 2131427354;
	  public static final int abc_action_bar_overflow_padding_start_material = 2131427355;
	  public static final int abc_action_bar_progress_bar_size = 2131427330;
	  public static final int abc_action_bar_stacked_max_height = 2131427356;
	  public static final int abc_action_bar_stacked_tab_max_width = 2131427357;
	  public static final int abc_action_bar_subtitle_bottom_margin_material = 2131427358;
	  public static final int abc_action_bar_subtitle_top_margin_material = 2131427359;
	  public static final int abc_action_button_min_height_material = 2131427360;
	  public static final int abc_action_button_min_width_material = 2131427361;
	  public static final int abc_action_button_min_width_overflow_material = 2131427362;
	  /**
	   * The values are distinct but follow neither name order nor one contiguous range. This one,
	   * 2131427328, is the smallest in the class, even though it sorts after names that hold
	   * 2131427341 and up. Never derive one id from another by adding an offset.
	   */
	  public static final int abc_alert_dialog_button_bar_height = 2131427328;
	  public static final int abc_button_inset_horizontal_material = 2131427363;
	  public static final int abc_button_inset_vertical_material = 2131427364;
	  public static final int abc_button_padding_horizontal_material = 2131427365;
	  public static final int abc_button_padding_vertical_material = 2131427366;
	  public static final int abc_config_prefDialogWidth = 2131427333;
	  public static final int abc_control_corner_material = 2131427367;
	  public static final int abc_control_inset_material = 2131427368;
	  public static final int abc_control_padding_material = 2131427369;
	  public static final int abc_dialog_fixed_height_major = 2131427334;
	  public static final int abc_dialog_fixed_height_minor = 2131427335;
	  public static final int abc_dialog_fixed_width_major = 2131427336;
	  public static final int abc_dialog_fixed_width_minor = 2131427337;
	  public static final int abc_dialog_list_padding_vertical_material = 2131427370;
	  public static final int abc_dialog_min_width_major = 2131427338;
	  public static final int abc_dialog_min_width_minor = 2131427339;
	  public static final int abc_dialog_padding_material = 2131427371;
	  public static final int abc_dialog_padding_top_material = 2131427372;
	  /**
	   * The alpha and dimension names share one id space here. A field name alone does not tell
	   * whether its id falls in the low run that starts at 2131427328 or the later run that starts
	   * at 2131427430.
	   */
	  public static final int abc_disabled_alpha_material_dark = 2131427373;
	  public static final int abc_disabled_alpha_material_light = 2131427374;
	  public static final int abc_dropdownitem_icon_width = 2131427375;
	  public static final int abc_dropdownitem_text_padding_left = 2131427376;
	  public static final int abc_dropdownitem_text_padding_right = 2131427377;
	  public static final int abc_edit_text_inset_bottom_material = 2131427378;
	  public static final int abc_edit_text_inset_horizontal_material = 2131427379;
	  public static final int abc_edit_text_inset_top_material = 2131427380;
	  public static final int abc_floating_window_z = 2131427381;
	  public static final int abc_list_item_padding_horizontal_material = 2131427382;
	  public static final int abc_panel_menu_list_width = 2131427383;
	  public static final int abc_search_view_preferred_width = 2131427384;
	  public static final int abc_search_view_text_min_width = 2131427340;
	  public static final int abc_seekbar_track_background_height_material = 2131427385;
	  public static final int abc_seekbar_track_progress_height_material = 2131427386;
	  public static final int abc_select_dialog_padding_start_material = 2131427387;
	  public static final int abc_switch_padding = 2131427352;
	  public static final int abc_text_size_body_1_material = 2131427388;
	  public static final int abc_text_size_body_2_material = 2131427389;
	  public static final int abc_text_size_button_material = 2131427390;
	  public static final int abc_text_size_caption_material = 2131427391;
	  public static final int abc_text_size_display_1_material = 2131427392;
	  public static final int abc_text_size_display_2_material = 2131427393;
	  public static final int abc_text_size_display_3_material = 2131427394;
	  public static final int abc_text_size_display_4_material = 2131427395;
	  public static final int abc_text_size_headline_material = 2131427396;
	  public static final int abc_text_size_large_material = 2131427397;
	  public static final int abc_text_size_medium_material = 2131427398;
	  public static final int abc_text_size_menu_material = 2131427399;
	  public static final int abc_text_size_small_material = 2131427400;
	  public static final int abc_text_size_subhead_material = 2131427401;
	  public static final int abc_text_size_subtitle_material_toolbar = 2131427331;
	  public static final int abc_text_size_title_material = 2131427402;
	  public static final int abc_text_size_title_material_toolbar = 2131427332;
	  /**
	   * Each value has to equal the id given to the resource of the same name in the built
	   * package. A mismatch makes a lookup resolve a different dimension, or fail.
	   */
	  public static final int disabled_alpha_material_dark = 2131427430;
	  public static final int disabled_alpha_material_light = 2131427431;
	  public static final int highlight_alpha_material_colored = 2131427433;
	  public static final int highlight_alpha_material_dark = 2131427434;
	  public static final int highlight_alpha_material_light = 2131427435;
	  public static final int notification_large_icon_height = 2131427446;
	  public static final int notification_large_icon_width = 2131427447;
	  public static final int notification_subtext_size = 2131427448;
	  /**
	   * Declared as a blank final and assigned exactly once in the static block below. The
	   * compiler rejects a second assignment, and it also rejects a static initializer that could
	   * leave the field unset.
	   */
	  public static final int spl_default_splitter_size;

	  static {
		  // Setting the value here rather than at the declaration keeps it from being a constant
		  // expression. Readers in other classes therefore fetch 2131427449 at run time, once this
		  // class has initialized, and the field cannot serve as a switch case label or an
		  // annotation value.
		  spl_default_splitter_size = 2131427449;
	  }
}
