// Stand-in for DragTopLayout (github.chenupt.dragtoplayout, not served by Maven Central): a
// FrameLayout holding its top and content views (the drag gesture is not implemented).
package github.chenupt.dragtoplayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DragTopLayout extends FrameLayout {
    public DragTopLayout(Context context) {
        super(context);
    }

    public DragTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragTopLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
