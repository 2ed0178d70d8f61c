/*
 * Thin wrapper over the system DisplayManager for one context. Each lookup fetches the service
 * from the context again and returns a display by id, all displays, or the displays in a category.
 */
package display;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DisplayHelper {
    /**
     * Category string that DisplayManager uses for displays suited to presentations; pass it to
     * getDisplaysByCategory.
     */
    public static final String CATEGORY_PRESENTATION = "android.hardware.display.category.PRESENTATION";

    public final Context context;

    public DisplayHelper(Context context) {
        this.context = context;
    }

    @Nullable
    public Display getDisplay(int displayId) {
        DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        // Returns null when no display has this id.
        return displayManager.getDisplay(displayId);
    }

    @NonNull
    public static DisplayHelper from(@NonNull Context context) {
        return new DisplayHelper(context);
    }

    @NonNull
    public Display[] getDisplays() {
        DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        return displayManager.getDisplays();
    }

    @NonNull
    public Display[] getDisplaysByCategory(@Nullable String category) {
        DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        // A null category returns every display, the same as getDisplays().
        return displayManager.getDisplays(category);
    }
}
