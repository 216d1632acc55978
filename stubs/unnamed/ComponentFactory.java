/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): makes the SDK's request components.
 */
package unnamed;

import android.content.Context;

public class ComponentFactory {

    private static final ComponentFactory INSTANCE = new ComponentFactory();

    private ComponentFactory() {
    }

    public static ComponentFactory getInstance() {
        return INSTANCE;
    }

    /**
     * 4: the card-signing request, 5: the marketing-solution request, 16: the pay query; null for
     * any other type.
     */
    public Object create(Context context, int type, String tag) {
        switch (type) {
            case 4:
                return new SignPresenter();
            case 5:
                return new MktSolutionHandler();
            case 16:
                return new PayQueryRequest2();
            default:
                return null;
        }
    }
}
