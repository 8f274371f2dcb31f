/*
 * Turns a layout resource id and an inflated root view into the matching data binding object, and
 * answers the reverse lookups the data binding library asks of a mapper. getDataBinder converts
 * the resource id into a local number from 1 to 210 through INTERNAL_LAYOUT_ID_LOOKUP, then uses
 * (number - 1) / 50 to pick one of five factory methods. Each factory case compares the root
 * view's tag with one exact string before constructing a binding class. The strings those cases
 * accept are the same keys InnerLayoutIdLookup maps back to resource ids in getLayoutId, so both
 * sides must change together. Variable ids become names through InnerBrLookup, and
 * collectDependencies supplies the base adapters mapper.
 */
package com.torronex.app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;

import java.util.ArrayList;
import java.util.List;

import app.databinding.AddDeviceBinding;
import app.databinding.AddDeviceDoneBinding;
import app.databinding.AddDeviceFailedBinding;
import app.databinding.AddDeviceWifiBinding;
import app.databinding.AddLocationBinding;
import app.databinding.AddAutomationBinding;
import app.databinding.AddConditionBindingImpl;
import app.databinding.AddEzStepBindingImpl;
import app.databinding.AddFailedApBinding;
import app.databinding.ActiveAvatarBinding;
import app.databinding.ActionListBinding;
import app.databinding.ActivityAutomationBinding;
import app.databinding.ActivityDeviceDetailBinding;
import app.databinding.ActivityDeviceListBinding;
import app.databinding.ActivityEffectAddBinding;
import app.databinding.ActivityMainBinding;
import app.databinding.ActivityWebBinding;
import app.databinding.ActivityWifiSetupBinding;
import app.databinding.AdvancedHostBinding;
import app.databinding.AutomationItemBinding;
import app.databinding.DeviceCardBinding2;
import app.databinding.AvatarItemBinding;
import app.databinding.BrightnessDeviceBindingImpl;
import app.databinding.ButtonConfigBinding;
import app.databinding.ButtonEditBindingImpl;
import app.databinding.ButtonSettingBinding;
import app.databinding.ChangePasswordBinding;
import app.databinding.ChangePasswordBinding2;
import app.databinding.ChangePasswordBinding3;
import app.databinding.CheckableNameBinding;
import app.databinding.ChooseWifiBindingImpl;
import app.databinding.ColorControlBinding;
import app.databinding.ColorPickerBinding2;
import app.databinding.ColorPickerBinding4;
import app.databinding.NavColorPickerBindingImpl;
import app.databinding.ColorPickerBinding8;
import app.databinding.ColorPickerBinding9;
import app.databinding.ColorPickerBindingImpl;
import app.databinding.ColorPickerDialogBinding;
import app.databinding.ConditionBinding;
import app.databinding.ConditionBinding2;
import app.databinding.ConfirmDialogBinding2;
import app.databinding.ConfirmDialogBindingImpl;
import app.databinding.ControlModeBinding;
import app.databinding.ControlPagerBindingImpl;
import app.databinding.CurtainControlBindingImpl;
import app.databinding.DataDialogBinding;
import app.databinding.DataDialogBindingImpl;
import app.databinding.RecyclerListBinding2Impl;
import app.databinding.DataListBinding4;
import app.databinding.DataListBinding2;
import app.databinding.DataListBindingImpl;
import app.databinding.DataListBindingImpl2;
import app.databinding.DataListDialogBinding;
import app.databinding.DateOfWeekBinding;
import app.databinding.DateTimePickerBinding2;
import app.databinding.DeviceActionBinding;
import app.databinding.DeviceActionItemBinding;
import app.databinding.DeviceActionViewBinding;
import app.databinding.DeviceCardBinding;
import app.databinding.DeviceCardBinding3;
import app.databinding.DeviceCheckItemBinding;
import app.databinding.DeviceConnectBinding;
import app.databinding.DeviceControlBinding;
import app.databinding.DeviceControlBindingImpl;
import app.databinding.DeviceControlBindingImpl2;
import app.databinding.DeviceCountBinding;
import app.databinding.DeviceDetailBinding;
import app.databinding.DeviceDetailBinding2;
import app.databinding.DeviceDetailBinding4;
import app.databinding.DeviceDetailBindingImpl;
import app.databinding.DeviceEffectListBinding;
import app.databinding.DeviceGroupBinding;
import app.databinding.DeviceGroupBinding3;
import app.databinding.DeviceGroupBindingImpl;
import app.databinding.DeviceItemBinding;
import app.databinding.DeviceItemBinding2;
import app.databinding.DeviceItemBinding3;
import app.databinding.DeviceItemBinding5;
import app.databinding.DeviceItemBinding7;
import app.databinding.DeviceItemBindingImpl;
import app.databinding.DeviceItemBindingImpl2;
import app.databinding.DeviceItemWithButtonsBinding;
import app.databinding.DeviceItemViewBinding;
import app.databinding.DeviceButtonsItemBindingImpl;
import app.databinding.DeviceListBinding;
import app.databinding.DeviceListItemBinding;
import app.databinding.DeviceNameBindingImpl;
import app.databinding.DeviceNameItemBinding;
import app.databinding.DeviceResultBinding;
import app.databinding.DeviceResultBindingImpl;
import app.databinding.FenviRenBinding;
import app.databinding.FenviRenBinding2;
import app.databinding.FenviRenSettingBinding;
import app.databinding.DeviceSelectBindingImpl;
import app.databinding.DeviceSelectItemBinding;
import app.databinding.DeviceSettingBinding;
import app.databinding.DeviceSettingsBinding2;
import app.databinding.DeviceStatusBinding;
import app.databinding.DeviceStatusItemBinding;
import app.databinding.DeviceTypeListBindingImpl;
import app.databinding.DeviceZoneItemBinding;
import app.databinding.DialogButtonSettingBinding;
import app.databinding.DialogRequirePermissionNearbyBluetoothBinding;
import app.databinding.MelteTraBindingImpl;
import app.databinding.EditDeviceNameBinding;
import app.databinding.EditStepBinding;
import app.databinding.EffectItemBinding;
import app.databinding.EffectRowBinding;
import app.databinding.EmptyListBinding;
import app.databinding.EmptyListBindingImpl;
import app.databinding.FragmentAddSceneBinding;
import databinding.FragmentSettingsceneUsersettingBindingImpl;
import app.databinding.GoSettingBinding;
import app.databinding.GoSettingDialogBinding;
import app.databinding.GpsPromptDialogBinding;
import app.databinding.GroupColorBinding;
import app.databinding.GroupExpandedBinding;
import app.databinding.GroupItemBinding;
import app.databinding.GroupListBinding;
import app.databinding.GroupListBinding2;
import app.databinding.GroupNameBinding;
import app.databinding.GroupSceneBinding;
import app.databinding.GroupSceneBindingImpl;
import app.databinding.GuideBinding;
import app.databinding.GuideBindingImpl;
import app.databinding.HsvPickerBinding;
import app.databinding.IconItemBinding;
import app.databinding.IconItemBinding2;
import app.databinding.ItemEffectListHeaderBinding;
import app.databinding.ItemTaskInfoBinding;
import app.databinding.ItemTitleBinding;
import app.databinding.LanguageSettingsBinding;
import app.databinding.LegalTermsBinding;
import app.databinding.LightControlBinding;
import app.databinding.LightControlBinding2;
import app.databinding.ListDialogBinding;
import app.databinding.ListFrameBindingImpl;
import app.databinding.ListItemBinding;
import app.databinding.ListLoadingBindingImpl;
import app.databinding.ListToolbarBinding;
import app.databinding.LocationGroupBinding;
import app.databinding.LocationListBinding;
import app.databinding.LoadingListBinding3;
import app.databinding.LoadingLoginBinding;
import app.databinding.LoginBinding;
import app.databinding.MainActivityBinding;
import app.databinding.ModeSelectBinding;
import app.databinding.MusicPlayerBinding;
import app.databinding.NameActiveItemBinding;
import app.databinding.NameInputBindingImpl;
import app.databinding.NotificationHostBinding;
import app.databinding.OtpVerifyBinding;
import app.databinding.ConstraintOnlyBinding;
import app.databinding.PlayerControlBinding;
import app.databinding.ProfileEditBindingImpl;
import app.databinding.ProgressResultBindingImpl;
import app.databinding.QrCodeBinding;
import app.databinding.QuantityDialogBinding;
import app.databinding.RecyclerListBinding;
import app.databinding.RegisterBindingImpl;
import app.databinding.RegisterPagerBinding;
import app.databinding.ResetPasswordBinding;
import app.databinding.ResultListBinding;
import app.databinding.ReverseStateBinding;
import app.databinding.SceneItemBinding;
import app.databinding.SceneItemBinding2;
import app.databinding.SceneItemBindingImpl;
import app.databinding.SceneListBindingImpl;
import app.databinding.ScanResultBinding;
import app.databinding.ScanResultBinding2;
import app.databinding.ScanResultBinding3;
import app.databinding.ScheduleListBindingImpl;
import app.databinding.ScheduleEditBinding;
import app.databinding.SelectableItemBinding;
import app.databinding.SensorConfigBinding;
import app.databinding.SensorDeviceBindingImpl;
import app.databinding.ShareListBindingImpl;
import app.databinding.SimpleListBinding;
import app.databinding.SimpleRowBinding;
import app.databinding.SettingsFragmentBinding;
import app.databinding.SpinnerDialogBinding;
import app.databinding.SpinnerPagerBinding2;
import app.databinding.StatusRadioBinding;
import app.databinding.StepEditorBinding;
import app.databinding.SwipeDeviceBinding;
import app.databinding.SwipeDeviceItemBinding;
import app.databinding.SwipeRowBindingImpl;
import app.databinding.SwitchButtonsBindingImpl;
import app.databinding.SwitchItemBinding;
import app.databinding.SwitchLabelsBinding;
import app.databinding.SyncViewPagerBinding;
import app.databinding.GroupSettingBinding;
import app.databinding.TempColorPickerBinding2;
import app.databinding.TempColorPickerBindingImpl;
import app.databinding.ThinThickControlBinding;
import app.databinding.TimeKeypadBindingImpl;
import app.databinding.TimePickerBinding2;
import app.databinding.TimerEditBinding;
import app.databinding.TimelineBinding;
import app.databinding.TurnOnOffBinding;
import app.databinding.DrameRiaDialogBindingImpl;
import app.databinding.UpdateFirmwareItemBinding;
import app.databinding.UpdateListBindingImpl;
import app.databinding.ViewColorPickerBinding;
import app.databinding.ViewTemperatureControlBinding;
import app.databinding.WebPageBinding;
import app.databinding.WebViewBindingImpl;
import app.databinding.WebsiteBinding;
import app.databinding.WifiConnectBindingImpl;
import app.databinding.ZoneSelectBinding;

/**
 * Holds no instance state: every table it reads is static and filled once during class
 * initialization, so all instances share the same lookups and creating one costs nothing beyond
 * the object itself.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are layout resource ids and values are local numbers 1 to 210 used by the switch cases.
   * SparseIntArray.get returns 0 for a missing key, so 0 is never used as a local number and
   * getDataBinder treats any result not above 0 as a layout this mapper does not know. The
   * capacity of 210 matches the 210 puts in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(210);

  static {
    // Uses the fully qualified name of the same R class the import brings in, so this key is no
    // different from the others; activity_main gets number 1 and is handled by the first factory
    // group.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torronex.lifi_home.R.layout.activity_main, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_zone, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete_group, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete_location, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_name, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_move_device, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_move_group, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pick_color, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_qr_info, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_require_bluetooth, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_require_gps, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_require_permission_location, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_require_permission_nearby_bluetooth, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_unlock_smart_lock, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_automation, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_ble_mesh, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_ble_progress, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_dmx_effect, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_reverse_switch, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_rs485, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_scene, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_scene_step, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_smartconfig_progress, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_adddevicescene_add_bluefi, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_adddevicescene_add_blufi_progress, 25);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_adddevicescene_addap_addfailedap, 26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_adddevicescene_addap_choosewifi, 27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_adddevicescene_addap_showguide, 28);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_adddevicescene_adddone, 29);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_adddevicescene_addez, 30);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_adddevicescene_addez_addfailedez, 31);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_adddevicescene_addez_choosewifi, 32);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_adddevicescene_addez_connect, 33);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_adddevicescene_addez_showguide, 34);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_addgroup_addgroup, 35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_addlocation_addlocation, 36);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_air_condition_control, 37);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_air_condition_control_setting, 38);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_all_group_for_control, 39);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_all_host_for_sharing, 40);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_automation_list, 41);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_automation_nav, 42);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_password, 43);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_wifi_using_smart_config, 44);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_wifi_using_smart_config_progress, 45);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_group_for_share, 46);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_other_add_device_method, 47);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_color_picker_schedule, 48);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_actionlist, 49);
    // Number 50 is the last one sent to createFirstGroupBinding: (50 - 1) / 50 is 0, while 51 on
    // the next line gives (51 - 1) / 50 = 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_add_effect, 50);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_add_schedule, 51);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_edit_step, 52);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_schedule_list, 53);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_updatelist, 54);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_control_color, 55);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_control_color_zone, 56);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_control_temperature_color_zone, 57);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_control_zone, 58);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_curtain_control, 59);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_more_option, 60);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fenviren_color, 61);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fenviren_color_share_user, 62);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fenviren_devicelist, 63);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fenviren_dim, 64);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fenviren_dim_nav, 65);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fenviren_effect, 66);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fenviren_effect_strip_ic, 67);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fenviren_nav, 68);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fenviren_setting, 69);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fenviren_temperature, 70);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dim_control_zone, 71);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_discovery, 72);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_double_curtain_control, 73);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_share_group_for_user, 74);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_force_change_password, 75);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_groupscene_color, 76);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_groupscene_dance, 77);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_groupscene_devicelist, 78);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_groupscene_effect, 79);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_groupscene_nav, 80);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_groupscene_setting, 81);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_groupscene_temperature, 82);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_infrared_control, 83);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_list_notification, 84);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_list_user_for_share, 85);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_list_zone, 86);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loadingscene_loading, 87);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mainscene_home, 88);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mainscene_nav, 89);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification_nav, 90);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification_setting, 91);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_on_off, 92);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_one_gang_ac_config, 93);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_period, 94);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pick_action, 95);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pick_action_for_curtain_switch, 96);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pick_action_for_double_curtain_switch, 97);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pick_action_for_light, 98);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pick_action_for_one_gang, 99);
    // Number 100 gives (100 - 1) / 50 = 1 and stays in the second group; 101 on the next line
    // gives 2 and moves to the third.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pick_action_for_relay_2_gang, 100);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pick_action_for_relay_4_gang, 101);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pick_action_for_three_gang, 102);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pick_action_for_two_gang, 103);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pick_condition, 104);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pick_device, 105);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pick_device_for_reverse_switch, 106);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pick_device_type, 107);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pick_device_type_automation, 108);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pick_dmx_device, 109);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pick_dmx_zone, 110);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pick_group, 111);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pick_image, 112);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pick_scene_action, 113);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pick_sensor, 114);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pick_switch, 115);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pick_time, 116);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pick_time_automation, 117);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pick_time_expire_password_smart_lock, 118);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_registerscene_login, 119);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_registerscene_register, 120);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_registerscene_register_email, 121);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_registerscene_register_phone_number, 122);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_registerscene_resetpassword_confirmemail, 123);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_registerscene_resetpassword_confirmpin, 124);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remote_rgb, 125);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_repeat_select, 126);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reverse_switch, 127);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rs485_relay_2_gang_config, 128);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rs485_relay_4_gang_config, 129);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rs485_six_gang, 130);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scene_automation, 131);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scene_list, 132);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scene_nav, 133);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_exist_scene, 134);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set_password_smart_lock, 135);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settingscene_advanced, 136);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settingscene_advanced_nav, 137);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settingscene_gethelp, 138);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settingscene_legal, 139);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settingscene_main, 140);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settingscene_news, 141);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settingscene_resource, 142);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settingscene_usersetting, 143);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_role, 144);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_temperature_share_user, 145);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_three_gang_ac_config, 146);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_three_gang_control, 147);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_two_gang_ac_config, 148);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_two_gang_control, 149);
    // Number 150 gives 149 / 50 = 2, the last of the third group; 151 below starts the fourth.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verify_email, 150);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_blufi_add_progress, 151);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device, 152);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_type, 153);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_effect, 154);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_effect_add_more, 155);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_effect_list_header, 156);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_effect_strip_ic, 157);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group_device_type, 158);
    // Only one entry exists for item_mainscene_group even though two tag strings lead to it; case
    // 159 tells the two variants apart by tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mainscene_group, 159);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mainscene_group_curtain, 160);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mainscene_group_device, 161);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mainscene_group_door_sensor, 162);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mainscene_group_electricity_meter, 163);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mainscene_group_relay_four_gang, 164);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mainscene_group_relay_two_gang, 165);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mainscene_group_remote, 166);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mainscene_group_rs_485_box, 167);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mainscene_group_sensor, 168);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mainscene_group_socket, 169);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mainscene_group_switch, 170);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mainscene_group_switch_1_gang, 171);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mainscene_group_switch_three_gang, 172);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mainscene_group_switch_two_gang, 173);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mainscene_group_temperature_humidity, 174);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mainscene_home_zone, 175);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_other_device, 176);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pick_image, 177);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_gallery, 178);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_updatedevicescene_device, 179);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_action_automation, 180);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_action_scene, 181);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_add_multi_device_smart_config_progress, 182);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_all_group_for_control, 183);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_automation_list, 184);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_choose_device_for_smart_config, 185);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_add_ble_progress, 186);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_add_device_progress, 187);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_choose_group_for_share, 188);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_date_of_week, 189);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_edit_share_group_for_user, 190);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_list_user_for_share, 191);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_notification, 192);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_notification_setting, 193);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_pick_group, 194);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_schedule, 195);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_zone, 196);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_owner_sharing, 197);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pick_device, 198);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pick_device_child, 199);
    // Number 200 ends the fourth group (199 / 50 = 3) and 201 on the next line starts the fifth.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pick_device_for_reverse_switch, 200);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pick_device_type, 201);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pick_dmx_device, 202);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pick_dmx_device_child, 203);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pick_dmx_zone, 204);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_repeat, 205);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_reverse_switch, 206);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_rs485_input, 207);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_scene_item, 208);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_scene_list, 209);
    // Number 210 is the highest. A number from 211 to 250 would still route to
    // createFifthGroupBinding, and 251 or more would match no group; either way, without a case
    // whose tag matches, getDataBinder returns null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_select_exist_scene, 210);
  }

  /**
   * Handles numbers 1 to 50. Each case compares the root tag with one exact string and either
   * returns a newly built binding or throws IllegalArgumentException naming the layout and the tag
   * it got. A number outside 1 to 50 matches no case and yields null. The string literal is the
   * receiver of equals, so a tag of another type, such as an Integer, simply fails the comparison
   * and reaches the throw.
   */
  private final ViewDataBinding createFirstGroupBinding(DataBindingComponent component,
      View view, int intViewId, Object tagObj) {
    // Switches on the local number, not on the resource id, because the local numbers are
    // constants written into this class and can serve as case labels.
    switch(intViewId) {
      // Number 1, activity_main, builds MainActivityBinding; the class name does not mirror the
      // layout name, so read the pairing from this case rather than from names.
      case  1: {
        if ("layout/activity_main_0".equals(tagObj)) {
          return new MainActivityBinding(component, view);
        }
        // Each case ends in its own throw, so a wrong tag never falls through into the next case;
        // the message concatenates tagObj, printing its toString form.
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tagObj);
      }
      // dialog_add_zone, number 2, builds QuantityDialogBinding; like every case, it hands the
      // DataBindingComponent and the root view straight to the constructor.
      case  2: {
        if ("layout/dialog_add_zone_0".equals(tagObj)) {
          return new QuantityDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_add_zone is invalid. Received: " + tagObj);
      }
      // dialog_delete_group builds ConfirmDialogBinding2, while number 4 builds
      // ConfirmDialogBindingImpl; the two delete dialogs do not share a binding class.
      case  3: {
        if ("layout/dialog_delete_group_0".equals(tagObj)) {
          return new ConfirmDialogBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_delete_group is invalid. Received: " + tagObj);
      }
      // dialog_delete_location reaches this method because (4 - 1) / 50 = 0.
      case  4: {
        if ("layout/dialog_delete_location_0".equals(tagObj)) {
          return new ConfirmDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_delete_location is invalid. Received: " + tagObj);
      }
      // dialog_edit_name builds NameInputBindingImpl; any tag other than
      // layout/dialog_edit_name_0, including one with a different trailing number, throws.
      case  5: {
        if ("layout/dialog_edit_name_0".equals(tagObj)) {
          return new NameInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_edit_name is invalid. Received: " + tagObj);
      }
      // dialog_move_device builds LocationGroupBinding, while dialog_move_group in the next case
      // builds SpinnerDialogBinding.
      case  6: {
        if ("layout/dialog_move_device_0".equals(tagObj)) {
          return new LocationGroupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_move_device is invalid. Received: " + tagObj);
      }
      // Number 7; the view given to SpinnerDialogBinding is the same root whose tag getDataBinder
      // read before dispatching.
      case  7: {
        if ("layout/dialog_move_group_0".equals(tagObj)) {
          return new SpinnerDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_move_group is invalid. Received: " + tagObj);
      }
      // dialog_pick_color builds ColorPickerDialogBinding; the other color picker bindings
      // (ColorPickerBinding2, 4, 8, 9 and ColorPickerBindingImpl) belong to fragment layouts
      // further down.
      case  8: {
        if ("layout/dialog_pick_color_0".equals(tagObj)) {
          return new ColorPickerDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_pick_color is invalid. Received: " + tagObj);
      }
      // Number 9 came from the key R.layout.dialog_qr_info in the static table; only the tag
      // ending in _0 is accepted.
      case  9: {
        if ("layout/dialog_qr_info_0".equals(tagObj)) {
          return new QrCodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_qr_info is invalid. Received: " + tagObj);
      }
      // dialog_require_bluetooth builds GpsPromptDialogBinding; the class names here do not follow
      // the layout names, so keep the mapping as written when renaming either side.
      case  10: {
        if ("layout/dialog_require_bluetooth_0".equals(tagObj)) {
          return new GpsPromptDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_require_bluetooth is invalid. Received: " + tagObj);
      }
      // dialog_require_gps builds GoSettingDialogBinding, and number 12 builds the similarly named
      // GoSettingBinding; they are distinct classes.
      case  11: {
        if ("layout/dialog_require_gps_0".equals(tagObj)) {
          return new GoSettingDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_require_gps is invalid. Received: " + tagObj);
      }
      // The layout name appears twice in each case, once inside the tag and once in the error
      // text, and both must change together if the layout is renamed.
      case  12: {
        if ("layout/dialog_require_permission_location_0".equals(tagObj)) {
          return new GoSettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_require_permission_location is invalid. Received: " + tagObj);
      }
      // dialog_require_permission_nearby_bluetooth is one of the few cases where the binding class
      // name follows the layout name.
      case  13: {
        if ("layout/dialog_require_permission_nearby_bluetooth_0".equals(tagObj)) {
          return new DialogRequirePermissionNearbyBluetoothBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_require_permission_nearby_bluetooth is invalid. Received: " + tagObj);
      }
      // dialog_unlock_smart_lock builds DrameRiaDialogBindingImpl; String.equals compares every
      // character and letter case, so the tag must match exactly.
      case  14: {
        if ("layout/dialog_unlock_smart_lock_0".equals(tagObj)) {
          return new DrameRiaDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_unlock_smart_lock is invalid. Received: " + tagObj);
      }
      // fragment_add_automation builds AddConditionBindingImpl; AddAutomationBinding goes to
      // fragment_automation_nav at number 42.
      case  15: {
        if ("layout/fragment_add_automation_0".equals(tagObj)) {
          return new AddConditionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_automation is invalid. Received: " + tagObj);
      }
      // fragment_add_ble_mesh builds DeviceConnectBinding; getDataBinder has already ruled out a
      // null tag before this comparison runs.
      case  16: {
        if ("layout/fragment_add_ble_mesh_0".equals(tagObj)) {
          return new DeviceConnectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_ble_mesh is invalid. Received: " + tagObj);
      }
      // fragment_add_ble_progress builds ScanResultBinding; ScanResultBinding2 and
      // ScanResultBinding3 go to numbers 23 and 25.
      case  17: {
        if ("layout/fragment_add_ble_progress_0".equals(tagObj)) {
          return new ScanResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_ble_progress is invalid. Received: " + tagObj);
      }
      // fragment_add_dmx_effect builds MelteTraBindingImpl; returning from inside the if leaves
      // the trailing throw for every other tag.
      case  18: {
        if ("layout/fragment_add_dmx_effect_0".equals(tagObj)) {
          return new MelteTraBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_dmx_effect is invalid. Received: " + tagObj);
      }
      // fragment_add_reverse_switch builds SwitchButtonsBindingImpl; fragment_reverse_switch at
      // 127 and layout_reverse_switch at 206 use different bindings.
      case  19: {
        if ("layout/fragment_add_reverse_switch_0".equals(tagObj)) {
          return new SwitchButtonsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_reverse_switch is invalid. Received: " + tagObj);
      }
      // fragment_add_rs485 builds AddDeviceBinding; layout_rs485_input at 207 is mapped
      // separately.
      case  20: {
        if ("layout/fragment_add_rs485_0".equals(tagObj)) {
          return new AddDeviceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_rs485 is invalid. Received: " + tagObj);
      }
      // fragment_add_scene builds StepEditorBinding, whereas fragment_scene_nav at 133 builds
      // FragmentAddSceneBinding; go by the cases, not the names.
      case  21: {
        if ("layout/fragment_add_scene_0".equals(tagObj)) {
          return new StepEditorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_scene is invalid. Received: " + tagObj);
      }
      // fragment_add_scene_step builds DeviceResultBinding; the Impl-suffixed
      // DeviceResultBindingImpl serves layout_item_add_ble_progress at 186.
      case  22: {
        if ("layout/fragment_add_scene_step_0".equals(tagObj)) {
          return new DeviceResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_scene_step is invalid. Received: " + tagObj);
      }
      // fragment_add_smartconfig_progress, number 23, builds ScanResultBinding2.
      case  23: {
        if ("layout/fragment_add_smartconfig_progress_0".equals(tagObj)) {
          return new ScanResultBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_smartconfig_progress is invalid. Received: " + tagObj);
      }
      // The tag keeps the layout's own spelling bluefi while number 25 is spelled blufi; each tag
      // must match its own layout name exactly.
      case  24: {
        if ("layout/fragment_adddevicescene_add_bluefi_0".equals(tagObj)) {
          return new ActivityWifiSetupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_adddevicescene_add_bluefi is invalid. Received: " + tagObj);
      }
      // fragment_adddevicescene_add_blufi_progress builds ScanResultBinding3.
      case  25: {
        if ("layout/fragment_adddevicescene_add_blufi_progress_0".equals(tagObj)) {
          return new ScanResultBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_adddevicescene_add_blufi_progress is invalid. Received: " + tagObj);
      }
      // addap_addfailedap builds AddFailedApBinding; its counterpart addez_addfailedez at 31
      // builds AddDeviceFailedBinding.
      case  26: {
        if ("layout/fragment_adddevicescene_addap_addfailedap_0".equals(tagObj)) {
          return new AddFailedApBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_adddevicescene_addap_addfailedap is invalid. Received: " + tagObj);
      }
      // addap_choosewifi builds ChooseWifiBindingImpl, while addez_choosewifi at 32 builds
      // AddDeviceWifiBinding.
      case  27: {
        if ("layout/fragment_adddevicescene_addap_choosewifi_0".equals(tagObj)) {
          return new ChooseWifiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_adddevicescene_addap_choosewifi is invalid. Received: " + tagObj);
      }
      // addap_showguide builds GuideBindingImpl and addez_showguide at 34 builds GuideBinding; the
      // two guide layouts do not share a binding.
      case  28: {
        if ("layout/fragment_adddevicescene_addap_showguide_0".equals(tagObj)) {
          return new GuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_adddevicescene_addap_showguide is invalid. Received: " + tagObj);
      }
      // fragment_adddevicescene_adddone, number 29, builds AddDeviceDoneBinding.
      case  29: {
        if ("layout/fragment_adddevicescene_adddone_0".equals(tagObj)) {
          return new AddDeviceDoneBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_adddevicescene_adddone is invalid. Received: " + tagObj);
      }
      // fragment_adddevicescene_addez builds AddEzStepBindingImpl.
      case  30: {
        if ("layout/fragment_adddevicescene_addez_0".equals(tagObj)) {
          return new AddEzStepBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_adddevicescene_addez is invalid. Received: " + tagObj);
      }
      // Number 31 pairs with the failure layout of the addez flow.
      case  31: {
        if ("layout/fragment_adddevicescene_addez_addfailedez_0".equals(tagObj)) {
          return new AddDeviceFailedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_adddevicescene_addez_addfailedez is invalid. Received: " + tagObj);
      }
      // Number 32 sits in the first group since (32 - 1) / 50 = 0.
      case  32: {
        if ("layout/fragment_adddevicescene_addez_choosewifi_0".equals(tagObj)) {
          return new AddDeviceWifiBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_adddevicescene_addez_choosewifi is invalid. Received: " + tagObj);
      }
      // addez_connect builds DeviceCountBinding.
      case  33: {
        if ("layout/fragment_adddevicescene_addez_connect_0".equals(tagObj)) {
          return new DeviceCountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_adddevicescene_addez_connect is invalid. Received: " + tagObj);
      }
      // Number 34, the second guide layout.
      case  34: {
        if ("layout/fragment_adddevicescene_addez_showguide_0".equals(tagObj)) {
          return new GuideBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_adddevicescene_addez_showguide is invalid. Received: " + tagObj);
      }
      // fragment_addgroup_addgroup builds GroupNameBinding.
      case  35: {
        if ("layout/fragment_addgroup_addgroup_0".equals(tagObj)) {
          return new GroupNameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_addgroup_addgroup is invalid. Received: " + tagObj);
      }
      // fragment_addlocation_addlocation builds AddLocationBinding.
      case  36: {
        if ("layout/fragment_addlocation_addlocation_0".equals(tagObj)) {
          return new AddLocationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_addlocation_addlocation is invalid. Received: " + tagObj);
      }
      // fragment_air_condition_control builds ViewTemperatureControlBinding, and its setting
      // layout at 38 builds FenviRenSettingBinding.
      case  37: {
        if ("layout/fragment_air_condition_control_0".equals(tagObj)) {
          return new ViewTemperatureControlBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_air_condition_control is invalid. Received: " + tagObj);
      }
      // Number 38; a mismatched tag is reported with the layout name
      // fragment_air_condition_control_setting.
      case  38: {
        if ("layout/fragment_air_condition_control_setting_0".equals(tagObj)) {
          return new FenviRenSettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_air_condition_control_setting is invalid. Received: " + tagObj);
      }
      // fragment_all_group_for_control builds DataListBinding4, while layout_all_group_for_control
      // at 183 builds DeviceNameBindingImpl.
      case  39: {
        if ("layout/fragment_all_group_for_control_0".equals(tagObj)) {
          return new DataListBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_all_group_for_control is invalid. Received: " + tagObj);
      }
      // fragment_all_host_for_sharing builds DataListBindingImpl; DataListBindingImpl2 is built
      // for fragment_pick_dmx_device at 109.
      case  40: {
        if ("layout/fragment_all_host_for_sharing_0".equals(tagObj)) {
          return new DataListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_all_host_for_sharing is invalid. Received: " + tagObj);
      }
      // fragment_automation_list builds EmptyListBindingImpl, and fragment_pick_dmx_zone at 110
      // builds EmptyListBinding.
      case  41: {
        if ("layout/fragment_automation_list_0".equals(tagObj)) {
          return new EmptyListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_automation_list is invalid. Received: " + tagObj);
      }
      // Number 42 builds AddAutomationBinding for the automation nav layout.
      case  42: {
        if ("layout/fragment_automation_nav_0".equals(tagObj)) {
          return new AddAutomationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_automation_nav is invalid. Received: " + tagObj);
      }
      // fragment_change_password builds ChangePasswordBinding; the 3 and 2 variants go to numbers
      // 75 and 124.
      case  43: {
        if ("layout/fragment_change_password_0".equals(tagObj)) {
          return new ChangePasswordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tagObj);
      }
      // fragment_change_wifi_using_smart_config builds WifiConnectBindingImpl; its progress layout
      // at 45 builds ResultListBinding.
      case  44: {
        if ("layout/fragment_change_wifi_using_smart_config_0".equals(tagObj)) {
          return new WifiConnectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_wifi_using_smart_config is invalid. Received: " + tagObj);
      }
      // Number 45; the tag differs from number 44 only by the _progress part, and equals keeps
      // them apart.
      case  45: {
        if ("layout/fragment_change_wifi_using_smart_config_progress_0".equals(tagObj)) {
          return new ResultListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_wifi_using_smart_config_progress is invalid. Received: " + tagObj);
      }
      // fragment_choose_group_for_share builds ShareListBindingImpl;
      // layout_item_choose_group_for_share at 188 builds SelectableItemBinding.
      case  46: {
        if ("layout/fragment_choose_group_for_share_0".equals(tagObj)) {
          return new ShareListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_choose_group_for_share is invalid. Received: " + tagObj);
      }
      // fragment_choose_other_add_device_method builds ModeSelectBinding.
      case  47: {
        if ("layout/fragment_choose_other_add_device_method_0".equals(tagObj)) {
          return new ModeSelectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_choose_other_add_device_method is invalid. Received: " + tagObj);
      }
      // fragment_color_picker_schedule builds NavColorPickerBindingImpl.
      case  48: {
        if ("layout/fragment_color_picker_schedule_0".equals(tagObj)) {
          return new NavColorPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_color_picker_schedule is invalid. Received: " + tagObj);
      }
      // fragment_common_actionlist builds ActionListBinding.
      case  49: {
        if ("layout/fragment_common_actionlist_0".equals(tagObj)) {
          return new ActionListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_common_actionlist is invalid. Received: " + tagObj);
      }
      // Number 50 is the last this method handles: (50 - 1) / 50 = 0, while 51 already goes to
      // createSecondGroupBinding.
      case  50: {
        if ("layout/fragment_common_add_effect_0".equals(tagObj)) {
          return new ActivityEffectAddBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_common_add_effect is invalid. Received: " + tagObj);
      }
    }
    // Reached only for a number outside 1 to 50; getDataBinder picks this method only when (number
    // - 1) / 50 is 0, so from there this line is not reached.
    return null;
  }

  /**
   * Covers numbers 51 to 100 with the same pattern: an exact tag match builds one binding, any
   * other tag throws naming the layout, and a number outside the range returns null.
   */
  private final ViewDataBinding createSecondGroupBinding(DataBindingComponent component,
      View view, int intViewId, Object tagObj) {
    switch(intViewId) {
      // Number 51, fragment_common_add_schedule, opens this group because (51 - 1) / 50 = 1; it
      // builds ScheduleEditBinding.
      case  51: {
        if ("layout/fragment_common_add_schedule_0".equals(tagObj)) {
          return new ScheduleEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_common_add_schedule is invalid. Received: " + tagObj);
      }
      // fragment_common_edit_step builds EditStepBinding.
      case  52: {
        if ("layout/fragment_common_edit_step_0".equals(tagObj)) {
          return new EditStepBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_common_edit_step is invalid. Received: " + tagObj);
      }
      // fragment_common_schedule_list builds ScheduleListBindingImpl; layout_item_schedule at 195
      // builds DeviceDetailBinding.
      case  53: {
        if ("layout/fragment_common_schedule_list_0".equals(tagObj)) {
          return new ScheduleListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_common_schedule_list is invalid. Received: " + tagObj);
      }
      // fragment_common_updatelist builds UpdateListBindingImpl; item_updatedevicescene_device at
      // 179 builds UpdateFirmwareItemBinding.
      case  54: {
        if ("layout/fragment_common_updatelist_0".equals(tagObj)) {
          return new UpdateListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_common_updatelist is invalid. Received: " + tagObj);
      }
      // fragment_control_color builds GroupColorBinding.
      case  55: {
        if ("layout/fragment_control_color_0".equals(tagObj)) {
          return new GroupColorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_control_color is invalid. Received: " + tagObj);
      }
      // fragment_control_color_zone builds ColorPickerBinding4.
      case  56: {
        if ("layout/fragment_control_color_zone_0".equals(tagObj)) {
          return new ColorPickerBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_control_color_zone is invalid. Received: " + tagObj);
      }
      // fragment_control_temperature_color_zone builds ColorPickerBindingImpl.
      case  57: {
        if ("layout/fragment_control_temperature_color_zone_0".equals(tagObj)) {
          return new ColorPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_control_temperature_color_zone is invalid. Received: " + tagObj);
      }
      // fragment_control_zone builds ControlModeBinding.
      case  58: {
        if ("layout/fragment_control_zone_0".equals(tagObj)) {
          return new ControlModeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_control_zone is invalid. Received: " + tagObj);
      }
      // fragment_curtain_control builds DeviceControlBindingImpl2; DeviceControlBindingImpl goes
      // to 147 and DeviceControlBinding to 149.
      case  59: {
        if ("layout/fragment_curtain_control_0".equals(tagObj)) {
          return new DeviceControlBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_curtain_control is invalid. Received: " + tagObj);
      }
      // fragment_device_more_option builds DeviceActionBinding; DeviceActionItemBinding and
      // DeviceActionViewBinding belong to 180 and 181.
      case  60: {
        if ("layout/fragment_device_more_option_0".equals(tagObj)) {
          return new DeviceActionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_device_more_option is invalid. Received: " + tagObj);
      }
      // fragment_fenviren_color builds HsvPickerBinding.
      case  61: {
        if ("layout/fragment_fenviren_color_0".equals(tagObj)) {
          return new HsvPickerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fenviren_color is invalid. Received: " + tagObj);
      }
      // fragment_fenviren_color_share_user builds ColorPickerBinding8;
      // fragment_temperature_share_user at 145 builds ColorPickerBinding2.
      case  62: {
        if ("layout/fragment_fenviren_color_share_user_0".equals(tagObj)) {
          return new ColorPickerBinding8(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fenviren_color_share_user is invalid. Received: " + tagObj);
      }
      // fragment_fenviren_devicelist builds ActivityDeviceListBinding.
      case  63: {
        if ("layout/fragment_fenviren_devicelist_0".equals(tagObj)) {
          return new ActivityDeviceListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fenviren_devicelist is invalid. Received: " + tagObj);
      }
      // fragment_fenviren_dim builds ColorPickerBinding9.
      case  64: {
        if ("layout/fragment_fenviren_dim_0".equals(tagObj)) {
          return new ColorPickerBinding9(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fenviren_dim is invalid. Received: " + tagObj);
      }
      // fragment_fenviren_dim_nav builds FenviRenBinding2, and fragment_fenviren_nav at 68 builds
      // FenviRenBinding.
      case  65: {
        if ("layout/fragment_fenviren_dim_nav_0".equals(tagObj)) {
          return new FenviRenBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fenviren_dim_nav is invalid. Received: " + tagObj);
      }
      // fragment_fenviren_effect builds DeviceEffectListBinding.
      case  66: {
        if ("layout/fragment_fenviren_effect_0".equals(tagObj)) {
          return new DeviceEffectListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fenviren_effect is invalid. Received: " + tagObj);
      }
      // fragment_fenviren_effect_strip_ic builds ListFrameBindingImpl; item_effect_strip_ic at 157
      // builds EffectRowBinding.
      case  67: {
        if ("layout/fragment_fenviren_effect_strip_ic_0".equals(tagObj)) {
          return new ListFrameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fenviren_effect_strip_ic is invalid. Received: " + tagObj);
      }
      // Number 68; (68 - 1) / 50 = 1 keeps it in this group.
      case  68: {
        if ("layout/fragment_fenviren_nav_0".equals(tagObj)) {
          return new FenviRenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fenviren_nav is invalid. Received: " + tagObj);
      }
      // fragment_fenviren_setting builds DeviceSettingBinding; DeviceSettingsBinding2 is built at
      // 129.
      case  69: {
        if ("layout/fragment_fenviren_setting_0".equals(tagObj)) {
          return new DeviceSettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fenviren_setting is invalid. Received: " + tagObj);
      }
      // fragment_fenviren_temperature builds TempColorPickerBindingImpl;
      // fragment_groupscene_temperature at 82 builds TempColorPickerBinding2.
      case  70: {
        if ("layout/fragment_fenviren_temperature_0".equals(tagObj)) {
          return new TempColorPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fenviren_temperature is invalid. Received: " + tagObj);
      }
      // fragment_dim_control_zone comes after the fenviren layouts because the numbers follow the
      // order of the static table, not alphabetical order of layout names; it builds
      // ColorControlBinding.
      case  71: {
        if ("layout/fragment_dim_control_zone_0".equals(tagObj)) {
          return new ColorControlBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dim_control_zone is invalid. Received: " + tagObj);
      }
      // fragment_discovery builds WebViewBindingImpl.
      case  72: {
        if ("layout/fragment_discovery_0".equals(tagObj)) {
          return new WebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_discovery is invalid. Received: " + tagObj);
      }
      // fragment_double_curtain_control builds PlayerControlBinding; the double curtain action
      // picker at 97 builds ThinThickControlBinding.
      case  73: {
        if ("layout/fragment_double_curtain_control_0".equals(tagObj)) {
          return new PlayerControlBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_double_curtain_control is invalid. Received: " + tagObj);
      }
      // fragment_edit_share_group_for_user builds RecyclerListBinding2Impl; fragment_list_zone at
      // 86 builds RecyclerListBinding.
      case  74: {
        if ("layout/fragment_edit_share_group_for_user_0".equals(tagObj)) {
          return new RecyclerListBinding2Impl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_share_group_for_user is invalid. Received: " + tagObj);
      }
      // fragment_force_change_password builds ChangePasswordBinding3.
      case  75: {
        if ("layout/fragment_force_change_password_0".equals(tagObj)) {
          return new ChangePasswordBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_force_change_password is invalid. Received: " + tagObj);
      }
      // fragment_groupscene_color builds ViewColorPickerBinding.
      case  76: {
        if ("layout/fragment_groupscene_color_0".equals(tagObj)) {
          return new ViewColorPickerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_groupscene_color is invalid. Received: " + tagObj);
      }
      // fragment_groupscene_dance builds MusicPlayerBinding.
      case  77: {
        if ("layout/fragment_groupscene_dance_0".equals(tagObj)) {
          return new MusicPlayerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_groupscene_dance is invalid. Received: " + tagObj);
      }
      // fragment_groupscene_devicelist builds GroupListBinding2; fragment_pick_group at 111 builds
      // GroupListBinding.
      case  78: {
        if ("layout/fragment_groupscene_devicelist_0".equals(tagObj)) {
          return new GroupListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_groupscene_devicelist is invalid. Received: " + tagObj);
      }
      // fragment_groupscene_effect builds DataListBinding2.
      case  79: {
        if ("layout/fragment_groupscene_effect_0".equals(tagObj)) {
          return new DataListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_groupscene_effect is invalid. Received: " + tagObj);
      }
      // fragment_groupscene_nav builds GroupSceneBindingImpl; fragment_pick_image at 112 builds
      // GroupSceneBinding.
      case  80: {
        if ("layout/fragment_groupscene_nav_0".equals(tagObj)) {
          return new GroupSceneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_groupscene_nav is invalid. Received: " + tagObj);
      }
      // fragment_groupscene_setting builds GroupSettingBinding.
      case  81: {
        if ("layout/fragment_groupscene_setting_0".equals(tagObj)) {
          return new GroupSettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_groupscene_setting is invalid. Received: " + tagObj);
      }
      // Number 82, the groupscene temperature layout.
      case  82: {
        if ("layout/fragment_groupscene_temperature_0".equals(tagObj)) {
          return new TempColorPickerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_groupscene_temperature is invalid. Received: " + tagObj);
      }
      // fragment_infrared_control builds ControlPagerBindingImpl.
      case  83: {
        if ("layout/fragment_infrared_control_0".equals(tagObj)) {
          return new ControlPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_infrared_control is invalid. Received: " + tagObj);
      }
      // fragment_list_notification builds ListToolbarBinding; layout_item_notification at 192
      // builds ItemTaskInfoBinding.
      case  84: {
        if ("layout/fragment_list_notification_0".equals(tagObj)) {
          return new ListToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_list_notification is invalid. Received: " + tagObj);
      }
      // fragment_list_user_for_share builds ListLoadingBindingImpl;
      // layout_item_list_user_for_share at 191 builds ActiveAvatarBinding.
      case  85: {
        if ("layout/fragment_list_user_for_share_0".equals(tagObj)) {
          return new ListLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_list_user_for_share is invalid. Received: " + tagObj);
      }
      // Number 86, fragment_list_zone; layout_item_zone at 196 builds SwipeRowBindingImpl.
      case  86: {
        if ("layout/fragment_list_zone_0".equals(tagObj)) {
          return new RecyclerListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_list_zone is invalid. Received: " + tagObj);
      }
      // fragment_loadingscene_loading builds LoadingLoginBinding.
      case  87: {
        if ("layout/fragment_loadingscene_loading_0".equals(tagObj)) {
          return new LoadingLoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_loadingscene_loading is invalid. Received: " + tagObj);
      }
      // fragment_mainscene_home builds LocationListBinding.
      case  88: {
        if ("layout/fragment_mainscene_home_0".equals(tagObj)) {
          return new LocationListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mainscene_home is invalid. Received: " + tagObj);
      }
      // fragment_mainscene_nav builds ActivityMainBinding, whereas activity_main at number 1
      // builds MainActivityBinding.
      case  89: {
        if ("layout/fragment_mainscene_nav_0".equals(tagObj)) {
          return new ActivityMainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mainscene_nav is invalid. Received: " + tagObj);
      }
      // fragment_notification_nav builds NotificationHostBinding.
      case  90: {
        if ("layout/fragment_notification_nav_0".equals(tagObj)) {
          return new NotificationHostBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notification_nav is invalid. Received: " + tagObj);
      }
      // fragment_notification_setting builds LoadingListBinding3; its row
      // layout_item_notification_setting at 193 builds SwitchItemBinding.
      case  91: {
        if ("layout/fragment_notification_setting_0".equals(tagObj)) {
          return new LoadingListBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notification_setting is invalid. Received: " + tagObj);
      }
      // fragment_on_off builds StatusRadioBinding.
      case  92: {
        if ("layout/fragment_on_off_0".equals(tagObj)) {
          return new StatusRadioBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_on_off is invalid. Received: " + tagObj);
      }
      // fragment_one_gang_ac_config builds DeviceDetailBindingImpl; the three and two gang configs
      // at 146 and 148 build DeviceDetailBinding2 and ButtonEditBindingImpl.
      case  93: {
        if ("layout/fragment_one_gang_ac_config_0".equals(tagObj)) {
          return new DeviceDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_one_gang_ac_config is invalid. Received: " + tagObj);
      }
      // fragment_period builds TimerEditBinding.
      case  94: {
        if ("layout/fragment_period_0".equals(tagObj)) {
          return new TimerEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_period is invalid. Received: " + tagObj);
      }
      // fragment_pick_action builds DataDialogBinding; fragment_select_exist_scene at 134 builds
      // DataDialogBindingImpl.
      case  95: {
        if ("layout/fragment_pick_action_0".equals(tagObj)) {
          return new DataDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pick_action is invalid. Received: " + tagObj);
      }
      // fragment_pick_action_for_curtain_switch builds CurtainControlBindingImpl.
      case  96: {
        if ("layout/fragment_pick_action_for_curtain_switch_0".equals(tagObj)) {
          return new CurtainControlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pick_action_for_curtain_switch is invalid. Received: " + tagObj);
      }
      // Number 97, the double curtain action picker.
      case  97: {
        if ("layout/fragment_pick_action_for_double_curtain_switch_0".equals(tagObj)) {
          return new ThinThickControlBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pick_action_for_double_curtain_switch is invalid. Received: " + tagObj);
      }
      // fragment_pick_action_for_light builds LightControlBinding; fragment_remote_rgb at 125
      // builds LightControlBinding2.
      case  98: {
        if ("layout/fragment_pick_action_for_light_0".equals(tagObj)) {
          return new LightControlBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pick_action_for_light is invalid. Received: " + tagObj);
      }
      // fragment_pick_action_for_one_gang builds TurnOnOffBinding.
      case  99: {
        if ("layout/fragment_pick_action_for_one_gang_0".equals(tagObj)) {
          return new TurnOnOffBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pick_action_for_one_gang is invalid. Received: " + tagObj);
      }
      // Number 100 is the last here since (100 - 1) / 50 = 1; the relay 4 gang picker at 101 moves
      // to createThirdGroupBinding.
      case  100: {
        if ("layout/fragment_pick_action_for_relay_2_gang_0".equals(tagObj)) {
          return new ReverseStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pick_action_for_relay_2_gang is invalid. Received: " + tagObj);
      }
    }
    // Only reached for a number outside 51 to 100, which getDataBinder does not send here.
    return null;
  }

  /**
   * Covers numbers 101 to 150; the structure matches the other groups, one exact tag per number.
   */
  private final ViewDataBinding createThirdGroupBinding(DataBindingComponent component,
      View view, int intViewId, Object tagObj) {
    switch(intViewId) {
      // Number 101 opens this group: (101 - 1) / 50 = 2; it builds ButtonConfigBinding.
      case  101: {
        if ("layout/fragment_pick_action_for_relay_4_gang_0".equals(tagObj)) {
          return new ButtonConfigBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pick_action_for_relay_4_gang is invalid. Received: " + tagObj);
      }
      // fragment_pick_action_for_three_gang builds ActivityAutomationBinding.
      case  102: {
        if ("layout/fragment_pick_action_for_three_gang_0".equals(tagObj)) {
          return new ActivityAutomationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pick_action_for_three_gang is invalid. Received: " + tagObj);
      }
      // fragment_pick_action_for_two_gang builds ButtonSettingBinding; DialogButtonSettingBinding
      // is built at 115.
      case  103: {
        if ("layout/fragment_pick_action_for_two_gang_0".equals(tagObj)) {
          return new ButtonSettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pick_action_for_two_gang is invalid. Received: " + tagObj);
      }
      // fragment_pick_condition builds ConditionBinding2; fragment_pick_scene_action at 113 builds
      // ConditionBinding.
      case  104: {
        if ("layout/fragment_pick_condition_0".equals(tagObj)) {
          return new ConditionBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pick_condition is invalid. Received: " + tagObj);
      }
      // fragment_pick_device builds DataListDialogBinding.
      case  105: {
        if ("layout/fragment_pick_device_0".equals(tagObj)) {
          return new DataListDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pick_device is invalid. Received: " + tagObj);
      }
      // fragment_pick_device_for_reverse_switch builds SceneListBindingImpl.
      case  106: {
        if ("layout/fragment_pick_device_for_reverse_switch_0".equals(tagObj)) {
          return new SceneListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pick_device_for_reverse_switch is invalid. Received: " + tagObj);
      }
      // fragment_pick_device_type builds DeviceTypeListBindingImpl; the automation variant at 108
      // builds ListDialogBinding.
      case  107: {
        if ("layout/fragment_pick_device_type_0".equals(tagObj)) {
          return new DeviceTypeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pick_device_type is invalid. Received: " + tagObj);
      }
      // Number 108; its tag only extends number 107's by _automation, and exact equality keeps
      // them distinct.
      case  108: {
        if ("layout/fragment_pick_device_type_automation_0".equals(tagObj)) {
          return new ListDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pick_device_type_automation is invalid. Received: " + tagObj);
      }
      // fragment_pick_dmx_device builds DataListBindingImpl2.
      case  109: {
        if ("layout/fragment_pick_dmx_device_0".equals(tagObj)) {
          return new DataListBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pick_dmx_device is invalid. Received: " + tagObj);
      }
      // fragment_pick_dmx_zone builds EmptyListBinding.
      case  110: {
        if ("layout/fragment_pick_dmx_zone_0".equals(tagObj)) {
          return new EmptyListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pick_dmx_zone is invalid. Received: " + tagObj);
      }
      // Number 111, fragment_pick_group.
      case  111: {
        if ("layout/fragment_pick_group_0".equals(tagObj)) {
          return new GroupListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pick_group is invalid. Received: " + tagObj);
      }
      // Number 112, fragment_pick_image; item_pick_image at 177 builds AvatarItemBinding.
      case  112: {
        if ("layout/fragment_pick_image_0".equals(tagObj)) {
          return new GroupSceneBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pick_image is invalid. Received: " + tagObj);
      }
      // Number 113, fragment_pick_scene_action.
      case  113: {
        if ("layout/fragment_pick_scene_action_0".equals(tagObj)) {
          return new ConditionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pick_scene_action is invalid. Received: " + tagObj);
      }
      // fragment_pick_sensor builds SensorConfigBinding.
      case  114: {
        if ("layout/fragment_pick_sensor_0".equals(tagObj)) {
          return new SensorConfigBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pick_sensor is invalid. Received: " + tagObj);
      }
      // fragment_pick_switch builds DialogButtonSettingBinding.
      case  115: {
        if ("layout/fragment_pick_switch_0".equals(tagObj)) {
          return new DialogButtonSettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pick_switch is invalid. Received: " + tagObj);
      }
      // Number 116: (116 - 1) / 50 = 2 routes fragment_pick_time here, and it builds
      // TimePickerBinding2.
      case  116: {
        if ("layout/fragment_pick_time_0".equals(tagObj)) {
          return new TimePickerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pick_time is invalid. Received: " + tagObj);
      }
      // fragment_pick_time_automation builds TimelineBinding.
      case  117: {
        if ("layout/fragment_pick_time_automation_0".equals(tagObj)) {
          return new TimelineBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pick_time_automation is invalid. Received: " + tagObj);
      }
      // fragment_pick_time_expire_password_smart_lock builds DateTimePickerBinding2.
      case  118: {
        if ("layout/fragment_pick_time_expire_password_smart_lock_0".equals(tagObj)) {
          return new DateTimePickerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pick_time_expire_password_smart_lock is invalid. Received: " + tagObj);
      }
      // fragment_registerscene_login builds LoginBinding.
      case  119: {
        if ("layout/fragment_registerscene_login_0".equals(tagObj)) {
          return new LoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_registerscene_login is invalid. Received: " + tagObj);
      }
      // fragment_registerscene_register builds RegisterPagerBinding.
      case  120: {
        if ("layout/fragment_registerscene_register_0".equals(tagObj)) {
          return new RegisterPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_registerscene_register is invalid. Received: " + tagObj);
      }
      // fragment_registerscene_register_email builds ProfileEditBindingImpl.
      case  121: {
        if ("layout/fragment_registerscene_register_email_0".equals(tagObj)) {
          return new ProfileEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_registerscene_register_email is invalid. Received: " + tagObj);
      }
      // fragment_registerscene_register_phone_number builds RegisterBindingImpl.
      case  122: {
        if ("layout/fragment_registerscene_register_phone_number_0".equals(tagObj)) {
          return new RegisterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_registerscene_register_phone_number is invalid. Received: " + tagObj);
      }
      // fragment_registerscene_resetpassword_confirmemail builds ResetPasswordBinding.
      case  123: {
        if ("layout/fragment_registerscene_resetpassword_confirmemail_0".equals(tagObj)) {
          return new ResetPasswordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_registerscene_resetpassword_confirmemail is invalid. Received: " + tagObj);
      }
      // fragment_registerscene_resetpassword_confirmpin builds ChangePasswordBinding2.
      case  124: {
        if ("layout/fragment_registerscene_resetpassword_confirmpin_0".equals(tagObj)) {
          return new ChangePasswordBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_registerscene_resetpassword_confirmpin is invalid. Received: " + tagObj);
      }
      // Number 125, fragment_remote_rgb.
      case  125: {
        if ("layout/fragment_remote_rgb_0".equals(tagObj)) {
          return new LightControlBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_remote_rgb is invalid. Received: " + tagObj);
      }
      // fragment_repeat_select builds DateOfWeekBinding; layout_item_date_of_week at 189 builds
      // CheckableNameBinding.
      case  126: {
        if ("layout/fragment_repeat_select_0".equals(tagObj)) {
          return new DateOfWeekBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_repeat_select is invalid. Received: " + tagObj);
      }
      // fragment_reverse_switch builds SimpleListBinding.
      case  127: {
        if ("layout/fragment_reverse_switch_0".equals(tagObj)) {
          return new SimpleListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reverse_switch is invalid. Received: " + tagObj);
      }
      // fragment_rs485_relay_2_gang_config builds ActivityDeviceDetailBinding.
      case  128: {
        if ("layout/fragment_rs485_relay_2_gang_config_0".equals(tagObj)) {
          return new ActivityDeviceDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rs485_relay_2_gang_config is invalid. Received: " + tagObj);
      }
      // fragment_rs485_relay_4_gang_config builds DeviceSettingsBinding2.
      case  129: {
        if ("layout/fragment_rs485_relay_4_gang_config_0".equals(tagObj)) {
          return new DeviceSettingsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rs485_relay_4_gang_config is invalid. Received: " + tagObj);
      }
      // fragment_rs485_six_gang builds DeviceDetailBinding4.
      case  130: {
        if ("layout/fragment_rs485_six_gang_0".equals(tagObj)) {
          return new DeviceDetailBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rs485_six_gang is invalid. Received: " + tagObj);
      }
      // fragment_scene_automation builds SyncViewPagerBinding.
      case  131: {
        if ("layout/fragment_scene_automation_0".equals(tagObj)) {
          return new SyncViewPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scene_automation is invalid. Received: " + tagObj);
      }
      // fragment_scene_list builds DeviceListBinding; layout_scene_list at 209 builds
      // SceneItemBindingImpl.
      case  132: {
        if ("layout/fragment_scene_list_0".equals(tagObj)) {
          return new DeviceListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scene_list is invalid. Received: " + tagObj);
      }
      // Number 133, fragment_scene_nav.
      case  133: {
        if ("layout/fragment_scene_nav_0".equals(tagObj)) {
          return new FragmentAddSceneBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scene_nav is invalid. Received: " + tagObj);
      }
      // Number 134, fragment_select_exist_scene; layout_select_exist_scene at 210 builds
      // SceneItemBinding2.
      case  134: {
        if ("layout/fragment_select_exist_scene_0".equals(tagObj)) {
          return new DataDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_exist_scene is invalid. Received: " + tagObj);
      }
      // fragment_set_password_smart_lock builds TimeKeypadBindingImpl.
      case  135: {
        if ("layout/fragment_set_password_smart_lock_0".equals(tagObj)) {
          return new TimeKeypadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_set_password_smart_lock is invalid. Received: " + tagObj);
      }
      // fragment_settingscene_advanced builds LanguageSettingsBinding.
      case  136: {
        if ("layout/fragment_settingscene_advanced_0".equals(tagObj)) {
          return new LanguageSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settingscene_advanced is invalid. Received: " + tagObj);
      }
      // fragment_settingscene_advanced_nav builds AdvancedHostBinding.
      case  137: {
        if ("layout/fragment_settingscene_advanced_nav_0".equals(tagObj)) {
          return new AdvancedHostBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settingscene_advanced_nav is invalid. Received: " + tagObj);
      }
      // fragment_settingscene_gethelp builds WebPageBinding.
      case  138: {
        if ("layout/fragment_settingscene_gethelp_0".equals(tagObj)) {
          return new WebPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settingscene_gethelp is invalid. Received: " + tagObj);
      }
      // fragment_settingscene_legal builds LegalTermsBinding.
      case  139: {
        if ("layout/fragment_settingscene_legal_0".equals(tagObj)) {
          return new LegalTermsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settingscene_legal is invalid. Received: " + tagObj);
      }
      // fragment_settingscene_main builds SettingsFragmentBinding.
      case  140: {
        if ("layout/fragment_settingscene_main_0".equals(tagObj)) {
          return new SettingsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settingscene_main is invalid. Received: " + tagObj);
      }
      // fragment_settingscene_news builds ActivityWebBinding.
      case  141: {
        if ("layout/fragment_settingscene_news_0".equals(tagObj)) {
          return new ActivityWebBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settingscene_news is invalid. Received: " + tagObj);
      }
      // fragment_settingscene_resource builds WebsiteBinding.
      case  142: {
        if ("layout/fragment_settingscene_resource_0".equals(tagObj)) {
          return new WebsiteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settingscene_resource is invalid. Received: " + tagObj);
      }
      // FragmentSettingsceneUsersettingBindingImpl is imported from the databinding package rather
      // than app.databinding like the other binding classes.
      case  143: {
        if ("layout/fragment_settingscene_usersetting_0".equals(tagObj)) {
          return new FragmentSettingsceneUsersettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settingscene_usersetting is invalid. Received: " + tagObj);
      }
      // fragment_share_role builds SpinnerPagerBinding2.
      case  144: {
        if ("layout/fragment_share_role_0".equals(tagObj)) {
          return new SpinnerPagerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_share_role is invalid. Received: " + tagObj);
      }
      // Number 145, fragment_temperature_share_user.
      case  145: {
        if ("layout/fragment_temperature_share_user_0".equals(tagObj)) {
          return new ColorPickerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_temperature_share_user is invalid. Received: " + tagObj);
      }
      // Number 146, the three gang AC config.
      case  146: {
        if ("layout/fragment_three_gang_ac_config_0".equals(tagObj)) {
          return new DeviceDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_three_gang_ac_config is invalid. Received: " + tagObj);
      }
      // fragment_three_gang_control builds DeviceControlBindingImpl.
      case  147: {
        if ("layout/fragment_three_gang_control_0".equals(tagObj)) {
          return new DeviceControlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_three_gang_control is invalid. Received: " + tagObj);
      }
      // Number 148, the two gang AC config.
      case  148: {
        if ("layout/fragment_two_gang_ac_config_0".equals(tagObj)) {
          return new ButtonEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_two_gang_ac_config is invalid. Received: " + tagObj);
      }
      // fragment_two_gang_control builds DeviceControlBinding.
      case  149: {
        if ("layout/fragment_two_gang_control_0".equals(tagObj)) {
          return new DeviceControlBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_two_gang_control is invalid. Received: " + tagObj);
      }
      // Number 150 closes this group since 149 / 50 = 2; fragment_verify_email builds
      // OtpVerifyBinding.
      case  150: {
        if ("layout/fragment_verify_email_0".equals(tagObj)) {
          return new OtpVerifyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_verify_email is invalid. Received: " + tagObj);
      }
    }
    // Only reached for a number outside 101 to 150.
    return null;
  }

  /**
   * Covers numbers 151 to 200. Case 159 is the one case in the class that accepts two different
   * tags, building a different class for each; every other case accepts exactly one.
   */
  private final ViewDataBinding createFourthGroupBinding(DataBindingComponent component,
      View view, int intViewId, Object tagObj) {
    switch(intViewId) {
      // Number 151 opens this group: 150 / 50 = 3; item_blufi_add_progress builds
      // ConstraintOnlyBinding.
      case  151: {
        if ("layout/item_blufi_add_progress_0".equals(tagObj)) {
          return new ConstraintOnlyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_blufi_add_progress is invalid. Received: " + tagObj);
      }
      // item_device builds SwipeDeviceBinding; item_other_device at 176 builds
      // SwipeDeviceItemBinding.
      case  152: {
        if ("layout/item_device_0".equals(tagObj)) {
          return new SwipeDeviceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device is invalid. Received: " + tagObj);
      }
      // item_device_type builds DeviceItemBinding7.
      case  153: {
        if ("layout/item_device_type_0".equals(tagObj)) {
          return new DeviceItemBinding7(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device_type is invalid. Received: " + tagObj);
      }
      // item_effect builds EffectItemBinding.
      case  154: {
        if ("layout/item_effect_0".equals(tagObj)) {
          return new EffectItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_effect is invalid. Received: " + tagObj);
      }
      // item_effect_add_more builds IconItemBinding2; layout_pick_device_type at 201 builds
      // IconItemBinding.
      case  155: {
        if ("layout/item_effect_add_more_0".equals(tagObj)) {
          return new IconItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_effect_add_more is invalid. Received: " + tagObj);
      }
      // item_effect_list_header builds ItemEffectListHeaderBinding.
      case  156: {
        if ("layout/item_effect_list_header_0".equals(tagObj)) {
          return new ItemEffectListHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_effect_list_header is invalid. Received: " + tagObj);
      }
      // Number 157, item_effect_strip_ic.
      case  157: {
        if ("layout/item_effect_strip_ic_0".equals(tagObj)) {
          return new EffectRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_effect_strip_ic is invalid. Received: " + tagObj);
      }
      // item_group_device_type builds ListItemBinding.
      case  158: {
        if ("layout/item_group_device_type_0".equals(tagObj)) {
          return new ListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_group_device_type is invalid. Received: " + tagObj);
      }
      // item_mainscene_group, number 159, has two layout variants that share one resource id; the
      // tag string is what tells them apart here.
      case  159: {
        // The tag from the layout-sw600dp variant yields GroupItemBinding. The two strings differ,
        // so the order of these checks does not change the result.
        if ("layout-sw600dp/item_mainscene_group_0".equals(tagObj)) {
          return new GroupItemBinding(component, view);
        }
        // The tag from the default layout folder yields GroupExpandedBinding, so the same layout
        // id produces two different binding classes depending on which variant the view was
        // inflated from.
        if ("layout/item_mainscene_group_0".equals(tagObj)) {
          return new GroupExpandedBinding(component, view);
        }
        // The message names item_mainscene_group only, though either of the two tags above would
        // have been accepted.
        throw new IllegalArgumentException("The tag for item_mainscene_group is invalid. Received: " + tagObj);
      }
      // item_mainscene_group_curtain builds DeviceItemBindingImpl2.
      case  160: {
        if ("layout/item_mainscene_group_curtain_0".equals(tagObj)) {
          return new DeviceItemBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mainscene_group_curtain is invalid. Received: " + tagObj);
      }
      // item_mainscene_group_device builds BrightnessDeviceBindingImpl.
      case  161: {
        if ("layout/item_mainscene_group_device_0".equals(tagObj)) {
          return new BrightnessDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mainscene_group_device is invalid. Received: " + tagObj);
      }
      // item_mainscene_group_door_sensor builds DeviceItemBinding5.
      case  162: {
        if ("layout/item_mainscene_group_door_sensor_0".equals(tagObj)) {
          return new DeviceItemBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mainscene_group_door_sensor is invalid. Received: " + tagObj);
      }
      // item_mainscene_group_electricity_meter builds DeviceStatusBinding; DeviceStatusItemBinding
      // is built at 182.
      case  163: {
        if ("layout/item_mainscene_group_electricity_meter_0".equals(tagObj)) {
          return new DeviceStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mainscene_group_electricity_meter is invalid. Received: " + tagObj);
      }
      // item_mainscene_group_relay_four_gang builds DeviceItemWithButtonsBinding.
      case  164: {
        if ("layout/item_mainscene_group_relay_four_gang_0".equals(tagObj)) {
          return new DeviceItemWithButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mainscene_group_relay_four_gang is invalid. Received: " + tagObj);
      }
      // item_mainscene_group_relay_two_gang builds DeviceCardBinding3.
      case  165: {
        if ("layout/item_mainscene_group_relay_two_gang_0".equals(tagObj)) {
          return new DeviceCardBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mainscene_group_relay_two_gang is invalid. Received: " + tagObj);
      }
      // item_mainscene_group_remote builds DeviceNameItemBinding.
      case  166: {
        if ("layout/item_mainscene_group_remote_0".equals(tagObj)) {
          return new DeviceNameItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mainscene_group_remote is invalid. Received: " + tagObj);
      }
      // item_mainscene_group_rs_485_box builds DeviceListItemBinding.
      case  167: {
        if ("layout/item_mainscene_group_rs_485_box_0".equals(tagObj)) {
          return new DeviceListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mainscene_group_rs_485_box is invalid. Received: " + tagObj);
      }
      // item_mainscene_group_sensor builds DeviceItemViewBinding.
      case  168: {
        if ("layout/item_mainscene_group_sensor_0".equals(tagObj)) {
          return new DeviceItemViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mainscene_group_sensor is invalid. Received: " + tagObj);
      }
      // item_mainscene_group_socket builds DeviceItemBinding.
      case  169: {
        if ("layout/item_mainscene_group_socket_0".equals(tagObj)) {
          return new DeviceItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mainscene_group_socket is invalid. Received: " + tagObj);
      }
      // item_mainscene_group_switch builds DeviceItemBinding2.
      case  170: {
        if ("layout/item_mainscene_group_switch_0".equals(tagObj)) {
          return new DeviceItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mainscene_group_switch is invalid. Received: " + tagObj);
      }
      // item_mainscene_group_switch_1_gang builds DeviceItemBindingImpl.
      case  171: {
        if ("layout/item_mainscene_group_switch_1_gang_0".equals(tagObj)) {
          return new DeviceItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mainscene_group_switch_1_gang is invalid. Received: " + tagObj);
      }
      // item_mainscene_group_switch_three_gang builds DeviceCardBinding.
      case  172: {
        if ("layout/item_mainscene_group_switch_three_gang_0".equals(tagObj)) {
          return new DeviceCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mainscene_group_switch_three_gang is invalid. Received: " + tagObj);
      }
      // item_mainscene_group_switch_two_gang builds DeviceButtonsItemBindingImpl.
      case  173: {
        if ("layout/item_mainscene_group_switch_two_gang_0".equals(tagObj)) {
          return new DeviceButtonsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mainscene_group_switch_two_gang is invalid. Received: " + tagObj);
      }
      // item_mainscene_group_temperature_humidity builds SensorDeviceBindingImpl.
      case  174: {
        if ("layout/item_mainscene_group_temperature_humidity_0".equals(tagObj)) {
          return new SensorDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mainscene_group_temperature_humidity is invalid. Received: " + tagObj);
      }
      // item_mainscene_home_zone builds DeviceCardBinding2.
      case  175: {
        if ("layout/item_mainscene_home_zone_0".equals(tagObj)) {
          return new DeviceCardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mainscene_home_zone is invalid. Received: " + tagObj);
      }
      // Number 176, item_other_device.
      case  176: {
        if ("layout/item_other_device_0".equals(tagObj)) {
          return new SwipeDeviceItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_other_device is invalid. Received: " + tagObj);
      }
      // item_pick_image builds AvatarItemBinding.
      case  177: {
        if ("layout/item_pick_image_0".equals(tagObj)) {
          return new AvatarItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pick_image is invalid. Received: " + tagObj);
      }
      // item_select_gallery builds SimpleRowBinding.
      case  178: {
        if ("layout/item_select_gallery_0".equals(tagObj)) {
          return new SimpleRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_gallery is invalid. Received: " + tagObj);
      }
      // Number 179, item_updatedevicescene_device.
      case  179: {
        if ("layout/item_updatedevicescene_device_0".equals(tagObj)) {
          return new UpdateFirmwareItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_updatedevicescene_device is invalid. Received: " + tagObj);
      }
      // layout_action_automation builds DeviceActionItemBinding.
      case  180: {
        if ("layout/layout_action_automation_0".equals(tagObj)) {
          return new DeviceActionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_action_automation is invalid. Received: " + tagObj);
      }
      // Number 181, layout_action_scene, builds DeviceActionViewBinding.
      case  181: {
        if ("layout/layout_action_scene_0".equals(tagObj)) {
          return new DeviceActionViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_action_scene is invalid. Received: " + tagObj);
      }
      // Number 182, layout_add_multi_device_smart_config_progress.
      case  182: {
        if ("layout/layout_add_multi_device_smart_config_progress_0".equals(tagObj)) {
          return new DeviceStatusItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_add_multi_device_smart_config_progress is invalid. Received: " + tagObj);
      }
      // Number 183, layout_all_group_for_control.
      case  183: {
        if ("layout/layout_all_group_for_control_0".equals(tagObj)) {
          return new DeviceNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_all_group_for_control is invalid. Received: " + tagObj);
      }
      // layout_automation_list builds AutomationItemBinding, while fragment_automation_list at 41
      // builds EmptyListBindingImpl.
      case  184: {
        if ("layout/layout_automation_list_0".equals(tagObj)) {
          return new AutomationItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_automation_list is invalid. Received: " + tagObj);
      }
      // layout_choose_device_for_smart_config builds DeviceSelectItemBinding;
      // DeviceSelectBindingImpl is built at 199.
      case  185: {
        if ("layout/layout_choose_device_for_smart_config_0".equals(tagObj)) {
          return new DeviceSelectItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_choose_device_for_smart_config is invalid. Received: " + tagObj);
      }
      // Number 186, layout_item_add_ble_progress.
      case  186: {
        if ("layout/layout_item_add_ble_progress_0".equals(tagObj)) {
          return new DeviceResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_add_ble_progress is invalid. Received: " + tagObj);
      }
      // layout_item_add_device_progress builds ProgressResultBindingImpl.
      case  187: {
        if ("layout/layout_item_add_device_progress_0".equals(tagObj)) {
          return new ProgressResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_add_device_progress is invalid. Received: " + tagObj);
      }
      // Number 188, layout_item_choose_group_for_share.
      case  188: {
        if ("layout/layout_item_choose_group_for_share_0".equals(tagObj)) {
          return new SelectableItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_choose_group_for_share is invalid. Received: " + tagObj);
      }
      // Number 189, layout_item_date_of_week.
      case  189: {
        if ("layout/layout_item_date_of_week_0".equals(tagObj)) {
          return new CheckableNameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_date_of_week is invalid. Received: " + tagObj);
      }
      // layout_item_edit_share_group_for_user builds NameActiveItemBinding.
      case  190: {
        if ("layout/layout_item_edit_share_group_for_user_0".equals(tagObj)) {
          return new NameActiveItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_edit_share_group_for_user is invalid. Received: " + tagObj);
      }
      // Number 191, layout_item_list_user_for_share.
      case  191: {
        if ("layout/layout_item_list_user_for_share_0".equals(tagObj)) {
          return new ActiveAvatarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_list_user_for_share is invalid. Received: " + tagObj);
      }
      // Number 192, layout_item_notification.
      case  192: {
        if ("layout/layout_item_notification_0".equals(tagObj)) {
          return new ItemTaskInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_notification is invalid. Received: " + tagObj);
      }
      // Number 193, layout_item_notification_setting.
      case  193: {
        if ("layout/layout_item_notification_setting_0".equals(tagObj)) {
          return new SwitchItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_notification_setting is invalid. Received: " + tagObj);
      }
      // layout_item_pick_group builds DeviceCheckItemBinding.
      case  194: {
        if ("layout/layout_item_pick_group_0".equals(tagObj)) {
          return new DeviceCheckItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_pick_group is invalid. Received: " + tagObj);
      }
      // Number 195, layout_item_schedule.
      case  195: {
        if ("layout/layout_item_schedule_0".equals(tagObj)) {
          return new DeviceDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_schedule is invalid. Received: " + tagObj);
      }
      // Number 196, layout_item_zone.
      case  196: {
        if ("layout/layout_item_zone_0".equals(tagObj)) {
          return new SwipeRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_zone is invalid. Received: " + tagObj);
      }
      // layout_owner_sharing builds DeviceItemBinding3.
      case  197: {
        if ("layout/layout_owner_sharing_0".equals(tagObj)) {
          return new DeviceItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_owner_sharing is invalid. Received: " + tagObj);
      }
      // layout_pick_device builds DeviceGroupBinding, and its child layout at 199 builds
      // DeviceSelectBindingImpl.
      case  198: {
        if ("layout/layout_pick_device_0".equals(tagObj)) {
          return new DeviceGroupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_pick_device is invalid. Received: " + tagObj);
      }
      // Number 199, layout_pick_device_child.
      case  199: {
        if ("layout/layout_pick_device_child_0".equals(tagObj)) {
          return new DeviceSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_pick_device_child is invalid. Received: " + tagObj);
      }
      // Number 200 is the last in this group since 199 / 50 = 3; it builds DeviceGroupBindingImpl.
      case  200: {
        if ("layout/layout_pick_device_for_reverse_switch_0".equals(tagObj)) {
          return new DeviceGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_pick_device_for_reverse_switch is invalid. Received: " + tagObj);
      }
    }
    // Only reached for a number outside 151 to 200.
    return null;
  }

  /**
   * Covers numbers 201 to 210. By the arithmetic in getDataBinder this method would also receive
   * 211 to 250, but those numbers have no case and would return null.
   */
  private final ViewDataBinding createFifthGroupBinding(DataBindingComponent component,
      View view, int intViewId, Object tagObj) {
    switch(intViewId) {
      // Number 201 opens this group: 200 / 50 = 4; layout_pick_device_type builds IconItemBinding.
      case  201: {
        if ("layout/layout_pick_device_type_0".equals(tagObj)) {
          return new IconItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_pick_device_type is invalid. Received: " + tagObj);
      }
      // layout_pick_dmx_device builds DeviceGroupBinding3, and its child layout at 203 builds
      // DeviceZoneItemBinding.
      case  202: {
        if ("layout/layout_pick_dmx_device_0".equals(tagObj)) {
          return new DeviceGroupBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_pick_dmx_device is invalid. Received: " + tagObj);
      }
      // Number 203, layout_pick_dmx_device_child.
      case  203: {
        if ("layout/layout_pick_dmx_device_child_0".equals(tagObj)) {
          return new DeviceZoneItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_pick_dmx_device_child is invalid. Received: " + tagObj);
      }
      // layout_pick_dmx_zone builds ZoneSelectBinding.
      case  204: {
        if ("layout/layout_pick_dmx_zone_0".equals(tagObj)) {
          return new ZoneSelectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_pick_dmx_zone is invalid. Received: " + tagObj);
      }
      // layout_repeat builds ItemTitleBinding.
      case  205: {
        if ("layout/layout_repeat_0".equals(tagObj)) {
          return new ItemTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_repeat is invalid. Received: " + tagObj);
      }
      // layout_reverse_switch builds SwitchLabelsBinding.
      case  206: {
        if ("layout/layout_reverse_switch_0".equals(tagObj)) {
          return new SwitchLabelsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_reverse_switch is invalid. Received: " + tagObj);
      }
      // layout_rs485_input builds EditDeviceNameBinding.
      case  207: {
        if ("layout/layout_rs485_input_0".equals(tagObj)) {
          return new EditDeviceNameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_rs485_input is invalid. Received: " + tagObj);
      }
      // layout_scene_item builds SceneItemBinding.
      case  208: {
        if ("layout/layout_scene_item_0".equals(tagObj)) {
          return new SceneItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_scene_item is invalid. Received: " + tagObj);
      }
      // layout_scene_list builds SceneItemBindingImpl.
      case  209: {
        if ("layout/layout_scene_list_0".equals(tagObj)) {
          return new SceneItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_scene_list is invalid. Received: " + tagObj);
      }
      // Number 210 is the highest: 209 / 50 = 4; layout_select_exist_scene builds
      // SceneItemBinding2.
      case  210: {
        if ("layout/layout_select_exist_scene_0".equals(tagObj)) {
          return new SceneItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_select_exist_scene is invalid. Received: " + tagObj);
      }
    }
    // Only reached for a number outside 201 to 210.
    return null;
  }

  /**
   * Returns a one-element list holding a new instance of the base adapters mapper from the data
   * binding library; the capacity of 1 matches the single add. A new list and a new mapper are
   * built on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Called with a layout resource id and the inflated root view. An id missing from
   * INTERNAL_LAYOUT_ID_LOOKUP gives 0, and the method returns null without reading the view. A
   * known id requires a non-null tag, then picks a factory by (number - 1) / 50. Example:
   * dialog_edit_name has number 5, (5 - 1) / 50 = 0, so createFirstGroupBinding checks for
   * layout/dialog_edit_name_0 and builds NameInputBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A 0 from SparseIntArray.get means the id is not one of this mapper's layouts.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down because every factory case compares it against its
      // exact tag string.
      final Object tag = view.getTag();
      // A missing tag is rejected here with RuntimeException, before any case could report it as
      // an invalid tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in groups of 50 per factory method.
      switch ((localizedLayoutId - 1) / 50) {
        // Numbers 1 to 50: for 1 the quotient is 0 / 50 = 0, and for 50 it is 49 / 50 = 0.
        case 0: {
          return createFirstGroupBinding(component, view, localizedLayoutId, tag);
        }
        // Numbers 51 to 100: 51 gives 50 / 50 = 1 and 100 gives 99 / 50 = 1.
        case 1: {
          return createSecondGroupBinding(component, view, localizedLayoutId, tag);
        }
        // Numbers 101 to 150: 101 gives 100 / 50 = 2 and 150 gives 149 / 50 = 2.
        case 2: {
          return createThirdGroupBinding(component, view, localizedLayoutId, tag);
        }
        // Numbers 151 to 200, including the two-tag case 159.
        case 3: {
          return createFourthGroupBinding(component, view, localizedLayoutId, tag);
        }
        // Numbers 201 to 210; the quotient stays 4 up to 250, and a quotient of 5 or more has no
        // case and falls through to the null return below.
        case 4: {
          return createFifthGroupBinding(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Returned for a resource id this mapper does not know and for any number whose quotient has
    // no case.
    return null;
  }

  /**
   * Overload for a binding that spans several root views. A null or empty array and an unknown
   * layout id return null, and a known id whose first view has no tag throws RuntimeException.
   * Past those checks the method still returns null, so none of the layouts listed here get a
   * binding from this overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] is never read from an empty or null array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Checked before any view is touched, so an unknown layout never causes a tag read.
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
      return null;
    }
    // Only the first view's tag is examined; the other views in the array are not read.
    if(views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  /**
   * Maps a variable id to its name through InnerBrLookup; SparseArray.get yields null for an id
   * outside 0 to 25, and that null is returned as is. The first call here triggers InnerBrLookup's
   * static initializer. Example: 21 gives title.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Inverse of the tag checks: turns a tag string such as layout/item_effect_0 into its layout
   * resource id. Null returns 0 before the map is touched, and an unknown tag also returns 0, the
   * same value INTERNAL_LAYOUT_ID_LOOKUP yields for a missing id.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map returns a boxed Integer; testing it for null before unboxing keeps an unknown tag
    // from throwing NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holder class: Java initializes it on first access to sKeys, so the 26 names are built lazily
   * and only once, when convertBrIdToString first runs.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 26 matches ids 0 through 25.
     */
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(26);

    static {
      // Id 0 holds _all; ids 1 to 25 follow in alphabetical order of their names, from
      // brightnessValue to version.
      sKeys.put(0, "_all");
      sKeys.put(1, "brightnessValue");
      sKeys.put(2, "deviceName");
      sKeys.put(3, "deviceType");
      sKeys.put(4, "firstLabel");
      sKeys.put(5, "firstValue");
      sKeys.put(6, "fourthLabel");
      sKeys.put(7, "group");
      sKeys.put(8, "hueValue");
      sKeys.put(9, "location");
      sKeys.put(10, "macAddress");
      sKeys.put(11, "message");
      sKeys.put(12, "negativeLabel");
      sKeys.put(13, "password");
      sKeys.put(14, "positiveLabel");
      sKeys.put(15, "powerValue");
      sKeys.put(16, "saturationValue");
      sKeys.put(17, "secondLabel");
      sKeys.put(18, "secondValue");
      sKeys.put(19, "thirdLabel");
      sKeys.put(20, "thirdValue");
      sKeys.put(21, "title");
      sKeys.put(22, "trackPosition");
      sKeys.put(23, "trackTitle");
      sKeys.put(24, "username");
      // Id 25 is the last, so convertBrIdToString(26) returns null.
      sKeys.put(25, "version");
    }
  }

  /**
   * Tag string to layout resource id, the inverse of what the factory cases accept. It holds 211
   * entries for 210 layouts because item_mainscene_group has both a default and a layout-sw600dp
   * tag, both pointing to the same id. Like InnerBrLookup, it is initialized only when getLayoutId
   * first reads sKeys.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The 210 passed here is a starting size, not a limit; the map grows as needed for its 211
     * entries.
     */
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(210);

    static {
      // Each value is the same resource id that INTERNAL_LAYOUT_ID_LOOKUP uses as a key, so
      // passing the id from getLayoutId to getDataBinder reaches the case whose tag equals the
      // input string.
      sKeys.put("layout/activity_main_0", com.torronex.lifi_home.R.layout.activity_main);
      sKeys.put("layout/dialog_add_zone_0", com.torronex.lifi_home.R.layout.dialog_add_zone);
      sKeys.put("layout/dialog_delete_group_0", com.torronex.lifi_home.R.layout.dialog_delete_group);
      sKeys.put("layout/dialog_delete_location_0", com.torronex.lifi_home.R.layout.dialog_delete_location);
      sKeys.put("layout/dialog_edit_name_0", com.torronex.lifi_home.R.layout.dialog_edit_name);
      sKeys.put("layout/dialog_move_device_0", com.torronex.lifi_home.R.layout.dialog_move_device);
      sKeys.put("layout/dialog_move_group_0", com.torronex.lifi_home.R.layout.dialog_move_group);
      sKeys.put("layout/dialog_pick_color_0", com.torronex.lifi_home.R.layout.dialog_pick_color);
      sKeys.put("layout/dialog_qr_info_0", com.torronex.lifi_home.R.layout.dialog_qr_info);
      sKeys.put("layout/dialog_require_bluetooth_0", com.torronex.lifi_home.R.layout.dialog_require_bluetooth);
      sKeys.put("layout/dialog_require_gps_0", com.torronex.lifi_home.R.layout.dialog_require_gps);
      sKeys.put("layout/dialog_require_permission_location_0", com.torronex.lifi_home.R.layout.dialog_require_permission_location);
      sKeys.put("layout/dialog_require_permission_nearby_bluetooth_0", com.torronex.lifi_home.R.layout.dialog_require_permission_nearby_bluetooth);
      sKeys.put("layout/dialog_unlock_smart_lock_0", com.torronex.lifi_home.R.layout.dialog_unlock_smart_lock);
      sKeys.put("layout/fragment_add_automation_0", com.torronex.lifi_home.R.layout.fragment_add_automation);
      sKeys.put("layout/fragment_add_ble_mesh_0", com.torronex.lifi_home.R.layout.fragment_add_ble_mesh);
      sKeys.put("layout/fragment_add_ble_progress_0", com.torronex.lifi_home.R.layout.fragment_add_ble_progress);
      sKeys.put("layout/fragment_add_dmx_effect_0", com.torronex.lifi_home.R.layout.fragment_add_dmx_effect);
      sKeys.put("layout/fragment_add_reverse_switch_0", com.torronex.lifi_home.R.layout.fragment_add_reverse_switch);
      sKeys.put("layout/fragment_add_rs485_0", com.torronex.lifi_home.R.layout.fragment_add_rs485);
      sKeys.put("layout/fragment_add_scene_0", com.torronex.lifi_home.R.layout.fragment_add_scene);
      sKeys.put("layout/fragment_add_scene_step_0", com.torronex.lifi_home.R.layout.fragment_add_scene_step);
      sKeys.put("layout/fragment_add_smartconfig_progress_0", com.torronex.lifi_home.R.layout.fragment_add_smartconfig_progress);
      sKeys.put("layout/fragment_adddevicescene_add_bluefi_0", com.torronex.lifi_home.R.layout.fragment_adddevicescene_add_bluefi);
      sKeys.put("layout/fragment_adddevicescene_add_blufi_progress_0", com.torronex.lifi_home.R.layout.fragment_adddevicescene_add_blufi_progress);
      sKeys.put("layout/fragment_adddevicescene_addap_addfailedap_0", com.torronex.lifi_home.R.layout.fragment_adddevicescene_addap_addfailedap);
      sKeys.put("layout/fragment_adddevicescene_addap_choosewifi_0", com.torronex.lifi_home.R.layout.fragment_adddevicescene_addap_choosewifi);
      sKeys.put("layout/fragment_adddevicescene_addap_showguide_0", com.torronex.lifi_home.R.layout.fragment_adddevicescene_addap_showguide);
      sKeys.put("layout/fragment_adddevicescene_adddone_0", com.torronex.lifi_home.R.layout.fragment_adddevicescene_adddone);
      sKeys.put("layout/fragment_adddevicescene_addez_0", com.torronex.lifi_home.R.layout.fragment_adddevicescene_addez);
      sKeys.put("layout/fragment_adddevicescene_addez_addfailedez_0", com.torronex.lifi_home.R.layout.fragment_adddevicescene_addez_addfailedez);
      sKeys.put("layout/fragment_adddevicescene_addez_choosewifi_0", com.torronex.lifi_home.R.layout.fragment_adddevicescene_addez_choosewifi);
      sKeys.put("layout/fragment_adddevicescene_addez_connect_0", com.torronex.lifi_home.R.layout.fragment_adddevicescene_addez_connect);
      sKeys.put("layout/fragment_adddevicescene_addez_showguide_0", com.torronex.lifi_home.R.layout.fragment_adddevicescene_addez_showguide);
      sKeys.put("layout/fragment_addgroup_addgroup_0", com.torronex.lifi_home.R.layout.fragment_addgroup_addgroup);
      sKeys.put("layout/fragment_addlocation_addlocation_0", com.torronex.lifi_home.R.layout.fragment_addlocation_addlocation);
      sKeys.put("layout/fragment_air_condition_control_0", com.torronex.lifi_home.R.layout.fragment_air_condition_control);
      sKeys.put("layout/fragment_air_condition_control_setting_0", com.torronex.lifi_home.R.layout.fragment_air_condition_control_setting);
      sKeys.put("layout/fragment_all_group_for_control_0", com.torronex.lifi_home.R.layout.fragment_all_group_for_control);
      sKeys.put("layout/fragment_all_host_for_sharing_0", com.torronex.lifi_home.R.layout.fragment_all_host_for_sharing);
      sKeys.put("layout/fragment_automation_list_0", com.torronex.lifi_home.R.layout.fragment_automation_list);
      sKeys.put("layout/fragment_automation_nav_0", com.torronex.lifi_home.R.layout.fragment_automation_nav);
      sKeys.put("layout/fragment_change_password_0", com.torronex.lifi_home.R.layout.fragment_change_password);
      sKeys.put("layout/fragment_change_wifi_using_smart_config_0", com.torronex.lifi_home.R.layout.fragment_change_wifi_using_smart_config);
      sKeys.put("layout/fragment_change_wifi_using_smart_config_progress_0", com.torronex.lifi_home.R.layout.fragment_change_wifi_using_smart_config_progress);
      sKeys.put("layout/fragment_choose_group_for_share_0", com.torronex.lifi_home.R.layout.fragment_choose_group_for_share);
      sKeys.put("layout/fragment_choose_other_add_device_method_0", com.torronex.lifi_home.R.layout.fragment_choose_other_add_device_method);
      sKeys.put("layout/fragment_color_picker_schedule_0", com.torronex.lifi_home.R.layout.fragment_color_picker_schedule);
      sKeys.put("layout/fragment_common_actionlist_0", com.torronex.lifi_home.R.layout.fragment_common_actionlist);
      sKeys.put("layout/fragment_common_add_effect_0", com.torronex.lifi_home.R.layout.fragment_common_add_effect);
      sKeys.put("layout/fragment_common_add_schedule_0", com.torronex.lifi_home.R.layout.fragment_common_add_schedule);
      sKeys.put("layout/fragment_common_edit_step_0", com.torronex.lifi_home.R.layout.fragment_common_edit_step);
      sKeys.put("layout/fragment_common_schedule_list_0", com.torronex.lifi_home.R.layout.fragment_common_schedule_list);
      sKeys.put("layout/fragment_common_updatelist_0", com.torronex.lifi_home.R.layout.fragment_common_updatelist);
      sKeys.put("layout/fragment_control_color_0", com.torronex.lifi_home.R.layout.fragment_control_color);
      sKeys.put("layout/fragment_control_color_zone_0", com.torronex.lifi_home.R.layout.fragment_control_color_zone);
      sKeys.put("layout/fragment_control_temperature_color_zone_0", com.torronex.lifi_home.R.layout.fragment_control_temperature_color_zone);
      sKeys.put("layout/fragment_control_zone_0", com.torronex.lifi_home.R.layout.fragment_control_zone);
      sKeys.put("layout/fragment_curtain_control_0", com.torronex.lifi_home.R.layout.fragment_curtain_control);
      sKeys.put("layout/fragment_device_more_option_0", com.torronex.lifi_home.R.layout.fragment_device_more_option);
      sKeys.put("layout/fragment_fenviren_color_0", com.torronex.lifi_home.R.layout.fragment_fenviren_color);
      sKeys.put("layout/fragment_fenviren_color_share_user_0", com.torronex.lifi_home.R.layout.fragment_fenviren_color_share_user);
      sKeys.put("layout/fragment_fenviren_devicelist_0", com.torronex.lifi_home.R.layout.fragment_fenviren_devicelist);
      sKeys.put("layout/fragment_fenviren_dim_0", com.torronex.lifi_home.R.layout.fragment_fenviren_dim);
      sKeys.put("layout/fragment_fenviren_dim_nav_0", com.torronex.lifi_home.R.layout.fragment_fenviren_dim_nav);
      sKeys.put("layout/fragment_fenviren_effect_0", com.torronex.lifi_home.R.layout.fragment_fenviren_effect);
      sKeys.put("layout/fragment_fenviren_effect_strip_ic_0", com.torronex.lifi_home.R.layout.fragment_fenviren_effect_strip_ic);
      sKeys.put("layout/fragment_fenviren_nav_0", com.torronex.lifi_home.R.layout.fragment_fenviren_nav);
      sKeys.put("layout/fragment_fenviren_setting_0", com.torronex.lifi_home.R.layout.fragment_fenviren_setting);
      sKeys.put("layout/fragment_fenviren_temperature_0", com.torronex.lifi_home.R.layout.fragment_fenviren_temperature);
      sKeys.put("layout/fragment_dim_control_zone_0", com.torronex.lifi_home.R.layout.fragment_dim_control_zone);
      sKeys.put("layout/fragment_discovery_0", com.torronex.lifi_home.R.layout.fragment_discovery);
      sKeys.put("layout/fragment_double_curtain_control_0", com.torronex.lifi_home.R.layout.fragment_double_curtain_control);
      sKeys.put("layout/fragment_edit_share_group_for_user_0", com.torronex.lifi_home.R.layout.fragment_edit_share_group_for_user);
      sKeys.put("layout/fragment_force_change_password_0", com.torronex.lifi_home.R.layout.fragment_force_change_password);
      sKeys.put("layout/fragment_groupscene_color_0", com.torronex.lifi_home.R.layout.fragment_groupscene_color);
      sKeys.put("layout/fragment_groupscene_dance_0", com.torronex.lifi_home.R.layout.fragment_groupscene_dance);
      sKeys.put("layout/fragment_groupscene_devicelist_0", com.torronex.lifi_home.R.layout.fragment_groupscene_devicelist);
      sKeys.put("layout/fragment_groupscene_effect_0", com.torronex.lifi_home.R.layout.fragment_groupscene_effect);
      sKeys.put("layout/fragment_groupscene_nav_0", com.torronex.lifi_home.R.layout.fragment_groupscene_nav);
      sKeys.put("layout/fragment_groupscene_setting_0", com.torronex.lifi_home.R.layout.fragment_groupscene_setting);
      sKeys.put("layout/fragment_groupscene_temperature_0", com.torronex.lifi_home.R.layout.fragment_groupscene_temperature);
      sKeys.put("layout/fragment_infrared_control_0", com.torronex.lifi_home.R.layout.fragment_infrared_control);
      sKeys.put("layout/fragment_list_notification_0", com.torronex.lifi_home.R.layout.fragment_list_notification);
      sKeys.put("layout/fragment_list_user_for_share_0", com.torronex.lifi_home.R.layout.fragment_list_user_for_share);
      sKeys.put("layout/fragment_list_zone_0", com.torronex.lifi_home.R.layout.fragment_list_zone);
      sKeys.put("layout/fragment_loadingscene_loading_0", com.torronex.lifi_home.R.layout.fragment_loadingscene_loading);
      sKeys.put("layout/fragment_mainscene_home_0", com.torronex.lifi_home.R.layout.fragment_mainscene_home);
      sKeys.put("layout/fragment_mainscene_nav_0", com.torronex.lifi_home.R.layout.fragment_mainscene_nav);
      sKeys.put("layout/fragment_notification_nav_0", com.torronex.lifi_home.R.layout.fragment_notification_nav);
      sKeys.put("layout/fragment_notification_setting_0", com.torronex.lifi_home.R.layout.fragment_notification_setting);
      sKeys.put("layout/fragment_on_off_0", com.torronex.lifi_home.R.layout.fragment_on_off);
      sKeys.put("layout/fragment_one_gang_ac_config_0", com.torronex.lifi_home.R.layout.fragment_one_gang_ac_config);
      sKeys.put("layout/fragment_period_0", com.torronex.lifi_home.R.layout.fragment_period);
      sKeys.put("layout/fragment_pick_action_0", com.torronex.lifi_home.R.layout.fragment_pick_action);
      sKeys.put("layout/fragment_pick_action_for_curtain_switch_0", com.torronex.lifi_home.R.layout.fragment_pick_action_for_curtain_switch);
      sKeys.put("layout/fragment_pick_action_for_double_curtain_switch_0", com.torronex.lifi_home.R.layout.fragment_pick_action_for_double_curtain_switch);
      sKeys.put("layout/fragment_pick_action_for_light_0", com.torronex.lifi_home.R.layout.fragment_pick_action_for_light);
      sKeys.put("layout/fragment_pick_action_for_one_gang_0", com.torronex.lifi_home.R.layout.fragment_pick_action_for_one_gang);
      sKeys.put("layout/fragment_pick_action_for_relay_2_gang_0", com.torronex.lifi_home.R.layout.fragment_pick_action_for_relay_2_gang);
      sKeys.put("layout/fragment_pick_action_for_relay_4_gang_0", com.torronex.lifi_home.R.layout.fragment_pick_action_for_relay_4_gang);
      sKeys.put("layout/fragment_pick_action_for_three_gang_0", com.torronex.lifi_home.R.layout.fragment_pick_action_for_three_gang);
      sKeys.put("layout/fragment_pick_action_for_two_gang_0", com.torronex.lifi_home.R.layout.fragment_pick_action_for_two_gang);
      sKeys.put("layout/fragment_pick_condition_0", com.torronex.lifi_home.R.layout.fragment_pick_condition);
      sKeys.put("layout/fragment_pick_device_0", com.torronex.lifi_home.R.layout.fragment_pick_device);
      sKeys.put("layout/fragment_pick_device_for_reverse_switch_0", com.torronex.lifi_home.R.layout.fragment_pick_device_for_reverse_switch);
      sKeys.put("layout/fragment_pick_device_type_0", com.torronex.lifi_home.R.layout.fragment_pick_device_type);
      sKeys.put("layout/fragment_pick_device_type_automation_0", com.torronex.lifi_home.R.layout.fragment_pick_device_type_automation);
      sKeys.put("layout/fragment_pick_dmx_device_0", com.torronex.lifi_home.R.layout.fragment_pick_dmx_device);
      sKeys.put("layout/fragment_pick_dmx_zone_0", com.torronex.lifi_home.R.layout.fragment_pick_dmx_zone);
      sKeys.put("layout/fragment_pick_group_0", com.torronex.lifi_home.R.layout.fragment_pick_group);
      sKeys.put("layout/fragment_pick_image_0", com.torronex.lifi_home.R.layout.fragment_pick_image);
      sKeys.put("layout/fragment_pick_scene_action_0", com.torronex.lifi_home.R.layout.fragment_pick_scene_action);
      sKeys.put("layout/fragment_pick_sensor_0", com.torronex.lifi_home.R.layout.fragment_pick_sensor);
      sKeys.put("layout/fragment_pick_switch_0", com.torronex.lifi_home.R.layout.fragment_pick_switch);
      sKeys.put("layout/fragment_pick_time_0", com.torronex.lifi_home.R.layout.fragment_pick_time);
      sKeys.put("layout/fragment_pick_time_automation_0", com.torronex.lifi_home.R.layout.fragment_pick_time_automation);
      sKeys.put("layout/fragment_pick_time_expire_password_smart_lock_0", com.torronex.lifi_home.R.layout.fragment_pick_time_expire_password_smart_lock);
      sKeys.put("layout/fragment_registerscene_login_0", com.torronex.lifi_home.R.layout.fragment_registerscene_login);
      sKeys.put("layout/fragment_registerscene_register_0", com.torronex.lifi_home.R.layout.fragment_registerscene_register);
      sKeys.put("layout/fragment_registerscene_register_email_0", com.torronex.lifi_home.R.layout.fragment_registerscene_register_email);
      sKeys.put("layout/fragment_registerscene_register_phone_number_0", com.torronex.lifi_home.R.layout.fragment_registerscene_register_phone_number);
      sKeys.put("layout/fragment_registerscene_resetpassword_confirmemail_0", com.torronex.lifi_home.R.layout.fragment_registerscene_resetpassword_confirmemail);
      sKeys.put("layout/fragment_registerscene_resetpassword_confirmpin_0", com.torronex.lifi_home.R.layout.fragment_registerscene_resetpassword_confirmpin);
      sKeys.put("layout/fragment_remote_rgb_0", com.torronex.lifi_home.R.layout.fragment_remote_rgb);
      sKeys.put("layout/fragment_repeat_select_0", com.torronex.lifi_home.R.layout.fragment_repeat_select);
      sKeys.put("layout/fragment_reverse_switch_0", com.torronex.lifi_home.R.layout.fragment_reverse_switch);
      sKeys.put("layout/fragment_rs485_relay_2_gang_config_0", com.torronex.lifi_home.R.layout.fragment_rs485_relay_2_gang_config);
      sKeys.put("layout/fragment_rs485_relay_4_gang_config_0", com.torronex.lifi_home.R.layout.fragment_rs485_relay_4_gang_config);
      sKeys.put("layout/fragment_rs485_six_gang_0", com.torronex.lifi_home.R.layout.fragment_rs485_six_gang);
      sKeys.put("layout/fragment_scene_automation_0", com.torronex.lifi_home.R.layout.fragment_scene_automation);
      sKeys.put("layout/fragment_scene_list_0", com.torronex.lifi_home.R.layout.fragment_scene_list);
      sKeys.put("layout/fragment_scene_nav_0", com.torronex.lifi_home.R.layout.fragment_scene_nav);
      sKeys.put("layout/fragment_select_exist_scene_0", com.torronex.lifi_home.R.layout.fragment_select_exist_scene);
      sKeys.put("layout/fragment_set_password_smart_lock_0", com.torronex.lifi_home.R.layout.fragment_set_password_smart_lock);
      sKeys.put("layout/fragment_settingscene_advanced_0", com.torronex.lifi_home.R.layout.fragment_settingscene_advanced);
      sKeys.put("layout/fragment_settingscene_advanced_nav_0", com.torronex.lifi_home.R.layout.fragment_settingscene_advanced_nav);
      sKeys.put("layout/fragment_settingscene_gethelp_0", com.torronex.lifi_home.R.layout.fragment_settingscene_gethelp);
      sKeys.put("layout/fragment_settingscene_legal_0", com.torronex.lifi_home.R.layout.fragment_settingscene_legal);
      sKeys.put("layout/fragment_settingscene_main_0", com.torronex.lifi_home.R.layout.fragment_settingscene_main);
      sKeys.put("layout/fragment_settingscene_news_0", com.torronex.lifi_home.R.layout.fragment_settingscene_news);
      sKeys.put("layout/fragment_settingscene_resource_0", com.torronex.lifi_home.R.layout.fragment_settingscene_resource);
      sKeys.put("layout/fragment_settingscene_usersetting_0", com.torronex.lifi_home.R.layout.fragment_settingscene_usersetting);
      sKeys.put("layout/fragment_share_role_0", com.torronex.lifi_home.R.layout.fragment_share_role);
      sKeys.put("layout/fragment_temperature_share_user_0", com.torronex.lifi_home.R.layout.fragment_temperature_share_user);
      sKeys.put("layout/fragment_three_gang_ac_config_0", com.torronex.lifi_home.R.layout.fragment_three_gang_ac_config);
      sKeys.put("layout/fragment_three_gang_control_0", com.torronex.lifi_home.R.layout.fragment_three_gang_control);
      sKeys.put("layout/fragment_two_gang_ac_config_0", com.torronex.lifi_home.R.layout.fragment_two_gang_ac_config);
      sKeys.put("layout/fragment_two_gang_control_0", com.torronex.lifi_home.R.layout.fragment_two_gang_control);
      sKeys.put("layout/fragment_verify_email_0", com.torronex.lifi_home.R.layout.fragment_verify_email);
      sKeys.put("layout/item_blufi_add_progress_0", com.torronex.lifi_home.R.layout.item_blufi_add_progress);
      sKeys.put("layout/item_device_0", com.torronex.lifi_home.R.layout.item_device);
      sKeys.put("layout/item_device_type_0", com.torronex.lifi_home.R.layout.item_device_type);
      sKeys.put("layout/item_effect_0", com.torronex.lifi_home.R.layout.item_effect);
      sKeys.put("layout/item_effect_add_more_0", com.torronex.lifi_home.R.layout.item_effect_add_more);
      sKeys.put("layout/item_effect_list_header_0", com.torronex.lifi_home.R.layout.item_effect_list_header);
      sKeys.put("layout/item_effect_strip_ic_0", com.torronex.lifi_home.R.layout.item_effect_strip_ic);
      sKeys.put("layout/item_group_device_type_0", com.torronex.lifi_home.R.layout.item_group_device_type);
      // This entry and the next map to one id; case 159 then separates them by the tag string
      // itself.
      sKeys.put("layout/item_mainscene_group_0", com.torronex.lifi_home.R.layout.item_mainscene_group);
      // The layout-sw600dp tag leads to the same resource id, and case 159 builds GroupItemBinding
      // for it instead of GroupExpandedBinding.
      sKeys.put("layout-sw600dp/item_mainscene_group_0", com.torronex.lifi_home.R.layout.item_mainscene_group);
      sKeys.put("layout/item_mainscene_group_curtain_0", com.torronex.lifi_home.R.layout.item_mainscene_group_curtain);
      sKeys.put("layout/item_mainscene_group_device_0", com.torronex.lifi_home.R.layout.item_mainscene_group_device);
      sKeys.put("layout/item_mainscene_group_door_sensor_0", com.torronex.lifi_home.R.layout.item_mainscene_group_door_sensor);
      sKeys.put("layout/item_mainscene_group_electricity_meter_0", com.torronex.lifi_home.R.layout.item_mainscene_group_electricity_meter);
      sKeys.put("layout/item_mainscene_group_relay_four_gang_0", com.torronex.lifi_home.R.layout.item_mainscene_group_relay_four_gang);
      sKeys.put("layout/item_mainscene_group_relay_two_gang_0", com.torronex.lifi_home.R.layout.item_mainscene_group_relay_two_gang);
      sKeys.put("layout/item_mainscene_group_remote_0", com.torronex.lifi_home.R.layout.item_mainscene_group_remote);
      sKeys.put("layout/item_mainscene_group_rs_485_box_0", com.torronex.lifi_home.R.layout.item_mainscene_group_rs_485_box);
      sKeys.put("layout/item_mainscene_group_sensor_0", com.torronex.lifi_home.R.layout.item_mainscene_group_sensor);
      sKeys.put("layout/item_mainscene_group_socket_0", com.torronex.lifi_home.R.layout.item_mainscene_group_socket);
      sKeys.put("layout/item_mainscene_group_switch_0", com.torronex.lifi_home.R.layout.item_mainscene_group_switch);
      sKeys.put("layout/item_mainscene_group_switch_1_gang_0", com.torronex.lifi_home.R.layout.item_mainscene_group_switch_1_gang);
      sKeys.put("layout/item_mainscene_group_switch_three_gang_0", com.torronex.lifi_home.R.layout.item_mainscene_group_switch_three_gang);
      sKeys.put("layout/item_mainscene_group_switch_two_gang_0", com.torronex.lifi_home.R.layout.item_mainscene_group_switch_two_gang);
      sKeys.put("layout/item_mainscene_group_temperature_humidity_0", com.torronex.lifi_home.R.layout.item_mainscene_group_temperature_humidity);
      sKeys.put("layout/item_mainscene_home_zone_0", com.torronex.lifi_home.R.layout.item_mainscene_home_zone);
      sKeys.put("layout/item_other_device_0", com.torronex.lifi_home.R.layout.item_other_device);
      sKeys.put("layout/item_pick_image_0", com.torronex.lifi_home.R.layout.item_pick_image);
      sKeys.put("layout/item_select_gallery_0", com.torronex.lifi_home.R.layout.item_select_gallery);
      sKeys.put("layout/item_updatedevicescene_device_0", com.torronex.lifi_home.R.layout.item_updatedevicescene_device);
      sKeys.put("layout/layout_action_automation_0", com.torronex.lifi_home.R.layout.layout_action_automation);
      sKeys.put("layout/layout_action_scene_0", com.torronex.lifi_home.R.layout.layout_action_scene);
      sKeys.put("layout/layout_add_multi_device_smart_config_progress_0", com.torronex.lifi_home.R.layout.layout_add_multi_device_smart_config_progress);
      sKeys.put("layout/layout_all_group_for_control_0", com.torronex.lifi_home.R.layout.layout_all_group_for_control);
      sKeys.put("layout/layout_automation_list_0", com.torronex.lifi_home.R.layout.layout_automation_list);
      sKeys.put("layout/layout_choose_device_for_smart_config_0", com.torronex.lifi_home.R.layout.layout_choose_device_for_smart_config);
      sKeys.put("layout/layout_item_add_ble_progress_0", com.torronex.lifi_home.R.layout.layout_item_add_ble_progress);
      sKeys.put("layout/layout_item_add_device_progress_0", com.torronex.lifi_home.R.layout.layout_item_add_device_progress);
      sKeys.put("layout/layout_item_choose_group_for_share_0", com.torronex.lifi_home.R.layout.layout_item_choose_group_for_share);
      sKeys.put("layout/layout_item_date_of_week_0", com.torronex.lifi_home.R.layout.layout_item_date_of_week);
      sKeys.put("layout/layout_item_edit_share_group_for_user_0", com.torronex.lifi_home.R.layout.layout_item_edit_share_group_for_user);
      sKeys.put("layout/layout_item_list_user_for_share_0", com.torronex.lifi_home.R.layout.layout_item_list_user_for_share);
      sKeys.put("layout/layout_item_notification_0", com.torronex.lifi_home.R.layout.layout_item_notification);
      sKeys.put("layout/layout_item_notification_setting_0", com.torronex.lifi_home.R.layout.layout_item_notification_setting);
      sKeys.put("layout/layout_item_pick_group_0", com.torronex.lifi_home.R.layout.layout_item_pick_group);
      sKeys.put("layout/layout_item_schedule_0", com.torronex.lifi_home.R.layout.layout_item_schedule);
      sKeys.put("layout/layout_item_zone_0", com.torronex.lifi_home.R.layout.layout_item_zone);
      sKeys.put("layout/layout_owner_sharing_0", com.torronex.lifi_home.R.layout.layout_owner_sharing);
      sKeys.put("layout/layout_pick_device_0", com.torronex.lifi_home.R.layout.layout_pick_device);
      sKeys.put("layout/layout_pick_device_child_0", com.torronex.lifi_home.R.layout.layout_pick_device_child);
      sKeys.put("layout/layout_pick_device_for_reverse_switch_0", com.torronex.lifi_home.R.layout.layout_pick_device_for_reverse_switch);
      sKeys.put("layout/layout_pick_device_type_0", com.torronex.lifi_home.R.layout.layout_pick_device_type);
      sKeys.put("layout/layout_pick_dmx_device_0", com.torronex.lifi_home.R.layout.layout_pick_dmx_device);
      sKeys.put("layout/layout_pick_dmx_device_child_0", com.torronex.lifi_home.R.layout.layout_pick_dmx_device_child);
      sKeys.put("layout/layout_pick_dmx_zone_0", com.torronex.lifi_home.R.layout.layout_pick_dmx_zone);
      sKeys.put("layout/layout_repeat_0", com.torronex.lifi_home.R.layout.layout_repeat);
      sKeys.put("layout/layout_reverse_switch_0", com.torronex.lifi_home.R.layout.layout_reverse_switch);
      sKeys.put("layout/layout_rs485_input_0", com.torronex.lifi_home.R.layout.layout_rs485_input);
      sKeys.put("layout/layout_scene_item_0", com.torronex.lifi_home.R.layout.layout_scene_item);
      sKeys.put("layout/layout_scene_list_0", com.torronex.lifi_home.R.layout.layout_scene_list);
      // The last entry matches local number 210 and the last case of createFifthGroupBinding.
      sKeys.put("layout/layout_select_exist_scene_0", com.torronex.lifi_home.R.layout.layout_select_exist_scene);
    }
  }
}
