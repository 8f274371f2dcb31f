package com.torronex.app.ui.mainscene.sceneautomation.addautomation.evvovik.pickswitch

import com.torronex.bean.Device

/// Lựa chọn công tắc + nút + hành động trong luồng tạo điều kiện.
sealed class SwitchSelection {
    /**
     * index is the device's position in the loaded device list. button and action stay null unless
     * the stored rightSide has three parts.
     */
    class Selected(
        val index: Int,
        val switchDevice: Device,
        val button: SwitchButton2?,
        val action: SwitchAction?,
    ) : SwitchSelection()
}
