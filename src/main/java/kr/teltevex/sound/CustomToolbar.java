/*
 * Tints a toolbar and everything inside it with one colour. tintToolbar builds a source-in colour
 * filter and passes it, with the raw colour, to tintView, which walks the view tree recursively,
 * filtering image drawables and recolouring text. CustomToolbar applies its own tintColor again
 * after every layout pass, so icons or menu items added later are tinted too. The caller sets
 * tintColor before the view is laid out.
 */
package kr.teltevex.sound;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

public class CustomToolbar extends Toolbar {
	/**
	 * Colour that onLayout applies on each layout pass; PrefActivity sets it right after inflating
	 * the toolbar.
	 */
	int tintColor;
	
	public CustomToolbar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public CustomToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	public static void tintToolbar(Toolbar tb, int color) {
		// SRC_IN keeps each drawable's shape and alpha but replaces its colour, so icons come out
		// as flat shapes in the given colour.
		ColorFilter colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
		for (int i = 0; i < tb.getChildCount(); i++) {
			tintView(tb.getChildAt(i), colorFilter, color);
		}
		tb.setTitleTextColor(color);
		tb.setSubtitleTextColor(color);
	}
	
	public static void tintView(View view, ColorFilter filter, int color) {
		if (view instanceof ImageButton) {
			((ImageButton) view).getDrawable().mutate().setAlpha(255);
			((ImageButton) view).getDrawable().setColorFilter(filter);
		}
		// ImageButton extends ImageView, so buttons pass both checks. mutate gives the drawable
		// its own state, so the filter and alpha do not carry over to other users of the same
		// resource.
		if (view instanceof ImageView) {
			((ImageView) view).getDrawable().mutate().setAlpha(255);
			((ImageView) view).getDrawable().setColorFilter(filter);
		}
		if (view instanceof AutoCompleteTextView) {
			((AutoCompleteTextView) view).setTextColor(color);
		}
		if (view instanceof TextView) {
			((TextView) view).setTextColor(color);
		}
		if (view instanceof EditText) {
			((EditText) view).setTextColor(color);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i ++) {
				tintView(((ViewGroup) view).getChildAt(i), filter, color);
			}
		}
		// ActionMenuView is already walked as a ViewGroup above. This pass also filters the
		// compound drawables of menu item views, skipping null slots, because those views draw
		// their icons as TextView compound drawables rather than as child views.
		if (view instanceof ActionMenuView) {
			for (int j = 0; j < ((ActionMenuView) view).getChildCount(); j ++) {
				final View innerView = ((ActionMenuView) view).getChildAt(j);
				if (innerView instanceof ActionMenuItemView) {
					final int drawablesCount = ((ActionMenuItemView) innerView).getCompoundDrawables().length;
					for (int k = 0; k < drawablesCount; k ++) {
						if (((ActionMenuItemView) innerView).getCompoundDrawables()[k] != null) {
							((ActionMenuItemView) innerView).getCompoundDrawables()[k].setColorFilter(filter);
						}
					}
				}
			}
		}
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int w, int h) {
		super.onLayout(changed, l, t, w, h);
		// Runs after the superclass has placed the children, so views created during layout are
		// tinted as well.
		tintToolbar(this, tintColor);
	}
}
