/*
 * Search box built on AutoCompleteTextView that watches its own text and focus. While focused with
 * non-blank text it shows a clear icon on the right and passes the trimmed text to an
 * OnContentListener. Otherwise it shows a search icon on the left and calls clearContent. A tap
 * near the right edge while focused empties the field, and losing focus runs an optional
 * EditTextContentValidator. While focused, every edit moves an optional suffix set by
 * setOnCaseNumber to the end of the text.
 */
package com.zalleria.library.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.zalleria.library.ResIds;

public class SearcheViewEditText extends AutoCompleteTextView
		implements TextWatcher {

	private static final int X_REVISE_PIXS = 5;
	private Drawable rightDrawable, searchDrawable;
	private EditTextContentValidator contentValidator;
	/**
	 * Width of the clear icon, read once here and used as the width of the tap band in
	 * onTouchEvent.
	 */
	private int dRightSideLength;
	private OnContentListener onContentLisnter;
	private String strNumber;

	public SearcheViewEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 注册TextWatcher监听输入框内容的变化
		addTextChangedListener(this);

		rightDrawable = getResources().getDrawable(ResIds.drawable.icon_cancel);
		searchDrawable = getResources().getDrawable(ResIds.drawable.icon_search);
		// Starts in the empty state; no content listener can be set yet, so no clearContent call
		// happens here.
		disClosDrawable();
		dRightSideLength = rightDrawable.getIntrinsicWidth();

		setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Gaining focus restores the icon and listener state for the current text, since
				// onTextChanged only reacts while focused.
				if (hasFocus) {
					if (!TextUtils.isEmpty(getText().toString())) {
						if (onContentLisnter != null)
							onContentLisnter.showContent(getText().toString());
						showCloseDrawable();
					} else {
						disClosDrawable();
					}
				} else {
					// Validation runs only when focus leaves, after the icon reset; validate's
					// result picks onValidateRight or onValidateError.
					disClosDrawable();
					if (contentValidator != null) {
						if (contentValidator.validate(SearcheViewEditText.this,
								getText().toString())) {
							contentValidator
									.onValidateRight(SearcheViewEditText.this);
						} else {
							contentValidator
									.onValidateError(SearcheViewEditText.this);
						}
					}
				}
			}
		});
	}

	public void setContentValidator(
			EditTextContentValidator contentValidator) {
		this.contentValidator = contentValidator;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Which icon is showing is not checked, so on empty text the tap only sets an already
		// empty text.
		if (event.getAction() == MotionEvent.ACTION_UP && hasFocus()) {
			if (rightDrawable != null) {
				int x = (int) event.getX();
				int y = (int) event.getY();
				// With width 400, icon width 40 and right padding 10, the band is x from 345 to
				// 395.
				if (x >= (getWidth()
						- (dRightSideLength + getPaddingRight() + X_REVISE_PIXS))
						&& x <= (getWidth() - (getPaddingRight() - X_REVISE_PIXS))) {
					// This re-enters onTextChanged, which, since the view is focused, swaps back
					// to the search icon and calls clearContent.
					setText("");
					// Passing the event on as ACTION_CANCEL keeps the superclass from handling the
					// tap as a normal touch.
					event.setAction(MotionEvent.ACTION_CANCEL);
				}

			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Changes made while unfocused, such as a programmatic setText, leave icons and listener
		// untouched.
		if (hasFocus()) {
			String str = s.toString();

			// 输入会调用 输入的文字都在str的结尾，所以只需要看str是否以strNumber结尾
			if (!TextUtils.isEmpty(str.trim()) && !TextUtils.isEmpty(strNumber)){
				String lastChar = String.valueOf(
						str.trim().charAt(str.trim().length() - 1));
				// With suffix "#", typed "ab#c" does not end with "#", so every "#" is removed and
				// one appended: "abc#", also trimmed of outer blanks.
				if (!TextUtils.isEmpty(lastChar) && !str.trim().endsWith(strNumber)) {
					String inputStr = str.trim();
					if ((inputStr +strNumber).contains(strNumber)) {
						inputStr += strNumber;
						// 去掉所有的strNumber后再追加到末尾
						String newStr = inputStr.replace(strNumber, "")
								+ strNumber;
						// This re-enters onTextChanged with text that now ends with the suffix, so
						// the rewrite stops there.
						setText(newStr);
						setSelection(newStr.length());
					}
				}
			}
			// 获取输入框中的内容
			if (!TextUtils.isEmpty(str.trim())) {
				if (onContentLisnter != null)
					onContentLisnter.showContent(str.trim());
				showCloseDrawable();
			} else {
				disClosDrawable();
			}
		}
	}

	/**
	 * Null or empty turns the suffix rewrite off.
	 */
	public void setOnCaseNumber(String number) {
		strNumber = number;
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	/**
	 * The right slot is set to null, so the clear icon goes away.
	 */
	public void disClosDrawable() {
		this.setCompoundDrawablesWithIntrinsicBounds(searchDrawable, null, null,
				null);
		if (onContentLisnter != null)
			onContentLisnter.clearContent();
	}

	public void showCloseDrawable() {
		this.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable,
				null);
	}

	public void setOnContentLisnter(OnContentListener listener) {
		onContentLisnter = listener;
	}

	public interface OnContentListener {
		public void showContent(String content);

		public void clearContent();
	}

	public interface EditTextContentValidator {
		public boolean validate(SearcheViewEditText view, String content);

		public void onValidateRight(SearcheViewEditText view);

		public void onValidateError(SearcheViewEditText view);
	}

}
