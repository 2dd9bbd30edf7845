// Stand-in for the XPopup library (com.lxj:xpopup), which is not served: only the Builder calls the
// app makes (dismissOnTouchOutside, isDestroyOnDismiss, asCustom) and show() on the popup.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class XPopup {

    public static class Builder {
        private boolean dismissOnTouchOutside = true;
        private boolean destroyOnDismiss;

        /** The popup attaches to the activity of its own context. */
        public Builder(Context context) {
        }

        /** Whether a tap on the dimmed area around the popup closes it (default true). */
        public Builder dismissOnTouchOutside(Boolean value) {
            dismissOnTouchOutside = value == null || value;
            return this;
        }

        /** Whether the popup's content is released when it closes, for popups shown once. */
        public Builder isDestroyOnDismiss(boolean value) {
            destroyOnDismiss = value;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.setOptions(dismissOnTouchOutside, destroyOnDismiss);
            return popupView;
        }
    }
}
