/*
 * Holds named int constants for drawables as static fields of a class that cannot be instantiated.
 * Every field but default_head is initialized in its declaration. default_head is assigned once in
 * the static block.
 */
package app.resource;

/**
 * drawable资源ID
 */
public final class DrawableIds
{
	/**
	 * Each field given its value in the declaration is a compile-time constant. Java copies its
	 * value into any class that reads it when that class is compiled. Changing a value here only
	 * reaches other classes once they are recompiled.
	 */
	public final static int picture = 0x7f0700a3;
	public final static int objectbox_notification = 0x7f0700a1;
	public final static int objectbox_stop = 0x7f0700a2;
	public final static int ic_dialog_close = 0x7f070075;

	public final static int notification_tile_bg = 0x7f07009f;
	public final static int notify_panel_notification_icon_bg = 0x7f0700a0;
	public final static int test_custom_background = 0x7f0700a4;
	/**
	 * As a blank final assigned in the static block, default_head is not a compile-time constant.
	 * Readers fetch it at run time, which first initializes this class. It also cannot serve as a
	 * switch case label, unlike the other fields.
	 */
	public final static int default_head;
	public final static int design_ic_visibility = 0x7f07006d;
	public final static int design_ic_visibility_off = 0x7f07006e;
	public final static int abc_ab_share_pack_mtrl_alpha = 0x7f070006;
	public final static int abc_action_bar_item_background_material = 0x7f070007;
	public final static int abc_btn_borderless_material = 0x7f070008;
	public final static int abc_btn_check_material = 0x7f070009;
	public final static int abc_btn_check_material_anim = 0x7f07000a;
	public final static int abc_btn_check_to_on_mtrl_000 = 0x7f07000b;
	public final static int abc_btn_check_to_on_mtrl_015 = 0x7f07000c;
	public final static int abc_btn_colored_material = 0x7f07000d;
	public final static int abc_btn_default_mtrl_shape = 0x7f07000e;
	public final static int abc_btn_radio_material = 0x7f07000f;
	public final static int abc_btn_radio_material_anim = 0x7f070010;
	public final static int abc_btn_radio_to_on_mtrl_000 = 0x7f070011;
	public final static int abc_btn_radio_to_on_mtrl_015 = 0x7f070012;
	public final static int abc_btn_switch_to_on_mtrl_00001 = 0x7f070013;
	public final static int abc_btn_switch_to_on_mtrl_00012 = 0x7f070014;
	public final static int abc_cab_background_internal_bg = 0x7f070015;
	public final static int abc_cab_background_top_material = 0x7f070016;
	public final static int abc_cab_background_top_mtrl_alpha = 0x7f070017;
	public final static int abc_control_background_material = 0x7f070018;
	public final static int abc_dialog_material_background = 0x7f070019;
	public final static int abc_edit_text_material = 0x7f07001a;
	public final static int abc_ic_ab_back_material = 0x7f07001b;
	public final static int abc_ic_arrow_drop_right_black_24dp = 0x7f07001c;
	public final static int abc_ic_clear_material = 0x7f07001d;
	public final static int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001e;
	public final static int abc_ic_go_search_api_material = 0x7f07001f;
	public final static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070020;
	public final static int abc_ic_menu_cut_mtrl_alpha = 0x7f070021;
	public final static int abc_ic_menu_overflow_material = 0x7f070022;
	public final static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070023;
	public final static int abc_ic_menu_selectall_mtrl_alpha = 0x7f070024;
	public final static int abc_ic_menu_share_mtrl_alpha = 0x7f070025;
	public final static int abc_ic_search_api_material = 0x7f070026;
	public final static int abc_ic_star_black_16dp = 0x7f070027;
	public final static int abc_ic_star_black_36dp = 0x7f070028;
	public final static int abc_ic_star_black_48dp = 0x7f070029;
	public final static int abc_ic_star_half_black_16dp = 0x7f07002a;
	public final static int abc_ic_star_half_black_36dp = 0x7f07002b;
	public final static int abc_ic_star_half_black_48dp = 0x7f07002c;
	public final static int abc_ic_voice_search_api_material = 0x7f07002d;
	public final static int abc_item_background_holo_dark = 0x7f07002e;
	public final static int abc_item_background_holo_light = 0x7f07002f;
	public final static int abc_list_divider_material = 0x7f070030;
	public final static int abc_list_divider_mtrl_alpha = 0x7f070031;
	public final static int abc_list_focused_holo = 0x7f070032;
	public final static int abc_list_longpressed_holo = 0x7f070033;
	public final static int abc_list_pressed_holo_dark = 0x7f070034;
	public final static int abc_list_pressed_holo_light = 0x7f070035;
	public final static int abc_list_selector_background_transition_holo_dark = 0x7f070036;
	public final static int abc_list_selector_background_transition_holo_light = 0x7f070037;
	public final static int abc_list_selector_disabled_holo_dark = 0x7f070038;
	public final static int abc_list_selector_disabled_holo_light = 0x7f070039;
	public final static int abc_list_selector_holo_dark = 0x7f07003a;
	public final static int abc_list_selector_holo_light = 0x7f07003b;
	public final static int abc_menu_hardkey_panel_mtrl_mult = 0x7f07003c;
	public final static int abc_popup_background_mtrl_mult = 0x7f07003d;
	public final static int abc_ratingbar_indicator_material = 0x7f07003e;
	public final static int abc_ratingbar_material = 0x7f07003f;
	public final static int abc_ratingbar_small_material = 0x7f070040;
	public final static int abc_scrubber_control_off_mtrl_alpha = 0x7f070041;
	public final static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070042;
	public final static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070043;
	public final static int abc_scrubber_primary_mtrl_alpha = 0x7f070044;
	public final static int abc_scrubber_track_mtrl_alpha = 0x7f070045;
	public final static int abc_seekbar_thumb_material = 0x7f070046;
	public final static int abc_seekbar_tick_mark_material = 0x7f070047;
	public final static int abc_seekbar_track_material = 0x7f070048;
	public final static int abc_spinner_mtrl_am_alpha = 0x7f070049;
	public final static int abc_spinner_textfield_background_material = 0x7f07004a;
	public final static int abc_switch_thumb_material = 0x7f07004b;
	public final static int abc_switch_track_mtrl_alpha = 0x7f07004c;
	public final static int abc_tab_indicator_material = 0x7f07004d;
	public final static int abc_tab_indicator_mtrl_alpha = 0x7f07004e;
	public final static int abc_text_cursor_material = 0x7f07004f;
	public final static int abc_text_select_handle_left_mtrl_dark = 0x7f070050;
	public final static int abc_text_select_handle_left_mtrl_light = 0x7f070051;
	public final static int abc_text_select_handle_middle_mtrl_dark = 0x7f070052;
	public final static int abc_text_select_handle_middle_mtrl_light = 0x7f070053;
	public final static int abc_text_select_handle_right_mtrl_dark = 0x7f070054;
	public final static int abc_text_select_handle_right_mtrl_light = 0x7f070055;
	public final static int abc_textfield_activated_mtrl_alpha = 0x7f070056;
	public final static int abc_textfield_default_mtrl_alpha = 0x7f070057;
	public final static int abc_textfield_search_activated_mtrl_alpha = 0x7f070058;
	public final static int abc_textfield_search_default_mtrl_alpha = 0x7f070059;
	public final static int abc_textfield_search_material = 0x7f07005a;
	public final static int abc_vector_test = 0x7f07005b;
	public final static int avd_hide_password = 0x7f07005c;
	public final static int avd_show_password = 0x7f07005d;
	public final static int bg_item_selector = 0x7f07005e;
	public final static int bg_item_selector_round_5 = 0x7f07005f;
	public final static int btn_cancel_bg = 0x7f070060;
	public final static int btn_checkbox_checked_mtrl = 0x7f070061;
	public final static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f070062;
	public final static int btn_checkbox_unchecked_mtrl = 0x7f070063;
	public final static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f070064;
	public final static int btn_ok_bg = 0x7f070065;
	public final static int btn_radio_off_mtrl = 0x7f070066;
	public final static int btn_radio_off_to_on_mtrl_animation = 0x7f070067;
	public final static int btn_radio_on_mtrl = 0x7f070068;
	public final static int btn_radio_on_to_off_mtrl_animation = 0x7f070069;
	public final static int design_bottom_navigation_item_background = 0x7f07006b;
	public final static int design_fab_background = 0x7f07006c;
	public final static int design_password_eye = 0x7f07006f;
	public final static int design_snackbar_background = 0x7f070070;
	public final static int ic_calendar_black_24dp = 0x7f070072;
	public final static int ic_clear_black_24dp = 0x7f070073;
	public final static int ic_edit_black_24dp = 0x7f070076;
	public final static int ic_keyboard_arrow_left_black_24dp = 0x7f070077;
	public final static int ic_keyboard_arrow_right_black_24dp = 0x7f070078;
	public final static int ic_menu_arrow_down_black_24dp = 0x7f07007b;
	public final static int ic_menu_arrow_up_black_24dp = 0x7f07007c;
	public final static int ic_mtrl_checked_circle = 0x7f070085;
	public final static int ic_mtrl_chip_checked_black = 0x7f070086;
	public final static int ic_mtrl_chip_checked_circle = 0x7f070087;
	public final static int ic_mtrl_chip_close_circle = 0x7f070088;
	public final static int ic_nav_back = 0x7f070089;
	public final static int layout_divider_vertical = 0x7f07008a;
	public final static int mtrl_dialog_background = 0x7f07008b;
	public final static int mtrl_dropdown_arrow = 0x7f07008c;
	public final static int mtrl_ic_arrow_drop_down = 0x7f07008d;
	public final static int mtrl_ic_arrow_drop_up = 0x7f07008e;
	public final static int mtrl_ic_cancel = 0x7f07008f;
	public final static int mtrl_ic_error = 0x7f070090;
	public final static int mtrl_popupmenu_background = 0x7f070091;
	public final static int mtrl_popupmenu_background_dark = 0x7f070092;
	public final static int mtrl_tabs_default_indicator = 0x7f070093;
	public final static int navigation_empty_icon = 0x7f070094;
	public final static int notification_action_background = 0x7f070095;
	public final static int notification_bg = 0x7f070096;
	public final static int notification_bg_low = 0x7f070097;
	public final static int notification_bg_low_normal = 0x7f070098;
	public final static int notification_bg_low_pressed = 0x7f070099;
	public final static int notification_bg_normal = 0x7f07009a;
	public final static int notification_bg_normal_pressed = 0x7f07009b;
	public final static int notification_icon_background = 0x7f07009c;
	public final static int notification_template_icon_bg = 0x7f07009d;
	public final static int notification_template_icon_low_bg = 0x7f07009e;
	public final static int tooltip_frame_dark = 0x7f0700a5;
	public final static int tooltip_frame_light = 0x7f0700a6;
	public final static int white = 0x7f0700a7;

	static
	{
		// This is the only assignment default_head gets; Java requires a blank static final to be
		// assigned exactly once before class initialization finishes.
		default_head = 0x7f07006a;
	}

	/**
	 * A private constructor means no instances can be created; the fields are used only through
	 * the class name.
	 */
	private DrawableIds()
	{

	}
}
