/*
 * RadioButton that hands button, background and compound-drawable tinting to three helpers, each
 * loading the same style attributes at construction. Overrides forward drawable state changes and
 * drawable setters to the helpers, so tints are reapplied after the platform changes a drawable.
 * The support tint getters and setters read or write helper state, and the getters return null
 * when a helper is absent.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

public final class TintRadioButton extends RadioButton {

    public final CompoundButtonHelper compoundButtonHelper;
    public final BackgroundTintHelper backgroundHelper;
    public final TextViewHelper textHelper;

    public TintRadioButton(Context context, AttributeSet attrs) {
        // The same defStyleAttr goes to the superclass and to every helper, so they all resolve
        // attributes from one style.
        super(prepared(context), attrs, 2130903304);

        // Helpers are created only after super returns, so until then the fields are null. The
        // null checks in the overrides cover this, since the superclass constructor can call those
        // overrides first.
        this.compoundButtonHelper = new CompoundButtonHelper(this);
        this.compoundButtonHelper.loadFromAttributes(attrs, 2130903304);

        this.backgroundHelper = new BackgroundTintHelper(this);
        this.backgroundHelper.loadFromAttributes(attrs, 2130903304);

        this.textHelper = new TextViewHelper(this);
        this.textHelper.loadFromAttributes(attrs, 2130903304);
    }

    // Runs the context preparation before the superclass constructor receives the context.
    private static Context prepared(Context context) {
        ContextPreparer.prepare(context);
        return context;
    }

    @Override
    public final void drawableStateChanged() {
        // Super runs first so the drawable state is updated before the tints are reapplied against
        // it.
        super.drawableStateChanged();
        BackgroundTintHelper backgroundHelper = this.backgroundHelper;
        if (backgroundHelper != null) {
            backgroundHelper.applyTint();
        }
        TextViewHelper textHelper = this.textHelper;
        if (textHelper != null) {
            textHelper.applyCompoundDrawableTints();
        }
    }

    @Override
    public int getCompoundPaddingLeft() {
        int compoundPaddingLeft = super.getCompoundPaddingLeft();
        return compoundPaddingLeft;
    }

    public ColorStateList getSupportBackgroundTintList() {
        BackgroundTintHelper backgroundHelper = this.backgroundHelper;
        if (backgroundHelper != null) {
            return backgroundHelper.getTintList();
        }
        return null;
    }

    public PorterDuff.Mode getSupportBackgroundTintMode() {
        BackgroundTintHelper backgroundHelper = this.backgroundHelper;
        if (backgroundHelper != null) {
            return backgroundHelper.getTintMode();
        }
        return null;
    }

    public ColorStateList getSupportButtonTintList() {
        CompoundButtonHelper buttonHelper = this.compoundButtonHelper;
        if (buttonHelper != null) {
            return (ColorStateList) buttonHelper.buttonTintList;
        }
        return null;
    }

    public PorterDuff.Mode getSupportButtonTintMode() {
        CompoundButtonHelper buttonHelper = this.compoundButtonHelper;
        if (buttonHelper != null) {
            return (PorterDuff.Mode) buttonHelper.buttonTintMode;
        }
        return null;
    }

    @Override
    public void setBackgroundDrawable(Drawable drawable) {
        // The helper is told only after super stores the new background, so it works on the
        // drawable that is now set.
        super.setBackgroundDrawable(drawable);
        BackgroundTintHelper backgroundHelper = this.backgroundHelper;
        if (backgroundHelper != null) {
            backgroundHelper.onBackgroundDrawableSet();
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        BackgroundTintHelper backgroundHelper = this.backgroundHelper;
        if (backgroundHelper != null) {
            backgroundHelper.onBackgroundResourceSet(resId);
        }
    }

    @Override
    public void setButtonDrawable(int resId) {
        // Routes the resource through the Drawable overload so both paths share the tint handling.
        setButtonDrawable(ResourceDrawables.getDrawable(getContext(), resId));
    }

    @Override
    public void setButtonDrawable(Drawable drawable) {
        super.setButtonDrawable(drawable);
        CompoundButtonHelper buttonHelper = this.compoundButtonHelper;
        if (buttonHelper != null) {
            // The flag makes calls alternate. When it is false, the call sets it and applies the
            // tint; when it is true, the call only clears it and skips tinting. The flag stays
            // true after applyButtonTint unless that call re-enters this method.
            if (buttonHelper.skipNextButtonDraw) {
                buttonHelper.skipNextButtonDraw = false;
                return;
            }
            buttonHelper.skipNextButtonDraw = true;
            buttonHelper.applyButtonTint();
        }
    }

    public void setSupportBackgroundTintList(ColorStateList tint) {
        BackgroundTintHelper backgroundHelper = this.backgroundHelper;
        if (backgroundHelper != null) {
            backgroundHelper.setTintList(tint);
        }
    }

    public void setSupportBackgroundTintMode(PorterDuff.Mode tintMode) {
        BackgroundTintHelper backgroundHelper = this.backgroundHelper;
        if (backgroundHelper != null) {
            backgroundHelper.setTintMode(tintMode);
        }
    }

    public void setSupportButtonTintList(ColorStateList tint) {
        CompoundButtonHelper buttonHelper = this.compoundButtonHelper;
        if (buttonHelper != null) {
            // The value is stored and marked as explicitly set before applyButtonTint runs, so the
            // new tint takes effect at once.
            buttonHelper.buttonTintList = tint;
            buttonHelper.hasButtonTintList = true;
            buttonHelper.applyButtonTint();
        }
    }

    public void setSupportButtonTintMode(PorterDuff.Mode tintMode) {
        CompoundButtonHelper buttonHelper = this.compoundButtonHelper;
        if (buttonHelper != null) {
            // Same order as for the tint list: store, mark, then reapply.
            buttonHelper.buttonTintMode = tintMode;
            buttonHelper.hasButtonTintMode = true;
            buttonHelper.applyButtonTint();
        }
    }
}
