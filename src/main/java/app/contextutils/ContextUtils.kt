@file:JvmName("ContextUtils")

package app.contextutils

import androidx.lifecycle.AndroidViewModel
import app.di2.AppComponent

/**
 * The Kotlin forms view models call: `getAppComponent()` on the view model, or
 * `getAppComponent(this)`. Both read the component of the ZaApplication that hosts the view model.
 */
@JvmName("appComponentOf")
fun AndroidViewModel.getAppComponent(): AppComponent = ContextUtilsKt.getAppComponent(this)

fun getAppComponent(viewModel: AndroidViewModel): AppComponent = ContextUtilsKt.getAppComponent(viewModel)
