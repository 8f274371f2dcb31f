/*
 * Extensions that dispose the DisposableList kept in a view's tag, either for the view and all its
 * descendants or for its direct children only.
 */
package viewtag

import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.children

private val disposeTagKey = TagKeys.disposablesTag
private val flagTagKey = TagKeys.disposeFlagTag

fun View.disposeDescendants() {

    allViews.forEach {
        it.getDisposables().disposeAll()
    }

}

fun ViewGroup.disposeChildren() {

    children.forEach {
        it.getDisposables().disposeAll()
    }
}


fun View.setDisposeFlag(flag: Boolean) {
    setTag(flagTagKey, flag)
}

// 取得挂在View标签上的DisposableList，没有时新建并保存
private fun View.getDisposables(): DisposableList {

    // The list is created on first access, so disposing a view that has no list stores an empty
    // one.
    if (getTag(disposeTagKey) == null) {
        setTag(disposeTagKey, DisposableList())
    }

    return getTag(disposeTagKey) as DisposableList

}
