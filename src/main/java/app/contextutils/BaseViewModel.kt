/*
 * Base for view models that read string resources through the Application held by
 * AndroidViewModel, not an Activity context.
 */
package app.contextutils

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel

abstract class BaseViewModel(app: Application) : AndroidViewModel(app) {

    fun getContext(): Context {
        return getApplication<Application>()
    }

    fun getString(id: Int): String {
        return getContext().getString(id)
    }

    /** getString under the name some callers use. */
    fun getString2(id: Int): String = getString(id)

    fun getFormattedString(id: Int, vararg formatArgs: Any?): String {
        // The spread operator passes each of formatArgs as a separate format argument rather than
        // one array argument.
        return getContext().getString(id, *formatArgs)
    }
}
