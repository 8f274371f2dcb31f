/*
 * Holds final references to a RecyclerView and a TextView of one list layout, assigned once by the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ScheduleListBinding extends ViewDataBinding {


    public final RecyclerView scheduleList;
    public final TextView emptyText;
    /**
     * recyclerView is stored as scheduleList and textView as emptyText.
     */
    protected ScheduleListBinding(Object bindingComponent, View view, int localFieldCount,
            RecyclerView recyclerView, TextView textView) {
        super(bindingComponent, view, localFieldCount);
        this.scheduleList = recyclerView;
        this.emptyText = textView;
    }
}
