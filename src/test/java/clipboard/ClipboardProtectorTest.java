package clipboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Clipboard and screenshot protection of the app's activities, as the SDK registers it. */
@RunWith(RobolectricTestRunner.class)
public class ClipboardProtectorTest {
    private ClipboardProtector protector;

    private ClipboardProtector newProtector() {
        Application app = ApplicationProvider.getApplicationContext();
        protector = ClipboardProtectorFactory.create(app,
                () -> ActivityLifecycleObserverFactory.create(protector),
                () -> GlobalLayoutListenerFactory.create(protector),
                () -> ClipboardActionModeCallbackFactory.create(protector));
        return protector;
    }

    private ComponentActivity resumeActivityWithText() {
        ActivityController<ComponentActivity> controller = Robolectric.buildActivity(ComponentActivity.class).create();
        TextView text = new TextView(controller.get());
        text.setText("secret");
        controller.get().setContentView(text);
        return controller.start().resume().visible().get();
    }

    @Test
    public void enabledProtectionSecuresWindowAndTextMenus() {
        newProtector().setProtectionEnabled(true, true);
        protector.registerLifecycleCallbacks();
        ComponentActivity activity = resumeActivityWithText();

        int flags = activity.getWindow().getAttributes().flags;
        assertEquals(WindowManager.LayoutParams.FLAG_SECURE, flags & WindowManager.LayoutParams.FLAG_SECURE);
        activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnGlobalLayout();
        TextView text = (TextView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(text.getCustomSelectionActionModeCallback() instanceof ClipboardActionModeCallback);
    }

    @Test
    public void withFlagsOffNothingIsProtected() {
        newProtector().registerLifecycleCallbacks();
        ComponentActivity activity = resumeActivityWithText();

        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
        assertFalse(protector.isClipboardProtected());
    }
}
