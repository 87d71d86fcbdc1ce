package app.text

import android.content.Context

// LocaleKt's language helpers for Kotlin callers.
fun getSavedLanguage(): String = LocaleKt.getSavedLanguage()

/**
 * Callers should use the returned Context, which is what LocaleKt gives back.
 */
fun setLanguage(context: Context, language: String): Context = LocaleKt.setLanguage(context, language)
