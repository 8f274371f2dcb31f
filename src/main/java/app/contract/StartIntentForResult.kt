/*
 * Pass-through contract: the caller's Intent is launched unchanged, and the result code and
 * returned Intent are wrapped as-is in an ActivityResult.
 */
package app.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

/**
 * 通常契约，采取另一个[Intent]拿到一个[ActivityResult]的通常契约。
 */
class StartIntentForResult : ActivityResultContract<Intent, ActivityResult>() {

    override fun createIntent(context: Context, input: Intent): Intent {
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }

    companion object

}
