package com.norritec.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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
 * Binary keypad that types 0, 1 and space into a single EditText in place of the system keyboard.
 * setEditText must be called before any key is used.
 */
public class KbBin extends LinearLayout implements View.OnClickListener{
    Button btnZero, btnOne;
    ImageButton btnDelete;
    ImageButton btnClear;
    ImageButton btnSpace;
    EditText editText;
    private InputConnection inputConnection;
    private FocusListener focusListener;

    public KbBin(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout(context);
    }

    public KbBin(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(KbLayoutRes.kb_bin, this, true);
        getViews();
    }

    private void setInputConnection(InputConnection ic) {
        inputConnection = ic;
    }


    public void slideOut() {
        int y = getHeight();
        // Moves the keypad down by its own height. For example, a 300 px tall view ends 300 px
        // below its place.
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

    public void inputText(String s) {
        if (inputConnection == null) return;
        // A cursor position of 1 leaves the cursor after the inserted text.
        inputConnection.commitText(s, 1);
    }

    public void inputSpace() {
        if (inputConnection == null) return;
        inputConnection.commitText(" ", 1);
    }

    public void getViews() {
        btnZero = (Button) findViewById(KbViewIds.btn_0);
        btnOne = (Button) findViewById(KbViewIds.btn_1);
        btnDelete = (ImageButton) findViewById(KbViewIds.btn_backspace);
        btnClear = (ImageButton) findViewById(KbViewIds.btn_hide);

        btnZero.setOnClickListener(this);
        btnOne.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        btnClear.setOnClickListener(this);
        btnSpace=(ImageButton) findViewById(KbViewIds.btn_space);
        btnSpace.setOnClickListener(this);
    }


    public void slideIn() {
        int kbHeight = getHeight();

        // Starts one full height below and ends in place. The height is read when the call is
        // made.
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
        if (v == btnZero) inputText("0");
        if (v == btnOne) inputText("1");
        if (v == btnDelete) sendBackspace();
        // Clearing focus is what hides the keypad: the focus listener then slides it out and sets
        // it to GONE.
        if (v == btnClear) clearEditFocus();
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
                    slideIn();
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
