/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): looks up the SDK's resources by name in the host app's package; 0 or "" where the app
 * has none.
 */
package unnamed;

import android.content.Context;

public final class ResourceUtil {

    private ResourceUtil() {
    }

    private static int getIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getViewId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getStringId(Context context, String name) {
        return getIdentifier(context, name, "string");
    }

    public static int getStyleId(Context context, String name) {
        return getIdentifier(context, name, "style");
    }

    public static int getDimenId(Context context, String name) {
        return getIdentifier(context, name, "dimen");
    }

    public static int getXmlId(Context context, String name) {
        return getIdentifier(context, name, "xml");
    }

    public static int getDrawableId(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }

    public static int getColorId(Context context, String name) {
        return getIdentifier(context, name, "color");
    }

    public static String getString(Context context, String name) {
        int id = getStringId(context, name);
        return id == 0 ? "" : context.getString(id);
    }

    public static int getColor(Context context, String name) {
        int id = getColorId(context, name);
        return id == 0 ? 0xFF000000 : context.getResources().getColor(id);
    }
}
