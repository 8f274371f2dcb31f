/*
 * Supplies the progress button library with a reusable loading style: the loading label resource
 * and a white spinner colour.
 */
package app.rs485.input

import android.graphics.Color
import com.github.razir.progressbutton.ProgressParams
import com.torronex.lifi_home.R

object LoadingStyleSetter : (ProgressParams) -> Unit {
    override fun invoke(params: ProgressParams) {
        setLoadingProgress(params)
    }

    private fun setLoadingProgress(params: ProgressParams) {
        params.apply {
            buttonTextRes = R.string.loading
            progressColor = Color.WHITE
        }
    }
}
