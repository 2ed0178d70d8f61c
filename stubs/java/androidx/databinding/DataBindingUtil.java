// Replacement for androidx.databinding:databinding-runtime (not served here): inflates binding layouts and
// creates their binding classes. Which class binds which layout is read from the class-path file
// androidx/databinding/binding-classes.properties (layout name = binding class), the table the data-binding
// compiler would otherwise generate; a binding class's own static inflate/bind needs no entry.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.util.Properties;

public class DataBindingUtil {
    private static final String TABLE = "androidx/databinding/binding-classes.properties";
    private static DataBindingComponent sDefaultComponent;
    private static Properties sBindingClasses;

    private DataBindingUtil() {
    }

    @Nullable
    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }

    public static void setDefaultComponent(@Nullable DataBindingComponent bindingComponent) {
        sDefaultComponent = bindingComponent;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, sDefaultComponent);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        return inflate(inflater, layoutId, parent, attachToParent, bindingComponent, null);
    }

    static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, DataBindingComponent bindingComponent, Class<?> bindingClass) {
        int childCount = parent == null ? 0 : parent.getChildCount();
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent) {
            // For a layout that attaches several root views, such as one built on merge, only the
            // first added view is bound here. The library binds all added views as one binding.
            view = parent.getChildAt(childCount);
        }
        return bind(bindingComponent, view, layoutId, bindingClass);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        return setContentView(activity, layoutId, sDefaultComponent);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId,
            @Nullable DataBindingComponent bindingComponent) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // Likewise only the content's last child is bound, where the library binds every child the
        // layout added.
        return bind(bindingComponent, content.getChildAt(content.getChildCount() - 1), layoutId, null);
    }

    /** The binding of a layout root, made from the root's "layout/<name>_0" tag if it has none yet. */
    @Nullable
    public static <T extends ViewDataBinding> T bind(View root) {
        return bind(root, sDefaultComponent);
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root, @Nullable DataBindingComponent bindingComponent) {
        ViewDataBinding existing = ViewDataBinding.getBinding(root);
        if (existing != null) {
            return (T) existing;
        }
        Object tag = root.getTag();
        if (!(tag instanceof String) || !((String) tag).startsWith("layout/")) {
            throw new IllegalArgumentException("View is not a binding layout root: tag " + tag);
        }
        // A tag naming no layout gives id 0 here and then fails in getResourceEntryName with
        // Resources.NotFoundException. The library rejects an unknown tag with
        // IllegalArgumentException.
        int layoutId = root.getResources().getIdentifier(layoutNameOfTag((String) tag), "layout",
                root.getContext().getPackageName());
        return bind(bindingComponent, root, layoutId, null);
    }

    /** "layout/live_video_0" gives "live_video". */
    static String layoutNameOfTag(String tag) {
        String name = tag.substring("layout/".length());
        int underscore = name.lastIndexOf('_');
        if (underscore > 0 && name.substring(underscore + 1).matches("\\d+")) {
            name = name.substring(0, underscore);
        }
        return name;
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId,
            @Nullable Class<?> bindingClass) {
        ViewDataBinding existing = ViewDataBinding.getBinding(root);
        if (existing != null) {
            return (T) existing;
        }
        String layoutName = root.getResources().getResourceEntryName(layoutId);
        try {
            Class<?> type = bindingClassFor(layoutName, bindingClass);
            for (Constructor<?> constructor : type.getConstructors()) {
                Class<?>[] params = constructor.getParameterTypes();
                if (params.length == 2 && params[1] == View.class) {
                    return (T) constructor.newInstance(bindingComponent, root);
                }
            }
            throw new IllegalStateException(type + " has no (component, View) constructor");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No binding class for layout " + layoutName, e);
        }
    }

    private static Class<?> bindingClassFor(String layoutName, Class<?> bindingClass)
            throws ClassNotFoundException {
        ClassLoader loader = DataBindingUtil.class.getClassLoader();
        String name = bindingClasses().getProperty(layoutName);
        if (name != null) {
            Class<?> type = Class.forName(name, true, loader);
            // Two binding classes of one layout: the one the caller names wins over the table's.
            if (bindingClass == null || bindingClass.isAssignableFrom(type)) {
                return type;
            }
        }
        if (bindingClass == null) {
            throw new ClassNotFoundException(layoutName + " is not in " + TABLE);
        }
        if (Modifier.isAbstract(bindingClass.getModifiers())) {
            return Class.forName(bindingClass.getName() + "Impl", true, loader);
        }
        return bindingClass;
    }

    private static synchronized Properties bindingClasses() {
        if (sBindingClasses == null) {
            sBindingClasses = new Properties();
            InputStream in = DataBindingUtil.class.getClassLoader().getResourceAsStream(TABLE);
            if (in != null) {
                try (InputStream stream = in) {
                    sBindingClasses.load(stream);
                } catch (IOException e) {
                    throw new IllegalStateException("Cannot read " + TABLE, e);
                }
            }
        }
        return sBindingClasses;
    }
}
