/*
 * Describes a panel layout of three texts, three icons, nine row layouts and a footer text, plus
 * four nullable MutableLiveData<String> labels. The view references are public final fields set
 * once in the constructor. The labels are protected fields that subclasses assign through the
 * abstract setters and that the getters read back, so each getter returns null until a subclass
 * stores a value.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class InfoPanelBinding2 extends ViewDataBinding {
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final ImageView firstIcon;
    @NonNull
    public final ImageView secondIcon;
    @NonNull
    public final ImageView thirdIcon;
    @NonNull
    public final LinearLayout rowLayout1;
    @NonNull
    public final LinearLayout rowLayout2;
    @NonNull
    public final LinearLayout rowLayout3;
    @NonNull
    public final LinearLayout rowLayout4;
    @NonNull
    public final LinearLayout rowLayout5;
    @NonNull
    public final LinearLayout rowLayout6;
    @NonNull
    public final LinearLayout rowLayout7;
    @NonNull
    public final LinearLayout rowLayout8;
    @NonNull
    public final LinearLayout rowLayout9;
    @NonNull
    public final TextView footerText;
    /**
     * The constructor does not touch the four labels, so each starts as null.
     */
    @Nullable
    protected androidx.lifecycle.MutableLiveData<String> firstLabel;
    @Nullable
    protected androidx.lifecycle.MutableLiveData<String> secondLabel;
    @Nullable
    protected androidx.lifecycle.MutableLiveData<String> thirdLabel;
    @Nullable
    protected androidx.lifecycle.MutableLiveData<String> fourthLabel;

    /**
     * The sixteen views are matched by position: three texts, three icons, nine row layouts, then
     * the footer text.
     */
    protected InfoPanelBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , TextView firstText
            , TextView secondText
            , TextView thirdText
            , ImageView firstIcon
            , ImageView secondIcon
            , ImageView thirdIcon
            , LinearLayout rowLayout1
            , LinearLayout rowLayout2
            , LinearLayout rowLayout3
            , LinearLayout rowLayout4
            , LinearLayout rowLayout5
            , LinearLayout rowLayout6
            , LinearLayout rowLayout7
            , LinearLayout rowLayout8
            , LinearLayout rowLayout9
            , TextView footerText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.rowLayout1 = rowLayout1;
        this.rowLayout2 = rowLayout2;
        this.rowLayout3 = rowLayout3;
        this.rowLayout4 = rowLayout4;
        this.rowLayout5 = rowLayout5;
        this.rowLayout6 = rowLayout6;
        this.rowLayout7 = rowLayout7;
        this.rowLayout8 = rowLayout8;
        this.rowLayout9 = rowLayout9;
        this.footerText = footerText;
    }

    /**
     * Each setter is abstract, so the subclass decides how the LiveData is stored and bound; null
     * is allowed by the annotation.
     */
    public abstract void setFirstLabel(@Nullable androidx.lifecycle.MutableLiveData<String> FirstLabel);
    public abstract void setSecondLabel(@Nullable androidx.lifecycle.MutableLiveData<String> SecondLabel);
    public abstract void setThirdLabel(@Nullable androidx.lifecycle.MutableLiveData<String> ThirdLabel);
    public abstract void setFourthLabel(@Nullable androidx.lifecycle.MutableLiveData<String> FourthLabel);

    /**
     * Returns the field exactly as held, which is null if no setter has stored a value.
     */
    @androidx.annotation.Nullable
    public androidx.lifecycle.MutableLiveData<String> getFirstLabel() {
        return firstLabel;
    }

    @androidx.annotation.Nullable
    public androidx.lifecycle.MutableLiveData<String> getSecondLabel() {
        return secondLabel;
    }

    @androidx.annotation.Nullable
    public androidx.lifecycle.MutableLiveData<String> getThirdLabel() {
        return thirdLabel;
    }

    @androidx.annotation.Nullable
    public androidx.lifecycle.MutableLiveData<String> getFourthLabel() {
        return fourthLabel;
    }
}
