package app.attrs;

import com.torronex.lifi_home.R;

/**
 * The styleable arrays of the colour pickers (R.styleable in an Android build), in the index
 * order the pickers read: attrIdsGroupUpperP = hue, power, saturation, value (ColorPicker,
 * DimPicker); tempColorPicker = temperature, brightness, power (TempColorPicker).
 */
public final class StyleableAttrs {
  public static final int[] attrIdsGroupUpperP = {
      R.attr.pickerHue, R.attr.pickerPowerOn, R.attr.pickerSaturation, R.attr.pickerValue
  };

  public static final int[] tempColorPicker = {
      R.attr.tempPickerTemperature, R.attr.tempPickerBrightness, R.attr.tempPickerPowerOn
  };

  private StyleableAttrs() {
  }
}
