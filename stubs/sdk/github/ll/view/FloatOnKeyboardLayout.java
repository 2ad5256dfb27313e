// Stand-in for FloatOnKeyboardLayout: a RelativeLayout that lifts its anchor view above the soft
// keyboard (with a margin) while the keyboard shows, and tells the listener when it pops up or hides.
package github.ll.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class FloatOnKeyboardLayout extends RelativeLayout {
    public interface OnKeyboardPopupListener {
        void onKeyboardPopup(boolean popup);
    }

    private View anchor;
    private OnKeyboardPopupListener listener;
    private int marginKeyboard;
    private boolean popup;

    public FloatOnKeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        getViewTreeObserver().addOnGlobalLayoutListener(this::follow);
    }

    public void setAnchor(View anchor) {
        this.anchor = anchor;
    }

    public void setPopupListener(OnKeyboardPopupListener listener) {
        this.listener = listener;
    }

    public void setMarginKeyboard(int margin) {
        marginKeyboard = margin;
    }

    private void follow() {
        Rect visible = new Rect();
        getWindowVisibleDisplayFrame(visible);
        int height = getRootView().getHeight();
        boolean up = height - visible.bottom > height / 4;
        if (up != popup) {
            popup = up;
            if (listener != null) listener.onKeyboardPopup(up);
        }
        if (anchor == null) return;
        int[] at = new int[2];
        anchor.getLocationInWindow(at);
        int overlap = at[1] - (int) anchor.getTranslationY() + anchor.getHeight() + marginKeyboard - visible.bottom;
        anchor.setTranslationY(up && overlap > 0 ? -overlap : 0);
    }
}
