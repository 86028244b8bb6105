/*
 * Inflates the popup layout once in the constructor and appends one inflated row per addActionItem
 * call to its tracks group, so positions run from 0 in the order items were added. Each row's
 * click handler reads the listener field at tap time, so the listener may be set before or after
 * the items. show applies the animation chosen through setAnimStyle, then drops the window below
 * the anchor.
 */
package com.prinotro.kartalhaber.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prinotro.kartalhaber.R;
import com.prinotro.kartalhaber.model.ActionItem;

/**
 * A popup shown by its anchor view that lists the added items (icon and title). Tapping one calls
 * the listener with that item's position and closes the popup.
 */
public class QuickAction {

	public interface OnActionItemClickListener {
		void onItemClick(int pos);
	}

	private Context _ctx;
	private LayoutInflater _inflater;
	private PopupWindow _window;
	private ViewGroup _track;
	private OnActionItemClickListener _listener;
	private int _count = 0;
	/**
	 * 3 matches neither 1 nor 2, so the popup grows from the centre until setAnimStyle changes it.
	 */
	private int _animStyle = 3;

	public QuickAction(Context p_context) {
		_ctx = p_context;
		_inflater = (LayoutInflater) _ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View root = _inflater.inflate(R.layout.quickaction, null);
		_track = (ViewGroup) root.findViewById(R.id.tracks);
		_window = new PopupWindow(root, LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// A transparent background drawable is what lets PopupWindow react to touches outside it,
		// so with setOutsideTouchable a tap elsewhere closes the popup.
		_window.setBackgroundDrawable(new ColorDrawable(0));
		_window.setOutsideTouchable(true);
		// Focusable lets the popup take key events, so the back key dismisses it first.
		_window.setFocusable(true);
	}

	public void addActionItem(ActionItem p_item) {
		View container = _inflater.inflate(R.layout.action_item, null);
		((ImageView) container.findViewById(R.id.iv_icon)).setImageDrawable(p_item.getIcon());
		((TextView) container.findViewById(R.id.tv_title)).setText(p_item.getTitle());
		// Each row keeps its own copy of the counter's value: the third item added reports 2.
		final int pos = _count++;
		container.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (_listener != null)
					_listener.onItemClick(pos);
				_window.dismiss();
			}
		});
		_track.addView(container);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener p_listener) {
		_listener = p_listener;
	}

	/**
	 * 1 grows from the left, 2 from the right, any other value from the centre.
	 */
	public void setAnimStyle(int p_animStyle) {
		_animStyle = p_animStyle;
	}

	public void show(View p_anchor) {
		_window.setAnimationStyle(_animStyle == 1 ? R.style.Animations_PopDownMenu_Left
				: _animStyle == 2 ? R.style.Animations_PopDownMenu_Right
						: R.style.Animations_PopDownMenu_Center);
		_window.showAsDropDown(p_anchor);
	}
}
