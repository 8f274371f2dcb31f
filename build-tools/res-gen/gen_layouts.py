#!/usr/bin/env python3
"""Writes src/main/res/layout/<name>.xml for every layout the app's data binding mapper knows:
the root tagged layout/<name>_0 and the views the binding class maps (ids from its view-id map,
binding_N tags for the bound views without id), of the types its constructor casts to.
Plain placeholders: views stacked top to bottom, a word on buttons and clickable rows.
Run build-tools/res-gen/parse_bindings.py first. Layouts named in KEEP are left as they are."""
import json, os, re, sys

OUT = sys.argv[1] if len(sys.argv) > 1 else "src/main/res/layout"
B = json.load(open("target/res-gen/bindings.json"))
C, LAYOUTS = B["classes"], B["layouts"]
KEEP = {"fragment_add_dmx_effect", "fragment_adddevicescene_addez_choosewifi", "fragment_automation_nav",  # hand-edited
        "fragment_loadingscene_loading", "fragment_mainscene_nav", "fragment_pick_dmx_device", "fragment_pick_dmx_zone",
        "fragment_registerscene_register_phone_number", "fragment_scene_nav", "item_effect_list_header",
        "layout_reverse_switch"}

NAV_HOSTS = {
    "main_activity_host_fragment": ("nav_main", True),
    "fragment_loadingscene_host_fragment": ("nav_loadingscene", True),
    "fragment_mainscene_host_fragment": ("nav_mainscene", True),
    "fragment_adddevicescene_host_fragment": ("nav_adddevicescene", True),
    "fragment_add_scene_host_fragment": ("nav_add_scene", True),
    "fragment_add_automation_host_fragment": ("nav_add_automation", True),
    "fragment_advanced_host_fragment": ("nav_advanced", True),
    "fragment_notification_host_fragment": ("nav_notification", True),
}
# rows that lists inflate, besides the item_/layout_item_/... names: they wrap their content
ROWS = {"layout_rs485_input", "layout_action_automation", "layout_action_scene", "layout_automation_list",
        "layout_scene_item", "layout_scene_list", "layout_owner_sharing", "layout_repeat", "layout_select_exist_scene",
        "layout_all_group_for_control", "layout_add_multi_device_smart_config_progress",
        "layout_choose_device_for_smart_config"}
# bottom sheets (BaseBottomSheetFragment) size to their content: they wrap it as rows do
SHEETS = {"fragment_groupscene_setting", "fragment_fenviren_setting", "fragment_device_more_option",
          "fragment_air_condition_control_setting", "fragment_common_add_effect", "fragment_common_actionlist",
          "fragment_pick_image", "fragment_pick_time_expire_password_smart_lock", "fragment_common_updatelist"}
# screens and sheets taller than a 640dp screen: their stack scrolls
SCROLL = {"fragment_settingscene_main", "fragment_fenviren_setting", "fragment_three_gang_ac_config",
          "fragment_rs485_relay_4_gang_config", "fragment_set_password_smart_lock", "fragment_common_add_schedule",
          "fragment_remote_rgb", "fragment_groupscene_setting", "fragment_registerscene_login",
          "fragment_registerscene_resetpassword_confirmpin", "fragment_adddevicescene_addez_showguide"}
# what the code leaves to the layout, by view: the smart lock's keypad words (its digit keys and the delete key), the
# add-schedule sheet's title (it shows Delete only when editing, and its colour button, which the code paints with
# the screen's background colour, keeps dark text), the empty schedule list's and the BluFi progress screen's
# nothing-found lines, the EZ screen's step host (it takes the height its Previous/Next buttons leave, as its steps
# fill their parent), and the automation time screen's pickers (spinners, so the list and button under them stay
# on screen)
SPINNER = {"android:timePickerMode": "spinner"}
ATTRS = {"fragment_set_password_smart_lock": {vid: {"android:text": word} for vid, word in zip(["titleText", "descriptionText",
             "valueText", "unitText", "nameText", "addressText", "typeText", "stateText", "noteText", "footerText", "hintText"],
             list("0123456789") + ["Delete"])},
         "fragment_common_add_schedule": {"tvTitle": {"android:text": "Add schedule"}, "btnDelete": {"android:visibility": "gone"},
             "btnPickColor": {"android:textColor": "@color/black"}},
         "fragment_common_schedule_list": {"tvDataEmpty": {"android:text": "No schedules"}},
         "fragment_adddevicescene_add_blufi_progress": {"tvNoData": {"android:text": "No device found"}},
         "fragment_adddevicescene_addez": {"fragment_adddevicescene_addez_host_fragment": {"android:layout_height": "0dp", "android:layout_weight": "1"}},
         "fragment_pick_time_automation": {"timelinePicker": SPINNER, "timePickerFrom": SPINNER, "timePickerTo": SPINNER}}
# dialogs whose window wraps its content (DrameRiaDialog's): the root's width
MIN_WIDTH = {"dialog_unlock_smart_lock": "280dp"}
# full-screen sheets (BaseBottomSheetFragmentFullScreen): the code stretches layoutContainer to the
# screen; it holds the other views, and the view named here (the tabs' host) fills what they leave
FULL_SHEETS = {"fragment_groupscene_nav": "fragmentContainer", "fragment_fenviren_nav": "fragment_fenviren_host_fragment",
               "fragment_fenviren_dim_nav": "fragment_fenviren_host_fragment", "fragment_fenviren_devicelist": None,
               "fragment_all_group_for_control": None, "fragment_edit_share_group_for_user": None,
               "fragment_common_edit_step": None}
# views the code swaps in one place, one VISIBLE and the others INVISIBLE (ColorPickerDialog's two
# pickers): they share a frame, and the first shows at start
OVERLAP = {"dialog_pick_color": ["colorPicker", "tempColorPicker"]}
# views the code finds by id or uses as fragment container, beyond what the binding maps
EXTRAS = {
    "fragment_control_zone": [("FrameLayout", "fragment_fenviren_host_fragment")],
    "fragment_control_color": [("FrameLayout", "fragment_fenviren_host_fragment")],
}
# child slot -> parent slot, where a view must sit inside another bound view
NEST = {
    "fragment_mainscene_home": {9: 8, 17: 8, 10: 9, 11: 9, 12: 9, 13: 9, 14: 9, 15: 9, 16: 9, 18: 17},
    "item_device": {2: 1, 3: 1, 4: 1, 6: 5, 7: 5, 8: 5, 9: 5, 10: 5},  # rowBG, the row DeviceListAdapter drags out, and rowFG
    "fragment_pick_time_automation": {9: 8, 10: 8},  # the from/to pickers inside the section the code shows or hides
    "fragment_color_picker_schedule": {3: 2, 4: 2},  # the pickers inside the section "No change" hides
    "layout_item_schedule": {4: 3, 6: 5, 7: 5, 9: 8},  # a schedule row's values inside the sections it shows or hides
}

GROUPS = {"LinearLayout", "RelativeLayout", "FrameLayout", "ConstraintLayout", "LinearLayoutCompat",
          "CardView", "MaterialCardView", "RadioGroup", "SwipeLayout", "DragTopLayout",
          "SwipeRefreshLayout", "VerticalSeekBarWrapper", "BubbleNavigationConstraintView",
          "BubbleToggleView", "CoordinatorLayout", "ScrollView", "NestedScrollView"}
HEAVY = {"FragmentContainerView", "ViewPager2", "ViewPager", "WebView", "RecyclerView", "DragTopLayout"}
BUTTONS = {"Button", "AppCompatButton", "MaterialButton", "MaterialFancyButton", "ToggleButton",
           "CheckBox", "RadioButton", "SwipeableButton"}
FIXED = {  # width, height
    "ColorPicker": ("240dp", "240dp"), "TempColorPicker": ("240dp", "240dp"), "DimPicker": ("240dp", "240dp"),
    "VisualizerView": ("match_parent", "120dp"), "CombinedChart": ("match_parent", "200dp"),
    "VerticalSeekBarWrapper": ("wrap_content", "150dp"), "VerticalSeekBar": ("match_parent", "match_parent"),
    "LottieAnimationView": ("96dp", "96dp"), "SpinKitView": ("wrap_content", "wrap_content"),
    "SwipeableButton": ("match_parent", "56dp"),
}
FRAMEWORK = ("android.widget.", "android.webkit.", "android.view.")  # written by simple name
# image buttons show their word: res/drawable/btn_<word>.png (ic_more.png shows "More")
BUTTON_IMAGES = {
    "btnAdd": "btn_add", "btnAddStep": "btn_add_step", "btnConfig": "btn_config", "btnOnOff": "btn_on_off",
    "btnIncrease": "btn_increase", "btnDecrease": "btn_decrease", "btnSync": "btn_sync", "btnReScan": "btn_rescan",
    "btnPickColor": "btn_pick_color", "btnPickSceneAction": "btn_pick_action",
    "btnBack": "btn_back", "layout_player_back_btn": "btn_back", "layout_recorder_back_btn": "btn_back",
    "btnClose": "btn_close", "btnCloseThick": "btn_close_thick", "btnOpen": "btn_open",
    "btnOpenThick": "btn_open_thick", "btnPause": "btn_pause", "btnPauseThick": "btn_pause_thick",
    "btnDelete": "btn_delete", "btnDeleteLocation": "btn_delete", "btnDeleteTimeCondition": "btn_delete",
    "btnDeleteSwitchCondition": "btn_delete", "btnDeleteSensorCondition": "btn_delete",
    "list_action_nav_delete": "btn_delete", "list_action_nav_cancel": "btn_cancel",
    "btnEdit": "btn_edit", "btnEditName": "btn_edit", "btnEditGroupName": "btn_edit", "btnEditLocation": "btn_edit",
    "btnEditCondition": "btn_edit", "fenviren_setting_edit_name": "btn_edit",
    "fragment_adddevicescene_addez_next_step": "btn_next", "group_next_music_btn": "btn_next",
    "fragment_adddevicescene_addez_prev_step": "btn_previous", "group_prev_music_btn": "btn_previous",
    "group_play_music_btn": "btn_play", "play_file_btn": "btn_play", "ivPlay": "btn_play",
    "group_play_random_btn": "btn_random", "group_play_repeat_btn": "btn_repeat", "record_button": "btn_record",
    "record_speaker_btn": "btn_speaker", "registerscene_login_by_facebook_btn": "btn_facebook",
    "registerscene_login_by_google_btn": "btn_google",
}
for _n in "1234":
    BUTTON_IMAGES["btnCheckButton" + _n] = "btn_check_" + _n
    BUTTON_IMAGES["btnEditNameButton" + _n] = "btn_edit_" + _n


def tag_of(fqn):
    for p in FRAMEWORK:
        if fqn.startswith(p) and fqn.count(".") == 2:
            return fqn.split(".")[-1]
    return fqn


def words(ident):
    """btnBackToHome -> 'Back to home', layout_pick_scene -> 'Pick scene'"""
    s = re.sub(r"^(btn|button|layout|tv|iv|bt|bbt|bb|sw|rb|cb|edt|spn|spinner|item|img|txt)(?=[A-Z_0-9]|$)", "", ident)
    s = re.sub(r"^(fragment_|adddevicescene_|addez_|common_|item_)+", "", s) if "_" in s else s
    s = re.sub(r"([a-z0-9])([A-Z])", r"\1 \2", s).replace("_", " ").strip()
    s = re.sub(r"\s+", " ", s).lower()
    return (s[:1].upper() + s[1:]) if s else "OK"


def clickable_word(ident):
    return bool(re.match(r"(btn|button|layout|item|bbt|bt[A-Z])", ident)) or "_btn" in ident


class V:
    def __init__(self, fqn, vid=None, tag=None):
        self.fqn, self.vid, self.tag = fqn, vid, tag
        self.short = fqn.split(".")[-1]
        self.children = []
        self.attrs = {}


def esc(s):
    return s.replace("&", "&amp;").replace("<", "&lt;").replace('"', "&quot;").replace("'", "\\'")


def leaf_attrs(v, screen):
    a = v.attrs
    w, h = "match_parent", "wrap_content"
    if v.short in ("ImageView", "ImageButton", "AppCompatImageButton", "ProgressBar", "SwitchButton",
                   "CheckBox", "RadioButton", "ToggleButton", "SpinKitView", "CardView", "MaterialCardView",
                   "BubbleToggleView", "Guideline"):
        w = "wrap_content"
    if v.short in FIXED:
        w, h = FIXED[v.short]
    if v.short in HEAVY and screen:
        h = "0dp"
        a["android:layout_weight"] = "1"
    if v.short == "FragmentContainerView" and not screen:
        h = "match_parent"
    a.setdefault("android:layout_width", w)
    a.setdefault("android:layout_height", h)
    ident = v.vid or ""
    if v.short in ("TextView", "AppCompatTextView", "MaterialTextView") and ident and clickable_word(ident):
        a["android:text"] = words(ident)
        a["android:padding"] = "8dp"
    if v.short in BUTTONS:
        a["android:text"] = words(ident) if ident else "OK"
        if v.short == "ToggleButton":
            a["android:textOn"] = words(ident)
            a["android:textOff"] = words(ident)
        if v.short == "MaterialFancyButton":
            a["android:background"] = "@drawable/bg_button"
            a["android:textColor"] = "@color/white"
            a["android:padding"] = "12dp"
    if v.short in ("EditText", "CustomEditText", "AppCompatEditText"):
        a["android:hint"] = words(ident) if ident else ""
    if v.short in ("ImageView", "ImageButton", "AppCompatImageButton"):
        a["android:src"] = "@drawable/" + BUTTON_IMAGES[ident] if ident in BUTTON_IMAGES else "@drawable/ic_more" if "More" in ident \
            else "@drawable/ic_button" if clickable_word(ident) else "@drawable/ic_image"
    if v.short in ("TimePicker", "DatePicker") and not screen:  # in a sheet that wraps them: spinners, so both fit
        a["android:timePickerMode" if v.short == "TimePicker" else "android:datePickerMode"] = "spinner"
        if v.short == "DatePicker":
            a["android:calendarViewShown"] = "false"
    if v.short in ("LinearLayout", "LinearLayoutCompat", "RadioGroup"):
        a.setdefault("android:orientation", "vertical")
    if v.short == "Guideline":
        a["android:orientation"] = "horizontal"
    if v.short == "FragmentContainerView" and v.vid in NAV_HOSTS:
        graph, default = NAV_HOSTS[v.vid]
        a["android:name"] = "androidx.navigation.fragment.NavHostFragment"
        a["app:navGraph"] = "@navigation/" + graph
        if default:
            a["app:defaultNavHost"] = "true"
    # an empty clickable group shows a word
    if v.short in GROUPS and not v.children and ident and clickable_word(ident):
        t = V("android.widget.TextView")
        t.attrs = {"android:layout_width": "wrap_content", "android:layout_height": "wrap_content",
                   "android:padding": "8dp", "android:text": words(ident)}
        v.children.append(t)
    if v.short == "BubbleToggleView" and not v.children:
        t = V("android.widget.TextView")
        t.attrs = {"android:layout_width": "wrap_content", "android:layout_height": "wrap_content",
                   "android:padding": "8dp", "android:text": words(ident) if ident else "Tab"}
        v.children.append(t)


def render(v, depth, root_name=None):
    ind = "    " * depth
    a = dict(v.attrs)
    head = "<" + tag_of(v.fqn)
    if root_name is not None:
        head += '\n' + ind + '    xmlns:android="http://schemas.android.com/apk/res/android"'
        head += '\n' + ind + '    xmlns:app="http://schemas.android.com/apk/res-auto"'
    lines = []
    if v.vid:
        lines.append('android:id="@+id/%s"' % v.vid)
    for k in ("android:name", "android:layout_width", "android:layout_height"):
        if k in a:
            lines.append('%s="%s"' % (k, esc(a.pop(k))))
    for k in sorted(a):
        lines.append('%s="%s"' % (k, esc(a[k])))
    if v.tag:
        lines.append('android:tag="%s"' % v.tag)
    s = ind + head + "".join("\n" + ind + "    " + l for l in lines)
    if v.children:
        s += ">\n" + "\n".join(render(c, depth + 1) for c in v.children) + "\n" + ind + "</" + tag_of(v.fqn) + ">"
    else:
        s += " />"
    return s


def chain_children(parent, kids):
    """lay children top to bottom inside parent according to its type"""
    p = parent.short
    prev = None
    for c in kids:
        if p in ("ConstraintLayout", "BubbleNavigationConstraintView"):
            horiz = p == "BubbleNavigationConstraintView"
            if horiz:
                c.attrs["android:layout_width"] = "wrap_content"
                c.attrs["app:layout_constraintTop_toTopOf"] = "parent"
                if prev is None:
                    c.attrs["app:layout_constraintStart_toStartOf"] = "parent"
                else:
                    c.attrs["app:layout_constraintStart_toEndOf"] = "@id/" + prev.vid if prev.vid else "parent"
            else:
                if c.attrs.get("android:layout_width") == "match_parent":
                    c.attrs["android:layout_width"] = "0dp"
                c.attrs["app:layout_constraintStart_toStartOf"] = "parent"
                c.attrs["app:layout_constraintEnd_toEndOf"] = "parent"
                c.attrs["app:layout_constraintTop_toBottomOf" if prev is not None and prev.vid else "app:layout_constraintTop_toTopOf"] = \
                    ("@id/" + prev.vid) if prev is not None and prev.vid else "parent"
                if c.attrs.get("android:layout_height") == "0dp":
                    c.attrs.pop("android:layout_weight", None)
                    c.attrs["android:layout_height"] = "wrap_content"
        elif p == "RelativeLayout" or p == "BubbleToggleView":
            if prev is not None and prev.vid:
                c.attrs["android:layout_below"] = "@id/" + prev.vid
            if c.attrs.get("android:layout_height") == "0dp":
                c.attrs.pop("android:layout_weight", None)
                c.attrs["android:layout_height"] = "wrap_content"
        elif p not in ("LinearLayout", "LinearLayoutCompat", "RadioGroup"):
            if c.attrs.get("android:layout_height") == "0dp":
                c.attrs.pop("android:layout_weight", None)
                c.attrs["android:layout_height"] = "match_parent" if p in ("SwipeRefreshLayout", "DragTopLayout") else "wrap_content"
        parent.children.append(c)
        prev = c


def build(name, cls):
    c = C[cls]
    screen = not re.match(r"(item_|layout_item_|layout_pick_|spinner_|dialog_)", name) and not name.endswith("_child") \
        and name not in ROWS and name not in SHEETS
    ids = {v: k for k, v in c["ids"].items()}
    n = c["count"]
    slots = {int(k): t for k, t in c["slots"].items()}
    root = V(slots.get(0, "android.widget.LinearLayout"), tag="layout/%s_0" % name)
    if root.short in ("View",):
        root = V("android.widget.LinearLayout", tag=root.tag)
    views = {0: root}
    for i in range(1, n):
        t = slots.get(i)
        if t is None:
            continue
        views[i] = V(t, vid=ids.get(i), tag=None if i in ids else "binding_%d" % i)
    nest = dict(NEST.get(name, {}))
    kinds = {}
    for i, v in views.items():
        kinds.setdefault(v.short, []).append(i)
    for child, parent in (("RadioButton", "RadioGroup"), ("BubbleToggleView", "BubbleNavigationConstraintView"),
                          ("VerticalSeekBar", "VerticalSeekBarWrapper")):
        if len(kinds.get(parent, [])) == 1:
            for i in kinds.get(child, []):
                nest.setdefault(i, kinds[parent][0])
    for i, v in views.items():
        if i:
            leaf_attrs(v, screen)
            v.attrs.update(ATTRS.get(name, {}).get(v.vid, {}))
    for vt, vid in EXTRAS.get(name, []):
        x = V("android.widget." + vt, vid=vid)
        leaf_attrs(x, screen)
        views[len(views) + 1000] = x
    if name in FULL_SHEETS:
        nest.update({i: 1 for i in views if i > 1 and i not in nest})
    top = [v for i, v in sorted(views.items()) if i and i not in nest]
    shared = [v for v in top if v.vid in OVERLAP.get(name, [])]
    if shared:
        frame = V("android.widget.FrameLayout")
        frame.attrs = {"android:layout_width": "wrap_content", "android:layout_height": "wrap_content"}
        frame.children = shared
        for v in shared[1:]:
            v.attrs["android:visibility"] = "invisible"
        top = [frame if v is shared[0] else v for v in top if v not in shared[1:]]
    for i, v in sorted(views.items()):
        kids = [views[k] for k, p in sorted(nest.items()) if p == i and k in views]
        if kids and name in FULL_SHEETS and i == 1:
            for k in kids:
                if k.vid == FULL_SHEETS[name]:
                    k.attrs.update({"android:layout_height": "0dp", "android:layout_weight": "1"})
            v.children = []
            if v.short == "ConstraintLayout":
                inner = V("android.widget.LinearLayout")
                inner.attrs = {"android:layout_width": "0dp", "android:layout_height": "0dp", "android:orientation": "vertical",
                               "app:layout_constraintStart_toStartOf": "parent", "app:layout_constraintEnd_toEndOf": "parent",
                               "app:layout_constraintTop_toTopOf": "parent", "app:layout_constraintBottom_toBottomOf": "parent"}
                v.children.append(inner)
                v = inner
            chain_children(v, kids)
        elif kids:
            chain_children(v, kids)
    r = root.short
    root.attrs = {"android:layout_width": "match_parent", "android:layout_height": "match_parent" if screen else "wrap_content"}
    if name.startswith("dialog_"):
        root.attrs["android:background"] = "@drawable/bgr_common_dialog"
    else:
        root.attrs["android:background"] = "@color/global_bgr" if screen or name in SHEETS else "@color/white"
    root.attrs["android:padding"] = "8dp"
    if name in MIN_WIDTH:
        root.attrs["android:minWidth"] = MIN_WIDTH[name]
    if name in FULL_SHEETS:  # the container is the root's only child
        if r == "ConstraintLayout":
            top[0].attrs.update({"android:layout_width": "0dp", "app:layout_constraintStart_toStartOf": "parent",
                                 "app:layout_constraintEnd_toEndOf": "parent", "app:layout_constraintTop_toTopOf": "parent"})
        else:
            top[0].attrs["android:layout_height"] = "match_parent"
        root.children = top
    elif r in ("LinearLayout", "LinearLayoutCompat", "RadioGroup"):
        root.attrs["android:orientation"] = "vertical"
        chain_children(root, top)
        if name in SCROLL:
            inner, scroll = V("android.widget.LinearLayout"), V("android.widget.ScrollView")
            inner.attrs = {"android:layout_width": "match_parent", "android:layout_height": "wrap_content",
                           "android:orientation": "vertical"}
            inner.children, root.children = root.children, [scroll]
            scroll.attrs, scroll.children = {"android:layout_width": "match_parent", "android:layout_height": "wrap_content"}, [inner]
    elif r == "SwipeLayout" and name in NEST:  # the bound rows are its children: the back row first
        top[0].attrs.update({"android:layout_width": "wrap_content", "android:orientation": "horizontal"})
        for v in top[0].children:
            v.attrs["android:layout_width"] = "wrap_content"
        top[-1].attrs["android:background"] = "@color/white"
        root.children = top
    elif r == "SwipeLayout":
        back = V("android.widget.LinearLayout")
        back.attrs = {"android:layout_width": "wrap_content", "android:layout_height": "match_parent", "android:orientation": "horizontal"}
        front = V("android.widget.LinearLayout")
        front.attrs = {"android:layout_width": "match_parent", "android:layout_height": "wrap_content", "android:orientation": "vertical",
                       "android:background": "@color/white"}
        for v in top:
            if v.vid and re.search("Delete|Edit|edit", v.vid):
                v.attrs["android:layout_width"] = "wrap_content"
                back.children.append(v)
            else:
                front.children.append(v)
        root.children = [back, front]
    elif top:
        inner = V("android.widget.LinearLayout")
        inner.attrs = {"android:layout_width": "match_parent", "android:layout_height": "match_parent" if screen else "wrap_content",
                       "android:orientation": "vertical"}
        if r == "ConstraintLayout":
            inner.attrs["android:layout_width"] = "0dp"
            inner.attrs["android:layout_height"] = "0dp" if screen else "wrap_content"
            inner.attrs.update({"app:layout_constraintStart_toStartOf": "parent", "app:layout_constraintEnd_toEndOf": "parent",
                                "app:layout_constraintTop_toTopOf": "parent"})
            if screen:
                inner.attrs["app:layout_constraintBottom_toBottomOf"] = "parent"
        chain_children(inner, top)
        root.children = [inner]
        if name in SCROLL:
            scroll = V("android.widget.ScrollView")
            scroll.attrs, scroll.children = dict(inner.attrs), [inner]
            inner.attrs = {"android:layout_width": "match_parent", "android:layout_height": "wrap_content",
                           "android:orientation": "vertical"}
            root.children = [scroll]
    return '<?xml version="1.0" encoding="utf-8"?>\n' + render(root, 0, root_name=name) + "\n"


def main():
    os.makedirs(OUT, exist_ok=True)
    for name, cls in sorted(LAYOUTS.items()):
        if name in KEEP:
            continue
        open(os.path.join(OUT, name + ".xml"), "w").write(build(name, cls))
    print(len(LAYOUTS), "layouts")


if __name__ == "__main__":
    main()
