// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by Maven Central):
// the legend component; only its on/off switch is used.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
