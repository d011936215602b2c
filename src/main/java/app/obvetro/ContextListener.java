/*
 * Paired callbacks that receive the Context when attached and when detached.
 */
package app.obvetro;

import android.content.Context;

public interface ContextListener {
    void onAttach(Context context);

    void onDetach(Context context);
}
