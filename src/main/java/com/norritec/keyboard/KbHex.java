package com.norritec.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import listener.FocusListener;

import resource.KbLayoutRes;
import resource.KbViewIds;

/**
 * Hexadecimal keypad with keys 0 to 9 and a to f, plus backspace, hide and space, feeding a single
 * EditText. setEditText must be called before any key is used.
 */
public class KbHex extends LinearLayout implements View.OnClickListener {
    EditText editText;
    Button[] keyButtons = new Button[16];
    ImageButton btnDelete;
    ImageButton btnClear;
    ImageButton btnSpace;
    private InputConnection inputConnection;
    private FocusListener focusListener;

    public KbHex(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout(context);
    }

    public KbHex(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(KbLayoutRes.kb_hex, this, true);
        getViews();
    }

    private void setInputConnection(InputConnection ic) {
        inputConnection = ic;
    }


    public void slideOut() {
        int y = getHeight();
        Animation animation = new TranslateAnimation(0, 0, 0, y);
        animation.setDuration(500);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        startAnimation(animation);
    }

    public void sendBackspace() {
        // A down event and an up event form one backspace press. There is no null check, so this
        // needs the connection from setEditText.
        inputConnection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        inputConnection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
    }

    public void clearEditFocus() {
        editText.clearFocus();
    }

    public void inputKey(View view) {
        Button b = (Button) view;
        // The tag holds the button's own label, set in getViews, so the key types exactly what it
        // shows.
        String s = (String) b.getTag();
        if (inputConnection == null) return;
        // A cursor position of 1 leaves the cursor after the inserted text.
        inputConnection.commitText(s, 1);
    }

    public void inputSpace() {
        if (inputConnection == null) return;
        inputConnection.commitText(" ", 1);
    }

    public void getViews() {
        // The order must match keyButtons, and there must be exactly 16 ids, or the loop overruns
        // one of the arrays.
        int[] ids = {KbViewIds.btn_0, KbViewIds.btn_1, KbViewIds.btn_2, KbViewIds.btn_3, KbViewIds.btn_4, KbViewIds.btn_5, KbViewIds.btn_6, KbViewIds.btn_7,
                KbViewIds.btn_8, KbViewIds.btn_9, KbViewIds.btn_a, KbViewIds.btn_b, KbViewIds.btn_c, KbViewIds.btn_d, KbViewIds.btn_e, KbViewIds.btn_f};
        for (int i = 0; i < keyButtons.length; i++) {
            keyButtons[i] = (Button) findViewById(ids[i]);
            keyButtons[i].setOnClickListener(this);
            // The label is copied once here; changing a label later does not change what the key
            // types.
            keyButtons[i].setTag(keyButtons[i].getText().toString());
        }
        btnDelete = (ImageButton) findViewById(KbViewIds.btn_backspace);
        btnClear = (ImageButton) findViewById(KbViewIds.btn_hide);
        btnDelete.setOnClickListener(this);
        btnClear.setOnClickListener(this);

        btnSpace = (ImageButton) findViewById(KbViewIds.btn_space);
        btnSpace.setOnClickListener(this);
    }


    /**
     * Waits for the next layout pass so getHeight returns the real height, then removes itself so
     * the slide runs once per call.
     */
    public void showOnLayout() {
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                slideIn();
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    public void slideIn() {
        int kbHeight = getHeight();
        Log.d("kb", "hex : show_kb_animation: " + kbHeight);

        // Starts one full height below and ends in place. For example, a 300 px tall keypad rises
        // from 300 px below.
        Animation animation = new TranslateAnimation(0, 0, kbHeight, 0);
        animation.setDuration(500);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        startAnimation(animation);

    }


    @Override
    public void onClick(View v) {
        for (int i = 0; i < keyButtons.length; i++) {
            // Only the 16 key buttons reach inputKey, so its cast to Button always holds.
            if (v == keyButtons[i]) inputKey(v);
        }
        if (v == btnDelete) {
            sendBackspace();
        }
        if (v == btnClear) {
            // Clearing focus is what hides the keypad: the focus listener then slides it out and
            // sets it to GONE.
            clearEditFocus();
        }
        if (v == btnSpace) inputSpace();
    }

    public void setEditText(EditText et) {
        editText = et;
        // Stops the system keyboard from appearing when the field gains focus.
        editText.setShowSoftInputOnFocus(false);

        // Set up the input connection for the EditText
        InputConnection ic = editText.onCreateInputConnection(new EditorInfo());
        setInputConnection(ic);

        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (focusListener != null) {
                        focusListener.onKeyboardShown();  // Notify listener that keyboard is shown
                    }

                    setVisibility(View.VISIBLE);
                    // The view has just become visible and may not have its height yet, so the
                    // slide waits for layout.
                    showOnLayout();     //get the keyboard height
                } else {
                    slideOut();
                    setVisibility(View.GONE);
                }
            }
        });
    }

    public void setOnFocusListener(FocusListener listener) {
        this.focusListener = listener;
    }
}
