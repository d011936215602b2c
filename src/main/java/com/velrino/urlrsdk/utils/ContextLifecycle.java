/*
 * Callback pair an implementer receives when a Context is attached, then detached.
 */
package com.velrino.urlrsdk.utils;

import android.content.Context;

public interface ContextLifecycle {
	public void onAttach(Context context);
	public void onDetach(Context context);
}
