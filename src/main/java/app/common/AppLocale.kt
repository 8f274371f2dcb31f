package app.common

import android.content.res.Configuration
import android.content.res.Resources
import android.os.LocaleList
import app.attrs.ApplicationHolder
import java.util.Locale

class AppLocale {
    companion object {
        fun apply() {
            runSafely {
                val lang = PrefsCache.getInstance().language
                if (!lang.isNullOrEmpty()) {
                    val appResources: Resources = ApplicationHolder.application.applicationContext.resources
                    val configuration: Configuration = appResources.configuration
                    val currentLanguage = configuration.locale.language
                    // Only reapplied when the stored language differs, so repeated calls leave the
                    // configuration untouched.
                    if (currentLanguage != lang) {
                        val languageLocale = Locale(lang)
                        val languageLocaleList = LocaleList(languageLocale)
                        // Sets the process-wide default as well as the resources, so
                        // Locale-dependent formatting follows the chosen language too.
                        LocaleList.setDefault(languageLocaleList)

                        configuration.setLocale(languageLocale)
                        configuration.setLocales(languageLocaleList)

                        appResources.updateConfiguration(configuration, appResources.displayMetrics)
                    }
                }
            }
        }

    }
}
