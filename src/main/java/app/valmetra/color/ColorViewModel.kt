/*
 * Keeps the colour and on/off state for one shared group and sends user changes to DataManager off
 * the main thread. loadScene must run first. Until a scene is set, turnOnOffDevice and updateHsv
 * only change the local powerOn and hsv fields and send nothing. Each send is launched in
 * viewModelScope on Dispatchers.IO, so a pending write is cancelled when the ViewModel is cleared.
 */
package app.valmetra.color

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import color.HsvColor
import app.common.runSafely
import app.ui.base2.BaseViewModel
import com.torronex.bean.dao.DataManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sharing.SharingGroupInfo

class ColorViewModel : BaseViewModel() {
  var scene: SharingGroupInfo?=null;//分享场景信息
  /**
   * updateHsv changes this object in place, and the IO coroutine reads its hue only when it runs,
   * so under rapid updates a later colour may be the one sent.
   */
  val hsv= HsvColor();
  var powerOn: Boolean=true;
  val valueLiveData: MutableLiveData<Float>;//亮度
  val hueLiveData: MutableLiveData<Float>;//色相
  val saturationLiveData: MutableLiveData<Float>;//饱和度
  val powerLiveData: MutableLiveData<Boolean>;//开关
  init {
      valueLiveData = MutableLiveData<Float>()
      hueLiveData = MutableLiveData<Float>()
      saturationLiveData = MutableLiveData<Float>()
      // Starts false, so the picker shows power off until loadScene posts the group's selected
      // flag.
      powerLiveData= MutableLiveData<Boolean>(false)
  }
    /**
     * 开启或关闭设备
     */
    fun turnOnOffDevice(on: Boolean){
        runSafely {
            powerOn=on;
            scene?.let {
                // The group's selected flag changes at once on the calling thread, before the IO
                // write finishes.
                it.group?.selected=on;
                viewModelScope.launch {
                    withContext(Dispatchers.IO) {
                        DataManager.getInstance().setSharingEnabled(it.sharingGroup?.id?:"", on)
                    }
                }
            }
        }
    }
    /**
     * 调HSV
     */
    fun updateHsv(hsv: FloatArray) {
        runSafely {
            this.hsv.setValues(hsv)
            scene?.let {
                viewModelScope.launch {
                    withContext(Dispatchers.IO) {
                        // Only hsv.hueHSVInInt is sent, so saturation and value changes stay
                        // local.
                        DataManager.getInstance().setSharingColor(it.sharingGroup?.id?:"", this@ColorViewModel.hsv.hueHSVInInt);
                    }
                }
            }
        }
    }
     fun loadScene(scene: SharingGroupInfo?){
        runSafely{
            this.scene=scene;
            // A null scene or group posts null here.
            powerLiveData.value=scene?.group?.selected;
            valueLiveData.value=0.5f;
        }
    }
}
