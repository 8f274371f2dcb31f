package app.contract

import android.content.Context
import android.content.Intent

/**
 * 传入类型[I]和返回类型[O]的结果回调契约，定义任意Activity中启动Activity获取结果的行为；
 * 对于使用[StartIntentForResult]，[I]将为[Intent]，[O]将为[ActivityResult]，其它一些内置的实现方式其[I]类型和[O]类型也是明确固定的。
 */
abstract class ActivityResultContract<I, O> {

    /**
     * A non-null result lets the caller answer without starting an Activity. The default null
     * means createIntent must always be launched and parseResult used.
     */
    open fun getSynchronousResult(context: Context, input: I): SynchronousResult<O>? = null

    /**
     * 该契约的结果类
     * @param value 该契约的结果数据
     */
    class SynchronousResult<T>(private val value : T) {

        fun getValue() = value
    }

    /**
     * 创建用于输入给start*ForResult方法的Intent
     * @param context 当前Activity的Context
     * @param input 该契约的输入，[input]将用于构造Intent
     * @return 用于传递给start*ForResult方法的Intent
     */
    abstract fun createIntent(context: Context, input: I): Intent

    /**
     * 转换从Activity中返回的结果，以符合该契约的[O]类型
     *
     * @param resultCode 从Activity中返回的结果代码，通常为[Activity.RESULT_OK]或
     * [Activity.RESULT_CANCELED]，但也可以为自定义值。
     * @param intent 由Activity返回的[Intent]结果
     * @return 转换后的返回结果，以符合该契约的[O]类型
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): O

}
