/*
 * Keyboard layout that remembers its enter key while keys are parsed from XML. applyImeAction can
 * then relabel that key with a go, next or send label, or a return icon, to match the focused
 * editor's IME action.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.inputmethodservice.Keyboard;
import android.view.inputmethod.EditorInfo;

public class ImeKeyboard extends Keyboard {

    private static final String TAG = ImeKeyboard.class.getSimpleName();
	private Key enterKey;
	private Context context;

	public ImeKeyboard(Context context, int layoutTemplateResId) {
		super(context, layoutTemplateResId);
		this.context = context;
	}

	/**
	 * This looks at the ime options given by the current editor, to set the
	 * appropriate label on the keyboard's enter key (if it has one).
	 */
	void applyImeAction(Resources resources, int imeOptions) {
		if (enterKey != null) {
			// Masking in IME_FLAG_NO_ENTER_ACTION means a field with that flag never equals GO,
			// NEXT or SEND and falls through to the return icon. For example, NEXT alone (5) gets
			// the next label, but NEXT together with the flag gets the icon.
			switch (imeOptions & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION)) {
				case EditorInfo.IME_ACTION_GO:
					enterKey.iconPreview = null;
					enterKey.icon = null;
					enterKey.label = resources.getText(ResourceUtil.getStringId(context, "label_go_key"));
					break;
				case EditorInfo.IME_ACTION_NEXT:
					enterKey.iconPreview = null;
					enterKey.icon = null;
					enterKey.label = resources.getText(ResourceUtil.getStringId(context, "label_next_key"));
					break;
				case EditorInfo.IME_ACTION_SEND:
					enterKey.iconPreview = null;
					enterKey.icon = null;
					enterKey.label = resources.getText(ResourceUtil.getStringId(context, "label_send_key"));
					break;
				default:
					enterKey.icon = resources.getDrawable(ResourceUtil.getDrawableId(context, "sym_keyboard_return"));
					enterKey.label = null;
					break;
			}
		}
	}

	@Override
	protected Key createKeyFromXml(Resources res, Row parent, int x, int y, XmlResourceParser parser) {
		Key key = new Key(res, parent, x, y, parser);
		// Code 10 is the newline character; if several keys carry it, the last one parsed wins.
		if (key.codes[0] == 10) {
			enterKey = key;
        }
        return key;
    }
	
}
