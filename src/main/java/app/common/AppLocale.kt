/*
 * Switches the app's locale to a chosen language in one of two ways. apply reads the saved
 * language from PrefsCache and rewrites the shared application Resources configuration in place.
 * updateLocale leaves the given Context alone and returns a new Context built from a copied
 * configuration. Both change the process-wide default locale, so later default-locale lookups also
 * see the chosen language.
 */
package app.common

import android.content.Context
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
                    // Only the language code is compared: a saved "vi" against a current "vi_VN"
                    // locale counts as a match, so nothing is rewritten.
                    if (currentLanguage != lang) {
                        val languageLocale = Locale(lang)
                        val languageLocaleList = LocaleList(languageLocale)
                        LocaleList.setDefault(languageLocaleList)

                        configuration.setLocale(languageLocale)
                        configuration.setLocales(languageLocaleList)

                        // This mutates the application's shared Resources, so resources loaded
                        // afterwards through that context use the new locale.
                        appResources.updateConfiguration(configuration, appResources.displayMetrics)
                    }
                }
            }
        }

        /**
         * Returns [context] with its configuration set to [lang]; an empty or null language keeps
         * the context as it is.
         */
        fun updateLocale(context: Context, lang: String?): Context {
            if (lang.isNullOrEmpty()) return context
            val locale = Locale(lang)
            Locale.setDefault(locale)
            // The copy keeps the original context's resources from being changed by the setLocale
            // calls below.
            val configuration = Configuration(context.resources.configuration)
            configuration.setLocale(locale)
            configuration.setLocales(LocaleList(locale))
            return context.createConfigurationContext(configuration)
        }
    }
}
