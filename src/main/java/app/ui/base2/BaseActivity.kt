/*
 * Base activity that inflates the layout passed to the AppCompatActivity constructor and, in
 * onCreate, obtains a view model of the class the subclass names. If the subclass also implements
 * EventListener2, each event from the view model's eventFlow is passed to onEvent while the
 * activity is at least started.
 */
package app.ui.base2

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.FlowCollector

abstract class BaseActivity<T: BaseViewModel>(@LayoutRes layoutId: Int) : AppCompatActivity(layoutId) {
    lateinit var viewModel: T
    abstract fun getViewModelClass(): Class<T>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.viewModel = ViewModelProvider(this).get(getViewModelClass())
        if (this is EventListener2) {
            // forward view model events to the listener
            lifecycleScope.launchWhenStarted {
                viewModel.eventFlow.collect(object:
                    FlowCollector<ViewModelEvent> {
                    override suspend fun emit(value: ViewModelEvent) {
                        (this@BaseActivity as EventListener2).onEvent(value)
                    }
                })
            }

        }
    }
}
