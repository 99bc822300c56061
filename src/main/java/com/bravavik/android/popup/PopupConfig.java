/*
 * Keeps popup appearance settings in mutable static fields and offers a nested builder that
 * gathers flags and a popup type into one PopupOptions and hands it to a popup view. Setters chain
 * by returning the builder. attachTo then derives the type from the view's class and stores the
 * options object itself on the view's popupInfo field.
 */
package com.bravavik.android.popup;

import android.content.Context;
import android.graphics.Color;

import com.bravavik.android.base.util.xpopup.core.AttachPopupView;
import com.bravavik.android.base.util.xpopup.core.BasePopupView;
import com.bravavik.android.base.util.xpopup.core.BottomPopupView;
import com.bravavik.android.base.util.xpopup.core.CenterPopupView;
import com.bravavik.android.enums.PopupType;
import com.bravavik.android.options.PopupOptions;

public class PopupConfig {

    /**
     * Public and non-final: any code may change these, and the getters return whatever value is
     * current.
     */
    public static int backgroundColor = Color.parseColor("#121212");
    public static int shadowColor = Color.parseColor("#55343434");
    public static int maxWidth = 360;

    public static class PopupBuilder {

        public final PopupOptions options = new PopupOptions();

        /**
         * The context argument is neither stored nor used.
         */
        public PopupBuilder(Context context) {
        }

        public PopupBuilder setFlagOne(Boolean value) {
            this.options.flagOne = value;
            return this;
        }

        public PopupBuilder setFlagTwo(boolean value) {
            this.options.flagTwo = value;
            return this;
        }

        public PopupBuilder setFlagThree(Boolean value) {
            this.options.flagThree = value;
            return this;
        }

        public PopupBuilder setFlagFour(Boolean value) {
            this.options.flagFour = value;
            return this;
        }

        public PopupBuilder setFlagFive(Boolean value) {
            this.options.flagFive = value;
            return this;
        }

        public PopupBuilder setPopupType(PopupType popupType) {
            this.options.popupType = popupType;
            return this;
        }

        public BasePopupView attachTo(BasePopupView basePopupView) {
            // The first matching class wins; for a view of none of these classes the type set
            // earlier through setPopupType is kept.
            if (basePopupView instanceof CenterPopupView) {
                setPopupType(PopupType.Center);
            } else if (basePopupView instanceof BottomPopupView) {
                setPopupType(PopupType.Bottom);
            } else if (basePopupView instanceof AttachPopupView) {
                setPopupType(PopupType.AttachView);
            }
            // The builder's own instance is assigned, so attaching two views from one builder
            // makes them share options.
            basePopupView.popupInfo = options;
            return basePopupView;
        }
    }

    public static int getBackgroundColor() {
        return backgroundColor;
    }

    public static int getMaxWidth() {
        return maxWidth;
    }
}
