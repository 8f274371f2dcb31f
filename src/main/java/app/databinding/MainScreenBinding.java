/*
 * Declares the views of the main screen layout, including a drag-top container, a swipe-refresh
 * layout, a list, a filter spinner and an enable switch, along with three nullable
 * LiveData<Integer> values. The sixteen views are public final fields set once by the constructor.
 * The three values are protected fields that only subclasses write, through the abstract setters.
 * No getters are declared here, so callers can set the values but cannot read them back through
 * this type.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kyleduo.switchbutton.SwitchButton;

import github.chenupt.dragtoplayout.DragTopLayout;

public abstract class MainScreenBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton btnAdd;
    @NonNull
    public final ImageView btnDeleteLocation;
    @NonNull
    public final ImageView btnEditLocation;
    @NonNull
    public final ConstraintLayout mainLayout;
    @NonNull
    public final ImageView firstIcon;
    @NonNull
    public final ImageView secondIcon;
    @NonNull
    public final ImageView thirdIcon;
    @NonNull
    public final Spinner filterSpinner;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final SwitchButton enableSwitch;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final DragTopLayout dragLayout;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    /**
     * Left null by the constructor; each stays null until a subclass setter stores a value.
     */
    @Nullable
    protected LiveData<Integer> firstValue;
    @Nullable
    protected LiveData<Integer> secondValue;
    @Nullable
    protected LiveData<Integer> thirdValue;

    /**
     * The sixteen views are matched by position. backButton is stored in btnAdd, topIcon in
     * btnDeleteLocation and bottomIcon in btnEditLocation, and the remaining thirteen keep their
     * parameter names.
     */
    protected MainScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageButton backButton
            , ImageView topIcon
            , ImageView bottomIcon
            , ConstraintLayout mainLayout
            , ImageView firstIcon
            , ImageView secondIcon
            , ImageView thirdIcon
            , Spinner filterSpinner
            , RecyclerView listView
            , SwitchButton enableSwitch
            , SwipeRefreshLayout refreshLayout
            , ConstraintLayout contentLayout
            , LinearLayout bottomLayout
            , DragTopLayout dragLayout
            , TextView firstText
            , TextView secondText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAdd = backButton;
        this.btnDeleteLocation = topIcon;
        this.btnEditLocation = bottomIcon;
        this.mainLayout = mainLayout;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.filterSpinner = filterSpinner;
        this.listView = listView;
        this.enableSwitch = enableSwitch;
        this.refreshLayout = refreshLayout;
        this.contentLayout = contentLayout;
        this.bottomLayout = bottomLayout;
        this.dragLayout = dragLayout;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    /**
     * A subclass implements these to store the LiveData; the annotation allows null.
     */
    public abstract void setFirstValue(@Nullable LiveData<Integer> FirstValue);
    public abstract void setSecondValue(@Nullable LiveData<Integer> SecondValue);
    public abstract void setThirdValue(@Nullable LiveData<Integer> ThirdValue);

}
