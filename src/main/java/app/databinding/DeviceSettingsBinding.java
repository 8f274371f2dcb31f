/*
 * Abstract binding for a device settings screen that holds twenty view references plus six String
 * LiveData variables. Subclasses supply the views through the constructor and implement the six
 * setters. The javadoc on each setter names the variable it sets, and a getter reads the matching
 * protected field. The getter names differ from the field names: getVersion reads
 * descriptionLiveData, getDeviceType reads labelLiveData, getMacAddress reads statusLiveData,
 * getDeviceName reads subtitleLiveData, getGroup reads titleLiveData and getLocation reads
 * valueLiveData.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DeviceSettingsBinding extends ViewDataBinding {

    public final ImageButton fenvirenSettingEditName;
    public final ConstraintLayout contentLayout;
    public final ImageView btnClose;
    public final Button btnDeviceManage;
    public final Button fenvirenSettingLocationBtn;
    public final TextView textFirst;
    public final TextView textSecond;
    public final ConstraintLayout footerLayout;
    public final TextView textThird;
    public final Button fenvirenSettingUpdateBtn;
    public final TextView textFourth;
    public final ImageView imageSecond;
    public final TextView textFive;
    public final LinearLayout listLayout;
    public final TextView textSix;
    public final TextView textSeven;
    public final TextView textEight;
    public final TextView textNine;
    public final TextView textTen;
    public final TextView textEleven;
    /**
     * These fields are protected so a subclass setter can assign them. Each one is null until
     * assigned, which is why every getter below is marked Nullable.
     */
    protected androidx.lifecycle.MutableLiveData<java.lang.String> descriptionLiveData;
    protected androidx.lifecycle.MutableLiveData<java.lang.String> labelLiveData;
    protected androidx.lifecycle.MutableLiveData<java.lang.String> statusLiveData;
    protected androidx.lifecycle.MutableLiveData<java.lang.String> subtitleLiveData;
    protected androidx.lifecycle.MutableLiveData<java.lang.String> titleLiveData;
    protected androidx.lifecycle.MutableLiveData<java.lang.String> valueLiveData;

    /**
     * Argument order differs from field order and several arguments share a type, for example
     * three Button and eleven TextView parameters. A subclass that swaps two of them still
     * compiles but puts a view under the wrong field.
     */
    protected DeviceSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView
        , Button primaryButton
        , ConstraintLayout contentLayout
        , ImageButton backButton
        , ConstraintLayout footerLayout
        , Button secondaryButton
        , TextView textFirst
        , TextView textSecond
        , TextView textThird
        , Button thirdButton
        , TextView textFourth
        , ImageView imageSecond
        , LinearLayout listLayout
        , TextView textFive
        , TextView textSix
        , TextView textSeven
        , TextView textEight
        , TextView textNine
        , TextView textTen
        , TextView textEleven
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fenvirenSettingEditName = backButton;
        this.contentLayout = contentLayout;
        this.btnClose = iconView;
        this.btnDeviceManage = primaryButton;
        this.fenvirenSettingLocationBtn = secondaryButton;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.footerLayout = footerLayout;
        this.textThird = textThird;
        this.fenvirenSettingUpdateBtn = thirdButton;
        this.textFourth = textFourth;
        this.imageSecond = imageSecond;
        this.textFive = textFive;
        this.listLayout = listLayout;
        this.textSix = textSix;
        this.textSeven = textSeven;
        this.textEight = textEight;
        this.textNine = textNine;
        this.textTen = textTen;
        this.textEleven = textEleven;
    }

    /**
     * Sets the variable value for "description".
     *
     * @param description the new value
     */
    public abstract void setVersion(androidx.lifecycle.MutableLiveData<java.lang.String> description);
    /**
     * Sets the variable value for "label".
     *
     * @param label the new value
     */
    public abstract void setDeviceType(androidx.lifecycle.MutableLiveData<java.lang.String> label);
    /**
     * Sets the variable value for "status".
     *
     * @param status the new value
     */
    public abstract void setMacAddress(androidx.lifecycle.MutableLiveData<java.lang.String> status);
    /**
     * Sets the variable value for "subtitle".
     *
     * @param subtitle the new value
     */
    public abstract void setDeviceName(androidx.lifecycle.MutableLiveData<java.lang.String> subtitle);
    /**
     * Sets the variable value for "title".
     *
     * @param title the new value
     */
    public abstract void setGroup(androidx.lifecycle.MutableLiveData<java.lang.String> title);
    /**
     * Sets the variable value for "value".
     *
     * @param value the new value
     */
    public abstract void setLocation(androidx.lifecycle.MutableLiveData<java.lang.String> value);

    /**
     * Returns subtitleLiveData, the variable behind setDeviceName, as stored, or null if it was
     * never set.
     */
    @androidx.annotation.Nullable
    public androidx.lifecycle.MutableLiveData<java.lang.String> getDeviceName() {
        return subtitleLiveData;
    }

    /**
     * Returns labelLiveData, the variable whose setter is setDeviceType, or null before it is set.
     */
    @androidx.annotation.Nullable
    public androidx.lifecycle.MutableLiveData<java.lang.String> getDeviceType() {
        return labelLiveData;
    }

    /**
     * Returns descriptionLiveData, paired with setVersion, or null before it is set.
     */
    @androidx.annotation.Nullable
    public androidx.lifecycle.MutableLiveData<java.lang.String> getVersion() {
        return descriptionLiveData;
    }

    /**
     * Returns valueLiveData, paired with setLocation, or null before it is set.
     */
    @androidx.annotation.Nullable
    public androidx.lifecycle.MutableLiveData<java.lang.String> getLocation() {
        return valueLiveData;
    }

    /**
     * Returns titleLiveData, paired with setGroup, or null before it is set.
     */
    @androidx.annotation.Nullable
    public androidx.lifecycle.MutableLiveData<java.lang.String> getGroup() {
        return titleLiveData;
    }

    /**
     * Returns statusLiveData, paired with setMacAddress, or null before it is set.
     */
    @androidx.annotation.Nullable
    public androidx.lifecycle.MutableLiveData<java.lang.String> getMacAddress() {
        return statusLiveData;
    }
}
