/*
 * Layout inflater factory that builds views from classes found through the proxy activity's class
 * loader, calling a constructor with context and attrs.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.wallet.core.plugins.pluginproxy.BaseWalletProxyActivity;

public class PluginViewFactory implements LayoutInflater.Factory {
	final BaseWalletProxyActivity activity;

	public PluginViewFactory(final BaseWalletProxyActivity activity) {
		this.activity = activity;
	}

	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs) {
		try {
			View view = this.activity.getClassLoader().loadClass(name)
					.asSubclass(View.class).getConstructor(BaseWalletProxyActivity.getConstructorSignature()).newInstance(context, attrs);
			return view;
		} catch (ClassNotFoundException | NoSuchMethodException e) {
		} catch (Exception e) {
			throw new InflateException("Error inflating class " + name, e);
		}

		// A missing class or constructor returns null, which lets LayoutInflater fall back to its
		// own view creation; any other failure becomes an InflateException.
		return null;
	}

}
